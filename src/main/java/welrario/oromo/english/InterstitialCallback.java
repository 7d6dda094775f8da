/*
 * Full-screen ad callback for an app-open ad manager. When the ad is dismissed or fails to show,
 * it clears the manager's ad, resets its showing flag and asks it to load a fresh ad for the
 * stored activity, so another ad is ready next time; a successful show needs no action.
 */
package welrario.oromo.english;

import handlers.AdLifecycleMarker;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final Activity activity;

    public final MyApplication.AppOpenManager owner;

    public final MyApplication.LifecycleMarker listener;

    public InterstitialCallback(MyApplication.AppOpenManager o, Activity a) {
        listener = AdLifecycleMarker.DEFAULT;
        owner = o;
        activity = a;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        // The listener is only checked for null here, and a null would throw before the reload.
        Objects.requireNonNull(listener);
        owner.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.appOpenAd = null;
        owner.isShowingAd = false;
        Objects.requireNonNull(listener);
        owner.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
