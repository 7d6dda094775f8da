// Stand-in for Google Mobile Ads' AdMob mediation adapter (com.google.ads.mediation.admob), which no
// registry serves. The app only names its class, as the key of its network extras.
package com.google.ads.mediation.admob;

/** The AdMob adapter; requests key their extras bundle by this class. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
