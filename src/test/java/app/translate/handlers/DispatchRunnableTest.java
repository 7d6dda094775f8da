/*
 * Runs DispatchRunnable with a target, a payload and an integer code, and checks that the code
 * picks the action: finishing a job, forwarding decoder events, acquiring a session, flushing a
 * codec, notifying a state listener, adding a provider's value or handling an event. recorder
 * builds proxies that write each call into got as the method name joined to its first argument, so
 * one list shows both the calls and their order across listeners. An unknown code is expected to
 * throw.
 */
package app.translate.handlers;

import static org.junit.Assert.*;

import android.os.Looper;
import codec.CodecCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.events.*;
import com.google.firebase.inject.Provider;
import decoder.DecoderStats;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import shared.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final List<Object> got = new ArrayList<>();

    /**
     * Runs synchronously on the test thread, so effects can be asserted on the next line.
     */
    private static void run(Object target, Object payload, int code) { new DispatchRunnable(target, payload, code).run(); }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // a[0] is read on every call, so only interfaces whose invoked methods take at least one
        // argument can be recorded.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> got.add(m.getName() + a[0]));
    }

    @Test public void code1FinishesTheJob() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // Code 1 finishes the job without asking for a reschedule.
        run(service, null, 1);
        ShadowJobService shadow = Shadow.extract(service);
        assertTrue(shadow.getIsJobFinished() && !shadow.getIsRescheduleNeeded());
    }

    @Test public void decoderEventsReachTheirListeners() {
        DecoderStats stats = new DecoderStats();
        Exception e = new Exception();
        video.VideoSize size = new video.VideoSize(4, 3);
        audio.AudioListener.Dispatcher audio = new audio.AudioListener.Dispatcher(recorder(audio.AudioListener.class));
        video.VideoListener.Dispatcher video = new video.VideoListener.Dispatcher(recorder(video.VideoListener.class));
        // Codes 2 and 3 reach the audio listener, 7 and 8 the video listener; got shows each call
        // with its payload.
        run(audio, stats, 2);
        run(audio, e, 3);
        run(video, stats, 7);
        run(video, size, 8);
        assertEquals(List.of("onEnabled" + stats, "onError" + e, "onEnabled" + stats, "onSizeChanged" + size), got);
    }

    @Test public void code4AcquiresOnlyWhilePreparedAndNotReleased() {
        SessionManager m = new SessionManager();
        m.looper = Looper.getMainLooper();
        SessionManager.Reference r = new SessionManager.Reference(m, "cb");
        media.TrackFormat format = new media.TrackFormat();
        // Not yet prepared: no session is acquired.
        run(r, format, 4);
        m.prepareCount = 1;
        r.released = true;
        // Prepared but released: still no session.
        run(r, format, 4);
        assertTrue(m.sessions.isEmpty() && r.session == null);
        r.released = false;
        // Prepared and not released: the reference gets a session holding the format, registered
        // in m.sessions and in m.references.
        run(r, format, 4);
        assertTrue(r.session.format == format && m.sessions.equals(List.of(r.session)) && m.references.equals(Set.of(r)));
    }

    @Test public void code5FlushesWhenPendingReachesZero() {
        CodecCallback c = new CodecCallback();
        c.pendingFlushCount = 2;
        Runnable done = () -> got.add("done");
        // Worked example: 2 pending, the first run only brings the count to 1 and flushes nothing;
        // the second reaches 0, flushes once and runs done.
        run(c, done, 5);
        assertEquals(0, c.flushCount);
        run(c, done, 5);
        assertTrue(c.flushCount == 1 && got.size() == 1 && c.pendingError == null);
        // A run with nothing pending does not flush and sets pendingError with no cause.
        run(c, done, 5);
        assertTrue(c.flushCount == 1 && c.pendingError.getCause() == null);
        IllegalStateException ise = new IllegalStateException();
        RuntimeException other = new RuntimeException();
        c.pendingFlushCount = 1;
        // An IllegalStateException from the callback is stored as is, while any other
        // RuntimeException below is wrapped as the cause.
        run(c, (Runnable) () -> { throw ise; }, 5);
        assertSame(ise, c.pendingError);
        c.pendingFlushCount = 1;
        run(c, (Runnable) () -> { throw other; }, 5);
        assertSame(other, c.pendingError.getCause());
        c.shutDown = true;
        c.pendingFlushCount = 1;
        // After shutDown the run is ignored and the pending count stays 1.
        run(c, done, 5);
        assertEquals(1, c.pendingFlushCount);
    }

    @Test public void stateProviderAndEventCodes() {
        util.StateObserver observer = new util.StateObserver();
        observer.state = 3;
        // Code 6 calls the listener's onChanged with the observer's current state, 3.
        run(observer, recorder(util.StateObserver.Listener.class), 6);
        inject.LazySet set = new inject.LazySet();
        Provider<String> provider = () -> "v";
        run(set, provider, 9);
        set.values = new HashSet<>();
        // Code 9 registers the provider; once values exists, its value "v" is added too.
        run(set, provider, 9);
        assertTrue(set.providers.equals(Set.of(provider)) && set.values.equals(Set.of("v")));
        Event<String> event = new Event<>(String.class, "x");
        // Code 10 takes the handler from the entry's key, the value "unused" being ignored, and
        // hands it the event.
        run(Map.entry(recorder(EventHandler.class), "unused"), event, 10);
        assertEquals(List.of("onChanged3", "handle" + event), got);
    }

    @Test public void otherCodesThrow() {
        // Code 42 selects no action and throws NullPointerException, even with a null target.
        assertThrows(NullPointerException.class, () -> run(new tasks.TaskQueue.Task(), null, 42));
        assertThrows(NullPointerException.class, () -> run(null, null, 42));
    }
}
