// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback
// (com.google.android.gms.ads.interstitial), which no registry serves.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told when an interstitial has loaded or failed to. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
