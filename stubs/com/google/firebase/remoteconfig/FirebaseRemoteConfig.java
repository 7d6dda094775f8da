// Stand-in for Firebase Remote Config, which no registry serves: no fetch from a server, so every
// key answers the default value that the app sets.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
    }

    /** The value under key, or "" when the app set none. */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }
}
