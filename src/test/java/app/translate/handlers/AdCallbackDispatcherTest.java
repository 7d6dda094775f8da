/*
 * Drives AdCallbackDispatcher, whose behaviour is picked by the integer code given as its third
 * constructor argument, through its entry points: onSuccess, a, apply, e, displayMessage and run.
 * Each test builds a new dispatcher per call with the target and payload that code expects, then
 * reads the state the target recorded. The shared fields wire one logger to the collector and the
 * listener registry, so logged() and logger.analytics show what the click, dismiss and
 * render-error paths wrote. The last test swaps the static executor j_2.f for a list and puts it
 * back in finally, so later tests see the old one.
 */
package app.translate.handlers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import j8.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdCallbackDispatcherTest {
    private final r3.j_2 collector = new r3.j_2();
    private final j_2 listeners = new j_2();
    /**
     * The logger gets the installation id "fid", which is why every expected log line ends in
     * installation=fid.
     */
    private final d0_2 logger = new d0_2(collector, new d0_2.Installations("fid"), listeners);
    private final n8.h_2 msg = new n8.h_2("c1", false);

    /**
     * Each recorded entry becomes a new String, so assertEquals can compare the log against plain
     * string lists.
     */
    private List<String> logged() {
        return collector.logged.stream().map(String::new).collect(Collectors.toList());
    }

    /**
     * Adds one z8.a_2 per id, in argument order; apply18 relies on that order when it expects
     * impression{a} before impression{c}.
     */
    private static z8.b_2 impressions(String... ids) {
        a9.w_2.a_2 b = z8.b_2.A();
        for (String id : ids) z8.b_2.x((z8.b_2) b.b, new z8.a_2(id));
        return (z8.b_2) b.i();
    }

    /**
     * Blocks until the dispatcher's n9.h_2 result yields, so assertSame compares the produced
     * value and not the wrapper.
     */
    private static Object get(Object maybe) { return ((n9.h_2) maybe).blockingGet(); }

    @Test public void onSuccessLogsAClick() {
        // Code 0 with the logger and msg: onSuccess receives the installation id, and one click
        // line for campaign c1 is logged.
        new AdCallbackDispatcher(logger, msg, 0).onSuccess("fid");
        assertEquals(List.of("CLICK_EVENT_TYPE campaign=c1 installation=fid"), logged());
    }

    @Test public void aForwardsPlayerEventsByCode() {
        List<Object> calls = new ArrayList<>();
        // The proxy records the name of each x3.t_2 method called on it; codes 8, 9, 10, 11 and 0
        // give e, W, j, o0 and Q, in that order.
        x3.t_2 l = (x3.t_2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {x3.t_2.class},
                (p, m, a) -> calls.add(m.getName()));
        for (int code : new int[] {8, 9, 10, 11, 0}) new AdCallbackDispatcher(null, new o5.p_2(1), code).a(l);
        k5.i_2 selections = new k5.i_2();
        // Code 7 goes to a w3.o0_2.b_2 lambda that records its second argument, which accounts for
        // the last two expected entries, "S" and the selections object.
        new AdCallbackDispatcher(new w3.m0_2(), selections, 7).a((w3.o0_2.b_2) (t, s) -> calls.add(s));
        assertEquals(List.of("e", "W", "j", "o0", "Q", "S", selections), calls);
    }

    @Test public void apply18WritesImpressionsOutsideTheFilterThenCachesThem() {
        z8.b_2 all = impressions("a", "b", "c");
        s_2 store = new s_2();
        ((n9.Completable) new AdCallbackDispatcher(store, new HashSet<>(Set.of("b")), 18).apply(all)).blockingAwait();
        assertEquals("[impression{a}, impression{c}]", store.a.written.toString());
        assertTrue(store.b.blockingGet() == store.a.written && all.y().size() == 3);
    }

    @Test public void apply19FetchesOnlyWhileDataCollectionIsOn() {
        z8.b_2 shown = impressions("a");
        z8.e fetched = new z8.e(List.of(msg));
        List<Object> asked = new ArrayList<>();
        a0_2.DataCollection on = new a0_2.DataCollection(false);
        // The fetch lambda records the id it is asked for and returns fetched only for the shown
        // impressions; asked.add on an ArrayList always returns true, so it never short-circuits
        // the check.
        a0_2 m = new a0_2(on, (id, imp) -> asked.add(id) && imp == shown ? fetched : null, new b_2(), new u0_2());
        // With data collection off, code 19 yields a0_2.a() without calling the fetch lambda.
        assertSame(a0_2.a(), get(new AdCallbackDispatcher(m, n9.h_2.h("fid"), 19).apply(shown)));
        on.enabled = true;
        assertSame(fetched, get(new AdCallbackDispatcher(m, n9.h_2.h("fid"), 19).apply(shown)));
        // One "fid" in asked shows only the second, enabled call reached the fetch.
        assertEquals(List.of("fid"), asked);
        assertTrue(m.l == fetched && m.j.cached == fetched && m.k.read.equals(List.of(fetched)));
    }

    @Test public void applyDefaultPutsTheIncrementedCounterUnderTheKey() {
        a9.w_2.a_2 b = l0_2.E(new l0_2());
        l0_2.x((l0_2) b.b, 4);
        l0_2 counter = (l0_2) b.i();
        m0_2 limits = new m0_2();
        // Worked example: a counter built at 4 comes back as 5 under key "k" in the returned m0_2,
        // while the input counter stays 4 and limits stays empty.
        m0_2 out = (m0_2) new AdCallbackDispatcher(limits, new n8.m_2("k"), 0).apply(counter);
        assertEquals(5, ((l0_2) m0_2.x(out).get("k")).C());
        assertTrue(counter.C() == 4 && m0_2.x(limits).isEmpty());
    }

    @Test public void eCallsTheEventStoreByCode() {
        r3.k_2 up = new r3.k_2();
        l3.q_2 ctx = new l3.q_2("cct");
        up.c.events.put(ctx, new ArrayList<>(List.of("e1", "e2")));
        // Code 4 with a context returns the events stored for it.
        assertEquals(List.of("e1", "e2"), new AdCallbackDispatcher(up, ctx, 4).e());
        // Code 5 with ["e1"] removes e1, leaving e2 under ctx.
        new AdCallbackDispatcher(up, List.of("e1"), 5).e();
        // Code 0 with a map records one "key:count:INVALID_PAYLOD" entry per pair; the TreeMap
        // fixes the order as s1 then s2.
        new AdCallbackDispatcher(up, new TreeMap<>(Map.of("s1", 2, "s2", 1)), 0).e();
        assertEquals(List.of("e2"), up.c.events.get(ctx));
        assertEquals(List.of("s1:2:INVALID_PAYLOD", "s2:1:INVALID_PAYLOD"), up.i.dropped);
    }

    @Test public void displayMessageShowsOneAtATime() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).get();
        b8.a_2 fiam = new b8.a_2(RuntimeEnvironment.getApplication());
        y7.o callbacks = new y7.o() {};
        new AdCallbackDispatcher(fiam, activity, 0).displayMessage(msg, callbacks);
        // The second display arrives while the first is still held, so it is skipped and logged
        // under tag FavoriteStore; fiam keeps the first message, its callbacks and the activity.
        new AdCallbackDispatcher(fiam, activity, 0).displayMessage(new n8.h_2("c2", false), null);
        assertTrue(fiam.j == msg && fiam.k == callbacks && fiam.shownOn == activity);
        assertEquals(List.of("Active FIAM exists. Skipping trigger"),
                ShadowLog.getLogsForTag("FavoriteStore").stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test public void runSetsTheCachedValues() {
        f_2 holder = new f_2();
        s_2 store = new s_2();
        p0_2 limiter = new p0_2();
        z8.e response = new z8.e(List.of());
        z8.b_2 shown = impressions("a");
        m0_2 limits = new m0_2();
        // Codes 14, 17 and 0 each store the payload: response in holder.d, shown in store.b,
        // limits in limiter.c.
        new AdCallbackDispatcher(holder, response, 14).run();
        new AdCallbackDispatcher(store, shown, 17).run();
        new AdCallbackDispatcher(limiter, limits, 0).run();
        assertTrue(holder.d == response && store.b.blockingGet() == shown && limiter.c.blockingGet() == limits);
    }

    @Test public void run15And16RecordAndHandEachListenerToItsExecutor() {
        List<Runnable> handed = new ArrayList<>();
        Executor saved = j_2.f;
        // handed::add takes the place of the executor, so tasks are collected instead of run; the
        // finally block restores it.
        j_2.f = handed::add;
        try {
            j_2.b_2 click = new j_2.b_2() {};
            List<Object> failed = new ArrayList<>();
            listeners.b.put("k", click);
            listeners.c.put("k", (m, reason) -> failed.add(reason));
            new AdCallbackDispatcher(new n_2(logger, msg), y7.o.a_2.CLICK, 15).run();
            new AdCallbackDispatcher(new n_2(logger, msg), y7.o.b_2.IMAGE_FETCH_ERROR, 16).run();
            // The "t" message, built with true, still reaches the executor but adds no log line,
            // which is why only two lines are expected.
            new AdCallbackDispatcher(new n_2(logger, new n8.h_2("t", true)), y7.o.a_2.CLICK, 15).run();
            // Runs what was posted to the main looper before the log lists are read.
            shadowOf(getMainLooper()).idle();
            assertEquals(List.of("DISMISS_EVENT_TYPE campaign=c1 installation=fid",
                    "RENDER_ERROR_EVENT_TYPE campaign=c1 installation=fid"), logged());
            assertEquals(List.of("fiam_dismiss"), logger.analytics);
            DispatchRunnable first = (DispatchRunnable) handed.get(0);
            // All three dispatches reach the executor; the first is a DispatchRunnable with task
            // type 11 carrying the click listener registered under "k" and msg.
            assertTrue(handed.size() == 3 && first.target == click && first.payload == msg && first.taskType == 11);
            // Running the second task calls the failure listener registered under "k" with the
            // image-fetch error.
            handed.get(1).run();
            assertEquals(List.of(y7.o.b_2.IMAGE_FETCH_ERROR), failed);
        } finally {
            j_2.f = saved;
        }
    }
}
