/*
 * Runs a callback on a Single's success value before passing the value on, and turns a throwing
 * callback into an error. Each subscription gets its own OnSuccessObserver, an inner class that
 * reads the enclosing operator's callback. Subscription and error signals pass straight through.
 */
package single.ops;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class SingleDoOnSuccess<T> extends Single<T> {

    public final SingleSource<T> source;
    public final Consumer<? super T> onSuccess;

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccess) {
        this.source = source;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new OnSuccessObserver(observer));
    }

    public final class OnSuccessObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public OnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            // The callback runs before downstream sees the value. A non-fatal throw sends that
            // exception to onError instead, and the return stops onSuccess from also firing, since
            // a Single may signal only once.
            try {
                onSuccess.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
