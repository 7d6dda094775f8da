// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

/** The error a failed load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
