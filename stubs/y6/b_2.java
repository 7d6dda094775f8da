// Stand-in for the Play in-app review flow info (not served under this name): a() is the
// review's PendingIntent, b() whether the flow can be skipped.
package y6;

import android.app.PendingIntent;

public final class b_2 {
    private final PendingIntent intent;
    private final boolean skip;

    public b_2(PendingIntent intent, boolean skip) {
        this.intent = intent;
        this.skip = skip;
    }

    public PendingIntent a() {
        return intent;
    }

    public boolean b() {
        return skip;
    }
}
