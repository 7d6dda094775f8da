/*
 * Passes a Single's subscription and success through unchanged, and runs one fixed error callback
 * on failure before forwarding the error. subscribeActual wraps each downstream observer in an
 * inner OnErrorObserver that reads the enclosing operator's onError field, so every subscription
 * shares that one callback.
 */
package single.ops;

import callbacks.ErrorConsumer;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T> {

    public final SingleSource<T> source;

    public final Consumer<? super Throwable> onError;

    /**
     * The callback is always ErrorConsumer.DEFAULT because no constructor accepts a custom one.
     */
    public SingleDoOnError(SingleSource source) {
        this.source = source;
        this.onError = ErrorConsumer.DEFAULT;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new OnErrorObserver(observer));
    }

    public final class OnErrorObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public OnErrorObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            // If the callback throws a non-fatal error, downstream receives a CompositeException
            // holding the original error first and the callback's error second. Fatal errors are
            // rethrown by throwIfFatal and never reach downstream.
            try {
                onError.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }
    }
}
