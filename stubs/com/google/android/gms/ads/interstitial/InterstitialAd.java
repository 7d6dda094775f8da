// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial), which
// no registry serves.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad. A load hands a blank test ad to the callback on the main looper; show() then
 * reports it shown and dismissed, on the main looper too.
 */
public class InterstitialAd {
    /** How many times show() has run in this process. */
    public static int shows;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shows++;
        FullScreenContentCallback.showAndDismiss(callback);
    }
}
