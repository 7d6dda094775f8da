// Stand-in for the Play in-app review manager (not served under this name): a() asks for a review
// flow and answers with a y6.b_2 holding a PendingIntent for the review; b is a Handler on the
// main looper. nextFailure, when set, makes the next request fail with it.
package c1;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e {
    public static Exception nextFailure;

    public final Handler b = new Handler(Looper.getMainLooper());
    private final Context context;

    public e(Context context) {
        this.context = context;
    }

    public Task<y6.b_2> a() {
        Exception failure = nextFailure;
        if (failure != null) {
            nextFailure = null;
            return Tasks.forException(failure);
        }
        Intent review = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        PendingIntent intent = PendingIntent.getActivity(context, 0, review, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new y6.b_2(intent, false));
    }
}
