/*
 * One object stands in for many unrelated callback interfaces. The constructor stores two untyped
 * arguments and an integer code, and each callback casts arg1 and arg2 to the types its branch
 * needs. onSuccess, displayMessage and onComplete ignore code; the other callbacks pick a branch
 * by it. Branches rebuild records through builders, chain asynchronous stages, assign fields, fan
 * work out to executors, or place a loaded native ad into a dialog placeholder. A code paired with
 * the wrong arguments fails only at runtime, with a ClassCastException, so each creator must pass
 * exactly the pair its branch casts to.
 */
package app.translate.handlers;

import a9.j0_2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.HistoryActivity;
import welrario.oromo.english.MainActivity;
import welrario.oromo.english.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import j8.a0_2;
import j8.d0_2;
import j8.l0_2;
import j8.p0_2;
import j8.u0_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import store.FavoriteStore;

import w3.m0_2;
import w3.o0_2;

/** Shared callback whose behaviour is selected by {@code code}. */
public final class AdCallbackDispatcher
    implements NativeAd.OnNativeAdLoadedListener,
        OnCompleteListener,
        t3.b_2.a_2,
        n5.n_2.a_2,
        FirebaseInAppMessagingDisplay,
        s9.a_2,
        s9.c_2,
        OnSuccessListener {

  /**
   * Its runtime type depends on code and on which callback fires; nothing is checked until the
   * cast.
   */
  public final Object arg1;
  public final Object arg2;
  /**
   * Picks the branch in a, apply, e, onNativeAdLoaded and run. An unmatched value falls to each
   * method's default branch, so a typo silently runs other code.
   */
  public final int code;

  public AdCallbackDispatcher(Object arg, Object arg2, int code) {
    this.code = code;
    this.arg1 = arg;
    this.arg2 = arg2;
  }

  /**
   * Ignores code and expects a String success value. The byte result of dispatcher.b for a click
   * event goes to the object held in dispatcher.a.
   */
  @Override
  public void onSuccess(Object data) {
    d0_2 dispatcher = (d0_2) arg1;
    n8.h_2 inApp = (n8.h_2) arg2;
    String value = (String) data;
    d0_2.b_2 collector = dispatcher.a;
    byte[] result = dispatcher.b(inApp, value, y7.i_2.CLICK_EVENT_TYPE).g();
    // The cast needs dispatcher.a to hold an r3.j_2 at runtime; any other implementation throws
    // here.
    r3.j_2 manager2 = (r3.j_2) collector;
    manager2.g(result);
  }

  /**
   * Codes 7 to 11 each call one method on the value passed in. Every other code calls S() on it,
   * so an unknown code is not rejected.
   */
  @Override
  public void a(Object value) {
    switch (code) {
      case 7:
        // Code 7 passes player.h and the stored handler to the value's onTracksChanged.
        m0_2 player = (m0_2) arg1;
        k5.i_2 handler = (k5.i_2) arg2;
        ((o0_2.b_2) value).onTracksChanged(player.h, handler);
        break;
      case 8:
        o5.p_2 eventData = (o5.p_2) arg2;
        x3.t_2 listener = (x3.t_2) value;
        listener.e();
        int eFormat = eventData.a;
        listener.W();
        break;
      case 9:
        x3.t_2 listener3 = (x3.t_2) value;
        listener3.j();
        break;
      case 10:
        x3.t_2 listener4 = (x3.t_2) value;
        listener4.o0();
        break;
      case 11:
        x3.t_2 listener2 = (x3.t_2) value;
        listener2.Q();
        break;
      default:
        x3.t_2 listener5 = (x3.t_2) value;
        listener5.S();
        break;
    }
  }

  @Override
  public Object apply(Object value) {
    // Code 18 filters impressions, code 19 builds the campaign fetch chain, and any other code
    // bumps a counter inside a template.
    switch (code) {
      case 18:
        j8.s_2 manager = (j8.s_2) arg1;
        HashSet filters = (HashSet) arg2;
        z8.b_2 impressions = (z8.b_2) value;
        Objects.requireNonNull(manager);
        w.d_2.n("Existing impressions: " + impressions.toString());
        a9.w_2.a_2 newImpressionsBuilder = z8.b_2.A();
        // Keeps only impressions whose z() is absent from filters. With impressions A, B, C and
        // filters {B}, the rebuilt list holds A and C in their original order.
        for (z8.a_2 impression : impressions.y()) {
          if (!filters.contains(impression.z())) {
            // k() runs before each write to the builder's b, the same order used by every builder
            // step in this file.
            newImpressionsBuilder.k();
            z8.b_2.x((z8.b_2) newImpressionsBuilder.b, impression);
          }
        }
        a9.w_2 reducedImpressions = (z8.b_2) newImpressionsBuilder.i();
        w.d_2.n(
            "New cleared impression list: "
                + reducedImpressions.toString());
        // The reduced list is passed to manager.a.b, and a ChainedCallback with code 11 is chained
        // on its result with d.
        return manager.a.b(reducedImpressions).d(new ChainedCallback(manager, reducedImpressions, 11));

      case 19:
        a0_2 manager2 = (a0_2) arg1;
        n9.h_2 installationId =
          (n9.h_2) arg2;
        z8.b_2 impressions3 = (z8.b_2) value;
        n9.h_2 campaigns;
        // When manager2.n.a() is false, no stages are built and the result wraps a0_2.a()
        // directly.
        if (!manager2.n.a()) {
          w.d_2.p(
              "Automatic data collection is disabled, not attempting campaign fetch from service.");
          campaigns = n9.h_2.h(a0_2.a());
        } else {
          k7.e executor = k7.e.h;
          Objects.requireNonNull(installationId);
          z9.e firstStage = new z9.e(installationId, executor);
          ChainedCallback fetch = new ChainedCallback(manager2, impressions3, 12);
          // Each later stage wraps the one before it: the fetch, then response logging,
          // resolution, the cache write, the source read, and finally the failure log. Reordering
          // the constructors changes the order of the steps.
          n9.h_2 result = new z9.n_2(firstStage, fetch).k(n9.h_2.h(a0_2.a()));
          j8.v_2 logResponse = j8.v_2.f;
          u9.a_2.c_2 executor2 = u9.a_2.d;
          z9.q_2 enqueuer = new z9.q_2(result, logResponse, executor2);
          j8.u_2 resolver = new j8.u_2(manager2, 1);
          z9.q_2 processor = new z9.q_2(enqueuer, resolver, executor2);

          j8.b_2 cache = manager2.j;
          Objects.requireNonNull(cache);
          y7.m_2 cacheWriter =
              new y7.m_2(cache, 3);
          z9.q_2 cachedStage = new z9.q_2(processor, cacheWriter, executor2);

          u0_2 reader1 = manager2.k;
          Objects.requireNonNull(reader1);
          ForwardingCallback source = new ForwardingCallback(reader1, 1);
          z9.q_2 sourceReader1Stage = new z9.q_2(cachedStage, source, executor2);
          j8.v_2 logFailure = j8.v_2.g;
          campaigns = new z9.q_2(sourceReader1Stage, executor2, logFailure).i(z9.d_2.a);
        }
        return campaigns;
      default:
        j8.m0_2 template = (j8.m0_2) arg1;
        n8.m_2 impressions2 = (n8.m_2) arg2;
        l0_2 counter = (l0_2) value;
        a9.w_2.a_2 counterBuilder = l0_2.E(counter);
        counterBuilder.k();
        l0_2.y((l0_2) counterBuilder.b);
        // A counter whose C() is 4 is rebuilt holding 5. y is applied to the builder before the
        // new count is set.
        long size = counter.C() + 1L;
        counterBuilder.k();
        l0_2.x((l0_2) counterBuilder.b, size);
        l0_2 updatedCounter =
          (l0_2) counterBuilder.i();

        a9.w_2.a_2 templateBuilder = j8.m0_2.A(template);
        String key = impressions2.b();
        // A null key throws here, before the template builder is touched.
        Objects.requireNonNull(key);

        templateBuilder.k();
        ((j0_2) j8.m0_2.x((j8.m0_2) templateBuilder.b)).put(key, updatedCounter);
        return (j8.m0_2) templateBuilder.i();
    }
  }

  @Override
  public Object e() {
    // Code 4 returns manager3.c.t(payload). Code 5 and every other code return null after their
    // side effects.
    switch (code) {
      case 4:
        r3.k_2 manager3 = (r3.k_2) arg1;
        l3.q_2 payload = (l3.q_2) arg2;
        return manager3.c.t(payload);
      case 5:
        r3.k_2 manager2 = (r3.k_2) arg1;
        Iterable data2 = (Iterable) arg2;
        manager2.c.f(data2);
        return null;
      default:
        r3.k_2 targetAdapter = (r3.k_2) arg1;
        Map results = (Map) arg2;
        Objects.requireNonNull(targetAdapter);
        // Each entry's key must be a String and its value a non-null Integer. Each entry is
        // reported to targetAdapter.i with INVALID_PAYLOD, and a null value throws from intValue.
        for (Map.Entry errorTarget : (Set<Map.Entry>) results.entrySet()) {
          targetAdapter
              .i
              .c(
                  ((Integer) errorTarget.getValue()).intValue(),
                  p3.c_2.a_2.INVALID_PAYLOD,
                  (String) errorTarget.getKey());
        }
        return null;
    }
  }

  @Override
  public void displayMessage(n8.h_2 message, y7.o fiamControllerListener) {
    b8.a_2 fiamController = (b8.a_2) arg1;
    Activity activity = (Activity) arg2;
    // Only when fiamController.j is null is the new message taken. Otherwise it is dropped, not
    // queued.
    if (fiamController.j == null) {
      Objects.requireNonNull(fiamController.a_5);
      // j and k are stored before e(activity) is called.
      fiamController.j = message;
      fiamController.k = fiamControllerListener;
      fiamController.e(activity);
    } else {
      FavoriteStore.logDebug("Active FIAM exists. Skipping trigger");
    }
  }

  @Override
  public void onComplete(Task task) {
    MainActivity activity2 = (MainActivity) arg1;
    c1.e reviewManager = (c1.e) arg2;
    Objects.requireNonNull(activity2);
    // On success the flow task either resolves at once with null, when reviewInfo.b() is true, or
    // completes through the result receiver of the launched dialog activity. Both paths attach the
    // same completion listener.
    if (task.isSuccessful()) {
      y6.b_2 reviewInfo = (y6.b_2) task.getResult();
      Objects.requireNonNull(reviewManager);
      Task flowTask;
      if (reviewInfo.b()) {
        flowTask = Tasks.forResult(null);
      } else {
        Intent intent = new Intent(activity2, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.a());
        intent.putExtra(
            "window_flags", activity2.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource source = new TaskCompletionSource<>();
        intent.putExtra("result_receiver", new y6.e(reviewManager.b, source));
        activity2.startActivity(intent);
        flowTask = source.getTask();
      }

      flowTask.addOnCompleteListener(CompletionListeners.REVIEW_FLOW_COMPLETE);
    } else {
      // A failed task skips the flow and calls w.d_2.t with the activity's reviewFallback.
      w.d_2.t(activity2, activity2.reviewFallback);
    }
  }

  @Override
  public void onNativeAdLoaded(NativeAd nativeAd) {
    // Code 0 fills the dialog of a Favoritectivity adapter, code 1 a HistoryActivity dialog, and
    // every other code a HistoryActivity list adapter's dialog. All three place the ad the same
    // way.
    switch (code) {
      case 0:
        Favoritectivity.HistoryAdapter hAdapter = (Favoritectivity.HistoryAdapter) arg1;
        View dialog = (View) arg2;
        Objects.requireNonNull(hAdapter);
        FrameLayout nativeAdPlaceholder =
            dialog.findViewById(R.id.fl_adplaceholder);
        // The layout is inflated with no parent, so the placeholder's addView supplies its layout
        // params.
        NativeAdView adView =
            (NativeAdView) hAdapter
                .outer
                .getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        Favoritectivity activity = hAdapter.outer;
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing the placeholder first keeps a second ad load from stacking a second view.
        nativeAdPlaceholder.removeAllViews();
        nativeAdPlaceholder.addView(adView);
        break;
      case 1:
        HistoryActivity hActivity = (HistoryActivity) arg1;
        View dialogAd = (View) arg2;
        Objects.requireNonNull(hActivity);
        FrameLayout adPlaceholder = dialogAd.findViewById(R.id.fl_adplaceholder);
        NativeAdView generalAdView =
            (NativeAdView) hActivity
                .getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        hActivity.populateNativeAdView(nativeAd, generalAdView);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(generalAdView);
        break;
      default:
        HistoryActivity.HistoryListAdapter listAdapter = (HistoryActivity.HistoryListAdapter) arg1;
        View adHolder =
          (View) arg2;
        Objects.requireNonNull(listAdapter);
        FrameLayout placeholder = adHolder.findViewById(R.id.fl_adplaceholder);
        NativeAdView ad =
            (NativeAdView) listAdapter
                .outer
                .getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        HistoryActivity activity2 = listAdapter.outer;
        activity2.populateNativeAdView(nativeAd, ad);
        placeholder.removeAllViews();
        placeholder.addView(ad);
        break;
    }
  }

  @Override
  public void run() {
    // Codes 14 and 17 and the default branch only store a field. Codes 15 and 16 notify listeners.
    switch (code) {
      case 14:
        j8.f_2 holder = (j8.f_2) arg1;
        z8.e payload = (z8.e) arg2;
        holder.d = payload;
        break;
      case 15:
        j8.n_2 fiamRunnable = (j8.n_2) arg1;
        y7.o.a_2 actionListener = (y7.o.a_2) arg2;
        d0_2 controller = fiamRunnable.f;
        n8.h_2 inAppMessage = fiamRunnable.h;
        Objects.requireNonNull(controller);
        // Only when inAppMessage.b.b is false is the id requested, with a listener attached, and
        // "fiam_dismiss" recorded. The listener loop below runs in either case.
        if (!inAppMessage.b.b) {
          controller
              .c
              .getId()
              .addOnSuccessListener(
                  new s3.o(
                      controller,
                      inAppMessage,
                      actionListener));
          controller.d(inAppMessage, "fiam_dismiss", false);
        }

        // Each listener in controller.f.b gets its own DispatchRunnable with code 11, submitted to
        // the j8.j_2.f executor rather than called inline.
        for (j8.j_2.b_2 interactionListener :
            (Collection<j8.j_2.b_2>) controller.f.b.values()) {
          Objects.requireNonNull(interactionListener);
          j8.j_2.f.execute(
              new DispatchRunnable(interactionListener, inAppMessage, 11));
        }
        break;
      case 16:
        j8.n_2 fiamR = (j8.n_2) arg1;
        y7.o.b_2 fiamListener = (y7.o.b_2) arg2;
        d0_2 controller2 = fiamR.f;
        n8.h_2 inAppMessage2 = fiamR.h;
        Objects.requireNonNull(controller2);
        if (!inAppMessage2.b.b) {
          controller2.c
              .getId()
              .addOnSuccessListener(
                  new q3.a_2(
                      controller2,
                      inAppMessage2,
                      fiamListener,
                      7));
        }

        // Code 16 walks controller2.f.c instead, passing fiamListener along to each task.
        for (j8.j_2.c_2 imageLoadingListener :
            (Collection<j8.j_2.c_2>) controller2.f.c.values()) {
          Objects.requireNonNull(imageLoadingListener);
          j8.j_2.f.execute(
              new y3.h_2(imageLoadingListener, inAppMessage2, fiamListener, 2));
        }
        break;
      case 17:
        j8.s_2 impressionStore = (j8.s_2) arg1;
        z8.b_2 impressions = (z8.b_2) arg2;
        Objects.requireNonNull(impressionStore);
        // Wraps the impressions with n9.h_2.h before storing them; the default branch stores a
        // template the same way.
        impressionStore.b = n9.h_2.h(impressions);
        break;
      default:
        p0_2 init = (p0_2) arg1;
        j8.m0_2 templateValue = (j8.m0_2) arg2;
        init.c = n9.h_2.h(templateValue);
        break;
    }
  }
}
