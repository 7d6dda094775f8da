/*
 * Tests three RxJava Single operators: SingleDoOnError logs through ErrorConsumer before the error
 * reaches the subscriber, SingleDoOnSuccess runs its callback before emitting the value, and
 * SingleResumeNext switches to a fallback Single chosen from the error. When a callback itself
 * fails, the error operators emit a CompositeException of the original error followed by the new
 * one, which both() checks by position.
 */
package single.ops;

import static org.junit.Assert.*;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SingleOpsTest {
    private final Exception e = new Exception("first");
    private final RuntimeException boom = new RuntimeException("boom");

    /**
     * Matches a CompositeException whose first error is e itself and whose second is an instance
     * of the given class.
     */
    private Predicate<Throwable> both(Class<?> second) {
        return x -> ((CompositeException) x).getExceptions().get(0) == e
                && second.isInstance(((CompositeException) x).getExceptions().get(1));
    }

    @Test public void doOnErrorLogsTheErrorBeforeDownstreamSeesIt() {
        List<Boolean> loggedFirst = new ArrayList<>();
        // The subscriber checks, at the moment it receives the error, that the first ErrorConsumer
        // log entry already holds that same throwable.
        new SingleDoOnError<Integer>(Single.error(e)).subscribe((v, err) ->
                loggedFirst.add(ShadowLog.getLogsForTag("ErrorConsumer").get(0).throwable == err));
        assertEquals(List.of(true), loggedFirst);
    }

    @Test public void doOnErrorFailingCallbackGivesBothErrors() throws Exception {
        SingleDoOnError<Integer> op = new SingleDoOnError<>(Single.error(e));
        // The only constructor installs ErrorConsumer.DEFAULT; swap in a callback that fails.
        java.lang.reflect.Field f = SingleDoOnError.class.getField("onError");
        f.setAccessible(true);
        f.set(op, (Consumer<Throwable>) t -> { throw boom; });
        // The failing callback leaves e first and boom second in the emitted CompositeException.
        op.test().assertError(both(RuntimeException.class));
    }

    @Test public void doOnSuccessRunsCallbackFirstAndTurnsItsFailureIntoOnError() {
        List<Object> seen = new ArrayList<>();
        new SingleDoOnSuccess<>(Single.just(1), v -> seen.add("cb" + v)).subscribe(v -> seen.add(v));
        assertEquals(List.of("cb1", 1), seen);
        // A callback that throws turns the success into that error, and no value is emitted.
        new SingleDoOnSuccess<>(Single.just(1), v -> { throw boom; }).test().assertError(boom).assertNoValues();
    }

    @Test public void resumeNextResumesOnceWithTheFallback() {
        int[] calls = {0};
        // The function is called once per error and its Single's value is passed on.
        new SingleResumeNext<Integer>(Single.error(e), t -> Single.just(++calls[0])).test().assertResult(1);
        // A fallback that fails gives its own error, boom, not e.
        new SingleResumeNext<Integer>(Single.error(e), t -> { calls[0]++; return Single.error(boom); }).test().assertError(boom);
        assertEquals(2, calls[0]);
        // A null fallback gives e together with a NullPointerException.
        new SingleResumeNext<Integer>(Single.error(e), t -> null).test().assertError(both(NullPointerException.class));
        // A function that throws gives e together with the thrown RuntimeException.
        new SingleResumeNext<Integer>(Single.error(e), t -> { throw boom; }).test().assertError(both(RuntimeException.class));
    }
}
