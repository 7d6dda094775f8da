// Stand-in for a shrunk in-app messaging display controller (not served under this name): a_5 is
// the application it runs in, j the message shown, k its callbacks; e() shows it on an activity.
package b8;

import android.app.Activity;
import android.app.Application;

public final class a_2 {
    public final Application a_5;
    public n8.h_2 j;
    public y7.o k;
    public Activity shownOn;

    public a_2(Application application) {
        this.a_5 = application;
    }

    public void e(Activity activity) {
        shownOn = activity;
    }
}
