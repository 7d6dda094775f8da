/*
 * When the main Single fails, a function chooses a fallback Single and downstream is subscribed to
 * it instead. ResumeMainObserver observes the main source and is also the Disposable handed
 * downstream; as an AtomicReference it holds the current upstream Disposable. The fallback is
 * subscribed through RxJava's ResumeSingleObserver, which shares this reference. The fallback's
 * Disposable therefore replaces the main one, and a downstream dispose reaches whichever source is
 * active.
 */
package single.ops;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.ResumeSingleObserver;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleResumeNext<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public final Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction;

    public SingleResumeNext(SingleSource<? extends T> source,
                            Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ResumeMainObserver<T>(observer, resumeFunction));
    }

    public static final class ResumeMainObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction;

        /**
         * cancelFunction is stored as resumeFunction and is the same fallback-choosing function
         * that onError applies.
         */
        public ResumeMainObserver(SingleObserver<? super T> actual,
                                  Function<? super Throwable, ? extends SingleSource<? extends T>> cancelFunction) {
            this.downstream = actual;
            this.resumeFunction = cancelFunction;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce rejects a second Disposable, so downstream gets onSubscribe only once, and
            // receives this wrapper rather than the raw upstream Disposable.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            SingleSource<? extends T> source;

            // If the function throws or returns null, the stream ends with a CompositeException of
            // the original error and the new one, and no fallback is subscribed.
            try {
                source = Objects.requireNonNull(resumeFunction.apply(e), "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // The fallback's success or error goes straight to downstream through
            // ResumeSingleObserver, so a failing fallback is not resumed again.
            source.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
