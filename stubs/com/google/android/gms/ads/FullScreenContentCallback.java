// Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), which no
// registry serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Told when a full-screen ad is shown, dismissed or fails to show; every call does nothing here. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** What a shown ad reports, on the main looper: shown, then dismissed (target may be null). */
    public static void showAndDismiss(FullScreenContentCallback target) {
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                target.onAdShowedFullScreenContent();
                target.onAdDismissedFullScreenContent();
            });
        }
    }
}
