package handlers;

import welrario.oromo.english.MyApplication;

/**
 * Holds the one marker that every app-open ad callback keeps.
 */
public final class AdLifecycleMarker {

    public static final MyApplication.LifecycleMarker DEFAULT = new MyApplication.LifecycleMarker();
}
