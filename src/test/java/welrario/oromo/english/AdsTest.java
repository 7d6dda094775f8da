/*
 * Drives MainActivity and TranslateActivity through their lifecycles under Robolectric and checks
 * the ads they hold: the app-open ad kept by MyApplication's AppOpenManager, the banner in each
 * container, and the interstitial. Tests read the static shows counters before acting and compare
 * the change, because those counters carry over between tests. The main looper is idled after
 * setup and after actions so that posted load and show work runs before the asserts.
 */
package welrario.oromo.english;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static void idle() { shadowOf(getMainLooper()).idle(); }

    private static AdView banner(FrameLayout container) {
        // Exactly one child is required, so a duplicate banner in a container fails the test.
        assertEquals(1, container.getChildCount());
        return (AdView) container.getChildAt(0);
    }

    @Test public void appOpenAdShowsOnceWhenAppComesBackAndNextLoads() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MyApplication.AppOpenManager m = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        AppOpenAd first = m.appOpenAd;
        assertNotNull(first);
        int shows = AppOpenAd.shows;
        // Sending the activity to the background and bringing it back triggers the app-open ad.
        // The test expects one show, the showing flag cleared afterwards, and a different ad
        // object loaded for next time.
        c.pause().stop().restart().start().resume();
        idle();
        assertEquals(shows + 1, AppOpenAd.shows);
        assertFalse(m.isShowingAd);
        assertNotNull(m.appOpenAd);
        assertNotSame(first, m.appOpenAd);
    }

    @Test public void bannersSitInContainersAndFollowTheScreen() {
        assertNotNull(banner(Robolectric.buildActivity(MainActivity.class).setup().get().adContainer));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("strLang1", "water").putExtra("strLang2", "bishaan")
                .putExtra("tagLang1", "en").putExtra("tagLang2", "om").putExtra("Fav", "0");
        ActivityController<TranslateActivity> c = Robolectric.buildActivity(TranslateActivity.class, i).setup();
        AdView top = banner(c.get().findViewById(R.id.top_ad_view_container));
        AdView bottom = banner(c.get().findViewById(R.id.ad_view_container));
        c.pause();
        assertTrue(top.paused && bottom.paused);
        c.resume();
        assertFalse(top.paused || bottom.paused);
        c.pause().stop().destroy();
        assertTrue(top.destroyed && bottom.destroyed);
    }

    @Test public void interstitialIsShownAndTheNextLoaded() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        int shows = InterstitialAd.shows;
        a.showInterstitialAd();
        idle();
        // There is no idling between the first idle and this call, so the count rises by two only
        // if the ad reloaded during that idle is already in place.
        a.showInterstitialAd();
        assertEquals(shows + 2, InterstitialAd.shows);
    }
}
