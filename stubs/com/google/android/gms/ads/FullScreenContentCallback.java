// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), which no
// registry serves.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown, dismissed or fails to show; every call does nothing here. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
