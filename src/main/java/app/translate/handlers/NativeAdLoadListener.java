package app.translate.handlers;

import android.view.View;
import android.widget.FrameLayout;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts the loaded native ad into the delete-all dialog's fl_adplaceholder. Its one caller,
 * Favoritectivity's delete-all dialog, passes code 0 and itself as the activity.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final Favoritectivity activity;
    public final View dialogView;

    public NativeAdLoadListener(Object activity, View dialogView, int code) {
        this.activity = (Favoritectivity) activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        FrameLayout placeholder = dialogView.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing first makes a repeat load replace the earlier ad.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
