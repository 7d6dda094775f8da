/*
 * Tests TranslateActivity as it is opened from history or favourites: a saved pair arrives in
 * intent extras, and the screen shows, copies, shares, speaks and toggles a favourite for it.
 * build fills the same extras each time, with id 1 and an en to om pair. The reset before each
 * test zeroes FavoriteStore.adCounter, the shared count that activity creation and copy clicks
 * advance toward the interstitial. click idles the main looper and returns the latest toast, so
 * the results of posted work are visible.
 */
package welrario.oromo.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.translate.handlers.DatabaseHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import store.FavoriteStore;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    @Before public void reset() { FavoriteStore.adCounter = 0; }

    private ActivityController<TranslateActivity> build(String in, String out, String fav) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("ID", "1").putExtra("strLang1", in).putExtra("strLang2", out)
                .putExtra("tagLang1", "en").putExtra("tagLang2", "om").putExtra("Fav", fav);
        // Each call builds a new activity through full setup, which by itself adds one to the ad
        // counter.
        return Robolectric.buildActivity(TranslateActivity.class, i).setup();
    }

    private TranslateActivity open(String in, String out, String fav) {
        return build(in, out, fav).get();
    }

    private String click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String clip(TranslateActivity a) {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so a clip must already be present.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test public void showsPairAndUpCloses() {
        TranslateActivity a = open("water", "bishaan", "0");
        assertEquals("water", a.inputText.getText().toString());
        assertEquals("bishaan", a.outputText.getText().toString());
        // The tags en and om are shown as their language names.
        assertEquals("English", a.langTxt1.getText().toString());
        assertEquals("Oromo", a.langTxt2.getText().toString());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test public void rotationRebuildsFromExtras() {
        ActivityController<TranslateActivity> c = build("water", "bishaan", "0");
        View before = c.get().outputText;
        AdView top = c.get().topAdView, bottom = c.get().mAdView;
        // Switching to landscape and applying the change recreates the activity, so the views and
        // banners are new objects.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertNotSame(before, c.get().outputText);
        // The old banners must be destroyed and the new ones left alive.
        assertTrue(top.destroyed && bottom.destroyed);
        assertFalse(c.get().topAdView.destroyed || c.get().mAdView.destroyed);
        assertEquals("bishaan", c.get().outputText.getText().toString());
        assertEquals("Oromo", c.get().langTxt2.getText().toString());
        // The count is 2 because each of the two creations adds one.
        assertEquals(2, FavoriteStore.adCounter);
    }

    @Test public void copiesInputAndOutput() {
        TranslateActivity a = open("water", "bishaan", "0");
        assertEquals("Copied to Clipboard!", click(a.topCopyBtn));
        assertEquals("water", clip(a));
        assertEquals("Copied to Clipboard!", click(a.copyBtn));
        assertEquals("bishaan", clip(a));
        TranslateActivity empty = open("", "", "0");
        assertEquals("No text to be copied", click(empty.topCopyBtn));
        // Reset so that the second check cannot pass on the first toast's text.
        ShadowToast.reset();
        assertEquals("No text to be copied", click(empty.copyBtn));
    }

    @Test public void sharesOutput() {
        TranslateActivity a = open("water", "bishaan", "0");
        a.share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as EXTRA_INTENT, with the output text inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bishaan", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private ShadowTextToSpeech ready(TextToSpeech tts) {
        ShadowTextToSpeech s = shadowOf(tts);
        // Fires the engine's init listener with SUCCESS, after which the test expects the engine
        // to have spoken and set its locale.
        s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return s;
    }

    @Test public void speaksEachTextInItsLanguage() {
        TranslateActivity a = open("water", "bishaan", "0");
        a.speakBtn1.performClick();
        ShadowTextToSpeech in = ready(a.engine1);
        assertEquals("water", in.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("en"), in.getCurrentLanguage());
        a.speakBtn2.performClick();
        ShadowTextToSpeech out = ready(a.engine2);
        assertEquals("bishaan", out.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("om"), out.getCurrentLanguage());
    }

    private String favOf(String in) {
        DatabaseHelper h = new DatabaseHelper(RuntimeEnvironment.getApplication());
        h.open();
        // The cursor is closed by try-with-resources, and a missing row gives null.
        try (Cursor c = h.database.rawQuery("select fav from translator where strlang1 = ?", new String[]{in})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test public void togglesFavouriteBothWays() {
        TranslateActivity saved = open("water", "bishaan", "1");
        // The row is inserted through the activity's own helper so that the toggle finds water
        // already marked 1.
        saved.activityHelper.open();
        saved.activityHelper.insert("water", "bishaan", "en", "om", "1");
        // A saved favourite toggles off to fav 0. A screen opened with fav 0 and no row toggles
        // on, leaving a fire row with fav 1.
        assertEquals("Remove favorite successfully", click(saved.favBtn));
        assertEquals("0", favOf("water"));
        TranslateActivity fresh = open("fire", "ibidda", "0");
        assertEquals("Add favorite successfully", click(fresh.favBtn));
        assertEquals("1", favOf("fire"));
    }

    @Test public void interstitialLoadsAtSixShowsAtSeven() {
        TranslateActivity a = open("water", "bishaan", "0");
        // Opening adds one, so five copies leave the counter at 6 with no ad yet. The sixth copy
        // loads the interstitial, and the seventh shows it and resets the counter to 0.
        for (int i = 0; i < 5; i++) click(a.copyBtn);
        assertEquals(6, FavoriteStore.adCounter);
        assertNull(a.app_InterstitialAd);
        click(a.copyBtn);
        assertNotNull(a.app_InterstitialAd);
        int shown = InterstitialAd.shows;
        click(a.copyBtn);
        assertEquals(shown + 1, InterstitialAd.shows);
        assertEquals(0, FavoriteStore.adCounter);
    }
}
