// Stand-in for Google Mobile Ads' AdapterStatus (com.google.android.gms.ads.initialization), which
// no registry serves.
package com.google.android.gms.ads.initialization;

/** The start-up state of one mediation adapter. */
public interface AdapterStatus {
}
