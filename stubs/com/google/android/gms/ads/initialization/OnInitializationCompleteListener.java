// Stand-in for Google Mobile Ads' OnInitializationCompleteListener
// (com.google.android.gms.ads.initialization), which no registry serves.
package com.google.android.gms.ads.initialization;

/** Told once the SDK has started. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
