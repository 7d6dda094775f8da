package welrario.oromo.english;

import app.translate.handlers.AdInitListener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application named in the manifest: it starts the ads SDK and keeps the app-open ad manager.
 */
public class MyApplication extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Marks the callbacks that belong to the app-open ad; AdLifecycleMarker.DEFAULT is the one in use.
     */
    public static final class LifecycleMarker {
    }

    /**
     * Loads an app-open ad and shows it when an activity comes to the front. The ad is used once:
     * InterstitialCallback drops it on dismissal or failure to show and loads the next.
     */
    public static class AppOpenManager implements Application.ActivityLifecycleCallbacks {

        public AppOpenAd appOpenAd;

        public boolean isShowingAd;

        public AppOpenManager(Application application) {
            application.registerActivityLifecycleCallbacks(this);
        }

        /**
         * Loading is asynchronous: appOpenAd stays null until the ad arrives, and a failed load
         * leaves it null.
         */
        public void loadAd(Activity activity) {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(activity, activity.getResources().getString(R.string.admob_appopen), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }
                    });
        }

        /**
         * With no ad yet, one is loaded for the next activity that comes to the front; a loaded ad
         * is shown unless one is already showing.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            if (appOpenAd == null) {
                loadAd(activity);
            } else if (!isShowingAd) {
                appOpenAd.setFullScreenContentCallback(new InterstitialCallback(this, activity));
                isShowingAd = true;
                appOpenAd.show(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
