/*
 * Handles the ads SDK's initialization-complete callback through one shared instance, and walks
 * the returned adapter status map, looking up each adapter's status by its class name.
 */
package app.translate.handlers;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitListener implements OnInitializationCompleteListener {
     /**
      * Holds no state, so this single instance can be passed to every initialization call.
      */
     public static final AdInitListener INSTANCE = new AdInitListener();

     @Override
     public final void onInitializationComplete(InitializationStatus status) {
          Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
          for (String adapterClass : statusMap.keySet()) {
               AdapterStatus adapterStatus = statusMap.get(adapterClass);
          }
     }
}
