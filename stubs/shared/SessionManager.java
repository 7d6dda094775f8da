// Stand-in for a media player's session manager (not served under this name): it is prepared
// while prepareCount is non-zero, acquires sessions on its looper and keeps the references that
// hold one.
package shared;

import android.os.Looper;

import media.TrackFormat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SessionManager {
    public int prepareCount;
    public Looper looper;
    public final Set<Reference> references = new HashSet<>();
    public final List<Session> sessions = new ArrayList<>();

    public Session acquireSession(Looper looper, Object callback, TrackFormat format, boolean playClear) {
        Session session = new Session(looper, callback, format);
        sessions.add(session);
        return session;
    }

    public static final class Session {
        public final Looper looper;
        public final Object callback;
        public final TrackFormat format;

        Session(Looper looper, Object callback, TrackFormat format) {
            this.looper = looper;
            this.callback = callback;
            this.format = format;
        }
    }

    public static final class Reference {
        public final SessionManager owner;
        public final Object callback;
        public boolean released;
        public Session session;

        public Reference(SessionManager owner, Object callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }
}
