/*
 * Exercises MainActivity's buttons, menu, back dialog, review flow and update flow under
 * Robolectric, with translation requests answered by TranslationServer, which is started once for
 * the class. Translation completes asynchronously, so translate and the paste test poll: they
 * sleep 50 ms and idle the main looper up to 200 times, about ten seconds, until output text or a
 * toast appears. Results are checked through the activity's fields, the latest toast, started
 * intents and the translator table as read by rows. tearDown undoes the failure setups that tests
 * make, by calling failing() with no names and clearing nextFailure.
 */
package welrario.oromo.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.translate.handlers.DatabaseHelper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import translate.TranslationServer;

/** The main screen's jobs, through MainActivity as the launcher builds it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt by setUp before every test through the full create, start and resume sequence.
     */
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; every test that translates depends on it answering.
        TranslationServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TranslationServer.failing();
        c1.e.nextFailure = null;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles so that click handlers which post work have finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks translate and waits for the background request's message. */
    private void translate(String text) throws InterruptedException {
        activity.inputText.setText(text);
        // Resetting toasts first means a toast from an earlier step cannot end the wait early.
        ShadowToast.reset();
        activity.findViewById(R.id.btnTranslate).performClick();
        // Stops at the first output text or toast, or after 200 rounds of 50 ms; the test then
        // asserts on whichever arrived.
        for (int i = 0; i < 200 && activity.outputText.length() == 0 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Cursor rows() {
        DatabaseHelper db = new DatabaseHelper(activity);
        db.open();
        // Columns are selected in this order so that tests can join indexes 0 to 4 into one
        // pipe-separated string.
        return db.database.rawQuery("select strlang1, strlang2, taglang1, taglang2, fav from translator", null);
    }

    @Test
    public void translateShowsOutputAndSavesHistoryRow() throws Exception {
        translate("Good morning water");
        assertEquals("gaarii ganama bishaan", activity.outputText.getText().toString());
        Cursor c = rows();
        assertTrue(c.moveToFirst());
        // fav is "0" because a plain translation saves a history row, not a favourite.
        assertEquals("Good morning water|gaarii ganama bishaan|en|om|0",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
    }

    @Test
    public void failedChainEmptyInputAndNoNetworkEachToast() throws Exception {
        // With all four named sources failing, the translation fails, the failure toast shows, and
        // no history row is saved.
        TranslationServer.failing("dj", "gtx", "dict", "mymemory");
        translate("water");
        assertEquals(activity.getString(R.string.translation_failed), toast());
        assertFalse(rows().moveToFirst());
        // Input made only of spaces counts as empty.
        translate("  ");
        assertEquals(activity.getString(R.string.enter_text), toast());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the check-connection toast is expected.
        shadowOf(cm).setActiveNetworkInfo(null);
        translate("water");
        assertEquals(activity.getString(R.string.check_internet_connnection), toast());
    }

    @Test
    public void pasteTranslatesClipboardTextOrAsksForIt() throws Exception {
        click(R.id.btnPaste);
        // An empty clipboard brings up the prompt to copy text first.
        assertEquals(activity.getString(R.string.please_copy_text), toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("key", "water"));
        activity.findViewById(R.id.btnPaste).performClick();
        // Paste puts the clip into the input and starts a translation, so this waits on the output
        // the same way translate does.
        for (int i = 0; i < 200 && activity.outputText.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("water", activity.inputText.getText().toString());
        assertEquals("bishaan", activity.outputText.getText().toString());
    }

    @Test
    public void copyAndClearButtons() {
        click(R.id.btnCopy);
        // Copy with nothing to copy is expected to show this exact text.
        assertEquals("No text to be copied", toast());
        activity.inputText.setText("water");
        activity.outputText.setText("bishaan");
        click(R.id.btnCopy);
        assertEquals(activity.getString(R.string.text_copied), toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the output text, not the input.
        assertEquals("bishaan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clearing the input is expected to clear the output as well.
        click(R.id.btnClearInput);
        assertEquals("", activity.inputText.getText().toString());
        assertEquals("", activity.outputText.getText().toString());
        activity.inputText.setText("water");
        activity.outputText.setText("bishaan");
        click(R.id.btnClearAll);
        assertEquals("", activity.inputText.getText().toString() + activity.outputText.getText());
    }

    @Test
    public void speakInputAndOutputEachInItsLanguage() {
        activity.inputText.setText("water");
        activity.outputText.setText("bishaan");
        click(R.id.btnToSpeach1);
        click(R.id.btnToSpeach2);
        for (TextToSpeech tts : new TextToSpeech[]{activity.inputTts, activity.outputTts}) {
            // Each engine's init listener is fired with SUCCESS after the clicks, and the test
            // then expects each one's spoken text and language: en for input, om for output.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        ShadowTextToSpeech in = shadowOf(activity.inputTts);
        ShadowTextToSpeech out = shadowOf(activity.outputTts);
        assertEquals("water en", in.getLastSpokenText() + " " + in.getCurrentLanguage().getLanguage());
        assertEquals("bishaan om", out.getLastSpokenText() + " " + out.getCurrentLanguage().getLanguage());
    }

    @Test
    public void favouriteAddsRowOnlyWithOutput() {
        click(R.id.btnAddToFavorites);
        assertFalse(rows().moveToFirst());
        // The trailing space is trimmed before saving, since the stored input is "water".
        activity.inputText.setText("water ");
        activity.outputText.setText("bishaan");
        click(R.id.btnAddToFavorites);
        Cursor c = rows();
        assertTrue(c.moveToFirst());
        assertEquals("water|bishaan|1", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(4));
        assertEquals("Add favorite successfully", toast());
    }

    @Test
    public void shareAndOtherAppStartTheirIntents() {
        activity.outputText.setText("bishaan");
        click(R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps a send intent in a chooser, and the output text travels as EXTRA_TEXT of the
        // inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bishaan", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.btnMoreApps);
        // More apps opens this app's store page by package name.
        assertEquals("market://details?id=welrario.oromo.english",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksToExitNoStaysYesLeaves() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exit dialog hides the banner container while it is shown; No brings the container
        // back without finishing.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Yes ends the process: the exit is caught here so that the test's JVM goes on.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only the exit is blocked.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Any System.exit call throws here instead, so the click stops at the exit and
                // control returns to the test.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        } finally {
            // Removing the manager in finally keeps it from affecting later tests in the same JVM.
            System.setSecurityManager(null);
        }
        // finish is expected to have been called before the exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewLaunchesFlowOrFallsBackToStorePage() {
        click(R.id.btnRate);
        Intent flow = shadowOf(activity).getNextStartedActivity();
        // With the review service working, Rate starts Play Core's dialog wrapper carrying a
        // confirmation intent.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        assertTrue(flow.hasExtra("confirmation_intent"));
        // Once nextFailure is set, the next Rate click must fall back to the store page.
        c1.e.nextFailure = new Exception("no review service");
        click(R.id.btnRate);
        assertEquals("market://details?id=welrario.oromo.english",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadedUpdateOffersRestartThatCompletesIt() {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        // Version code 2 is offered as available. The fake then walks through accept, download
        // start and download complete, after which a snackbar with a restart action is expected.
        fake.setUpdateAvailable(2);
        // Set before checkForUpdate so that the check goes through the fake.
        activity.actionHandler = fake;
        activity.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        View restart = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        restart.performClick();
        // Pressing restart completes the update, which FakeAppUpdateManager reports as its install
        // splash being visible.
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void settingsPairIsUsedByTheNextTranslation() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        assertEquals(Favoritectivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The settings screen is built from the started intent, so it runs as the menu opened it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ((ListPreference) fragment.findPreference("lan1")).setValue("om");
        ((ListPreference) fragment.findPreference("lan2")).setValue("en");
        // With the pair set to om then en, Bishaan must come back as water, so the next
        // translation uses the changed preferences.
        translate("Bishaan");
        assertEquals("water", activity.outputText.getText().toString());
    }
}
