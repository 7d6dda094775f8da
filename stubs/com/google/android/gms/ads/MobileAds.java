// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

/** Starting the SDK: there are no mediation adapters, so the status map is empty. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(new HashMap<String, AdapterStatus>());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
