// Stand-in for a shrunk library's default error callback (not served under this name): a
// Consumer<Throwable> that logs each error it is given.
package callbacks;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    public static final ErrorConsumer DEFAULT = new ErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.e("ErrorConsumer", "error", error);
    }
}
