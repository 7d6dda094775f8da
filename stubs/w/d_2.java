// Stand-in for a shrunk logging and UI helper (not served under this name): n and p log, t runs a
// fallback on the activity's UI thread.
package w;

import android.app.Activity;
import android.util.Log;

public final class d_2 {
    private static final String TAG = "FIAM.Headless";

    public static void n(String message) {
        Log.i(TAG, message);
    }

    public static void p(String message) {
        Log.w(TAG, message);
    }

    public static void t(Activity activity, Runnable fallback) {
        activity.runOnUiThread(fallback);
    }
}
