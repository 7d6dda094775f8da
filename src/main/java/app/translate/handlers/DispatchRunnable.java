/*
 * Packs a deferred action into a Runnable. The constructor stores a target, a payload and an
 * integer taskType, and run() casts both objects to the types that taskType implies and performs
 * that one action. Callers must pair each taskType with a matching target and payload, or the
 * casts throw ClassCastException. Type 0 runs a translation and reports the outcome through the
 * activity's Handler, while the other types forward job, decoder, codec, session, state, injection
 * or event callbacks.
 */
package app.translate.handlers;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import audio.AudioListener;

import welrario.oromo.english.MainActivity;

import codec.CodecCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import decoder.DecoderStats;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import inject.LazySet;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import media.TrackFormat;

import com.google.firebase.inject.Provider;

import store.FavoriteStore;
import shared.SessionManager;

import tasks.TaskQueue;

import util.StateObserver;

import video.VideoListener;
import video.VideoSize;

// Runs one of several deferred actions, chosen by taskType, on target with payload.
public final class DispatchRunnable implements Runnable {
     /**
      * Selects the branch in run(), and any value other than 0 to 10 reaches the default branch.
      */
     public final int taskType;
     public final Object target;
     public final Object payload;

     /**
      * The argument order differs from the field order: target, then payload, then taskType.
      */
     public DispatchRunnable(Object target, Object payload, int taskType) {
          this.taskType = taskType;
          this.target = target;
          this.payload = payload;
     }

     @Override
     public final void run() {
          switch (taskType) {
               case 0: {
                    // The payload is the text to translate, and it must be non-empty because its
                    // first character is read outside the try.
                    MainActivity activity = (MainActivity) target;
                    String text = (String) payload;
                    // The shared result is cleared first, so a request that never writes it still
                    // counts as empty in the length check below.
                    FavoriteStore.translation = "";
                    // Only the first character is lower-cased before URL-encoding, so "Good
                    // Morning" becomes "good Morning".
                    String query = Character.toLowerCase(text.charAt(0)) + text.substring(1);
                    try {
                         String encoded = URLEncoder.encode(query, "UTF-8");
                         // The constructor does all the network work synchronously, running its
                         // whole fallback chain, and leaves its result in
                         // FavoriteStore.translation, so this branch blocks until that finishes.
                         new GoogleTranslateRequest(encoded, activity.prefs.getString("lan1", "1"),
                                 activity.prefs.getString("lan2", "1"));
                    } catch (Exception e) {
                         // Message 1 tells the activity that translation failed, and here it is
                         // sent when encoding or building the request throws.
                         Handler handler = activity.handler;
                         handler.sendMessage(handler.obtainMessage(1));
                         e.printStackTrace();
                         return;
                    }
                    int length = FavoriteStore.translation.length();
                    Handler handler = activity.handler;
                    // Sends message 0 when any service produced text, otherwise message 1.
                    handler.sendMessage(length > 0 ? handler.obtainMessage(0) : handler.obtainMessage(1));
                    return;
               }
               case 1: {
                    JobService service = (JobInfoSchedulerService) target;
                    JobParameters params = (JobParameters) payload;
                    // Passing false tells the job scheduler not to reschedule the finished job.
                    service.jobFinished(params, false);
                    return;
               }
               case 2: {
                    AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) target;
                    DecoderStats stats = (DecoderStats) payload;
                    AudioListener listener = dispatcher.listener;
                    listener.onEnabled(stats);
                    return;
               }
               case 3: {
                    AudioListener.Dispatcher dispatcher = (AudioListener.Dispatcher) target;
                    Exception error = (Exception) payload;
                    AudioListener listener = dispatcher.listener;
                    listener.onError(error);
                    return;
               }
               case 4: {
                    SessionManager.Reference reference = (SessionManager.Reference) target;
                    TrackFormat format = (TrackFormat) payload;
                    SessionManager manager = reference.owner;
                    // A session is acquired only while the manager is prepared (non-zero
                    // prepareCount) and the reference has not been released in the meantime;
                    // otherwise the task does nothing.
                    if (manager.prepareCount != 0 && !reference.released) {
                         Looper looper = manager.looper;
                         Objects.requireNonNull(looper);
                         reference.session = manager.acquireSession(looper, reference.callback, format, false);
                         // Registers the reference in its owner's references collection once the
                         // session has been acquired.
                         reference.owner.references.add(reference);
                    }
                    return;
               }
               case 5: {
                    CodecCallback callback = (CodecCallback) target;
                    Runnable onFlushed = (Runnable) payload;
                    // All flush bookkeeping runs under the callback's lock, so the counter, the
                    // flush and the pending error are changed together.
                    synchronized (callback.lock) {
                         flush: {
                              if (!callback.shutDown) {
                                   // Each queued flush task decrements the counter, and only the
                                   // task that brings it to exactly zero flushes. For example,
                                   // with a count of 2 the first task leaves 1 and does nothing,
                                   // and the second reaches 0, flushes and runs onFlushed.
                                   long pending = callback.pendingFlushCount -= 1L;
                                   if (pending <= 0L) {
                                        IllegalStateException error;
                                        // A count below zero means more flush tasks ran than were
                                        // counted, and this is recorded as a pending
                                        // IllegalStateException.
                                        if (pending < 0L) {
                                             error = new IllegalStateException();
                                        } else {
                                             callback.flush();
                                             try {
                                                  onFlushed.run();
                                                  break flush;
                                             } catch (IllegalStateException e) {
                                                  error = e;
                                             } catch (Exception e) {
                                                  callback.setPendingError(new IllegalStateException(e));
                                                  break flush;
                                             }
                                        }
                                        callback.setPendingError(error);
                                   }
                              }
                         }
                    }
                    return;
               }
               case 6: {
                    StateObserver observer = (StateObserver) target;
                    StateObserver.Listener listener = (StateObserver.Listener) payload;
                    int state;
                    // Only the read of state is locked, and the listener is called after the lock
                    // is released.
                    synchronized (observer.lock) {
                         state = observer.state;
                    }
                    listener.onChanged(state);
                    return;
               }
               case 7: {
                    VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) target;
                    DecoderStats stats = (DecoderStats) payload;
                    VideoListener listener = dispatcher.listener;
                    listener.onEnabled(stats);
                    return;
               }
               case 8: {
                    VideoListener.Dispatcher dispatcher = (VideoListener.Dispatcher) target;
                    VideoSize size = (VideoSize) payload;
                    VideoListener listener = dispatcher.listener;
                    listener.onSizeChanged(size);
                    return;
               }
               case 9: {
                    LazySet holder = (LazySet) target;
                    Provider provider = (Provider) payload;
                    Object value = provider;
                    // Until values exists, the raw provider is kept in providers. Once values
                    // exists, the provider is resolved at once and its value is added there
                    // instead.
                    synchronized (holder) {
                         Set capture;
                         if (holder.values == null) {
                              capture = holder.providers;
                         } else {
                              capture = holder.values;
                              value = provider.get();
                         }
                         capture.add(value);
                    }
                    return;
               }
               case 10: {
                    Map.Entry entry = (Map.Entry) target;
                    Event event = (Event) payload;
                    ((EventHandler) entry.getKey()).handle(event);
                    return;
               }
               default: {
                    TaskQueue.Task task = (TaskQueue.Task) target;
                    Objects.requireNonNull(task);
                    throw null;
               }
          }
     }
}
