// Stand-in for the Play in-app review result receiver (not served under this name): the result of
// the review screen completes the task source.
package y6;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class e extends ResultReceiver {
    private final TaskCompletionSource<Object> source;

    public e(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
