// Stand-in for a shrunk in-app messaging metrics logger (not served under this name): a is the
// collector events are logged through, c the installation id source, f the listener manager;
// b() builds an event and d() records an analytics event by name.
package j8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class d0_2 {
    public final b_2 a;
    public final Installations c;
    public final j_2 f;
    public final List<String> analytics = new ArrayList<>();

    public d0_2(b_2 a, Installations c, j_2 f) {
        this.a = a;
        this.c = c;
        this.f = f;
    }

    public Event b(n8.h_2 message, String installationId, y7.i_2 type) {
        return new Event(message.b.a, installationId, type);
    }

    public void d(n8.h_2 message, String name, boolean withCampaign) {
        analytics.add(withCampaign ? name + ":" + message.b.a : name);
    }

    /** The collector that takes a logged event's bytes. */
    public interface b_2 {
        void g(byte[] event);
    }

    public static final class Installations {
        private final String id;

        public Installations(String id) {
            this.id = id;
        }

        public Task<String> getId() {
            return Tasks.forResult(id);
        }
    }

    public static final class Event extends a9.w_2 {
        private final String campaignId;
        private final String installationId;
        private final y7.i_2 type;

        Event(String campaignId, String installationId, y7.i_2 type) {
            this.campaignId = campaignId;
            this.installationId = installationId;
            this.type = type;
        }

        @Override
        protected a9.w_2 copy() {
            return new Event(campaignId, installationId, type);
        }

        @Override
        public String toString() {
            return type + " campaign=" + campaignId + " installation=" + installationId;
        }
    }
}
