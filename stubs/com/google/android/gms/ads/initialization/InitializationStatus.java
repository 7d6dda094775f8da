// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization),
// which no registry serves.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The adapters' start-up states, keyed by adapter class name. */
public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
