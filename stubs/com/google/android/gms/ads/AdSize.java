// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size; the adaptive one keeps the width it was asked for, in dp. */
public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
