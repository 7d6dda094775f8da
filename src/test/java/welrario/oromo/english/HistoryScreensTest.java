/*
 * Runs the same checks against HistoryActivity and Favoritectivity, both ActivityHolder screens
 * backed by the translator table through DatabaseHelper. Helpers seed two rows, open a screen and
 * let its main-looper work finish, read a row's text through the list adapter, and count the
 * table's rows directly. Delete flows go through askDelete or the menu, then dialogWithNativeAd,
 * then answer. That follows the screen's order: the dialog shows with the banners hidden, the
 * native ad arrives on idle, and a button press closes the dialog. History lists every row, while
 * favourites list only rows with fav "1".
 */
package welrario.oromo.english;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.translate.handlers.DatabaseHelper;
import base.ActivityHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The history and favourites screens (issue 5), each test on both. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    /**
     * Tests loop over this list so that each behaviour is checked on both screens with the same
     * helpers.
     */
    private static final List<Class<? extends ActivityHolder>> SCREENS =
            Arrays.asList(HistoryActivity.class, Favoritectivity.class);

    /** Two rows: "water" a favourite, "bread" not. */
    private static void insertRows() {
        // Rows are written through the app's own helper, which gives them ids 1 and 2 in insert
        // order; the row-click test relies on those ids.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        db.insert("water", "bishaan", "en", "om", "1");
        db.insert("bread", "buddeena", "en", "om", "0");
        db.close();
    }

    private static ActivityHolder open(Class<? extends ActivityHolder> screen) {
        ActivityHolder a = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static ListView list(ActivityHolder a) { return a.findViewById(R.id.list); }

    private static String row(ActivityHolder a, int i) {
        // Asking the adapter for a fresh row view gives the text the screen would bind, without
        // the ListView having to lay itself out.
        View v = list(a).getAdapter().getView(i, null, list(a));
        return ((TextView) v.findViewById(R.id.tvHistoryName)).getText().toString();
    }

    private static int rowsInTable() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        // Counts every row whatever its fav value, so it shows what was actually deleted rather
        // than what a screen lists.
        return db.database.rawQuery("select * from translator", null).getCount();
    }

    private static boolean adsVisible(ActivityHolder a) {
        return ((FrameLayout) a.findViewById(R.id.ad_view_container)).getVisibility() == View.VISIBLE
                && ((FrameLayout) a.findViewById(R.id.top_ad_view_container)).getVisibility() == View.VISIBLE;
    }

    /** Opens the dialog and checks that the native ad sits in it and the banners are hidden. */
    private static AlertDialog dialogWithNativeAd(ActivityHolder a) {
        // The dialog must be showing and both banners hidden before idling; the native ad is
        // expected in the placeholder only after main-looper work has run.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(adsVisible(a));
        shadowOf(getMainLooper()).idle();
        FrameLayout slot = d.findViewById(R.id.fl_adplaceholder);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        return d;
    }

    private static AlertDialog askDelete(ActivityHolder a, int i) {
        list(a).getAdapter().getView(i, null, list(a)).findViewById(R.id.delete).performClick();
        return dialogWithNativeAd(a);
    }

    private static void answer(AlertDialog d, int button) {
        // Idling lets the button's handler finish its reload and ad changes before the dialog is
        // checked as closed.
        d.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test public void rowsShowSourceThenTranslationAndAnEmptyTableShowsTheLabel() {
        for (Class<? extends ActivityHolder> screen : SCREENS) {
            TextView label = open(screen).findViewById(R.id.tvHistory);
            assertEquals(View.VISIBLE, label.getVisibility());
            assertTrue(label.getText().toString().startsWith("No "));
        }
        insertRows();
        ActivityHolder history = open(HistoryActivity.class);
        // With two rows inserted, history shows both in insert order and hides the empty-state
        // label.
        assertEquals(2, list(history).getAdapter().getCount());
        assertEquals("water\n\nbishaan", row(history, 0));
        assertEquals("bread\n\nbuddeena", row(history, 1));
        assertEquals(View.GONE, history.findViewById(R.id.tvHistory).getVisibility());
        ActivityHolder favorites = open(Favoritectivity.class);
        // Only the row inserted with fav "1" reaches the favourites list.
        assertEquals(1, list(favorites).getAdapter().getCount());
        assertEquals("water\n\nbishaan", row(favorites, 0));
    }

    @Test public void tappingARowOpensTranslateActivityWithThatRow() {
        insertRows();
        for (Class<? extends ActivityHolder> screen : SCREENS) {
            ActivityHolder a = open(screen);
            int last = list(a).getAdapter().getCount() - 1;
            // Clicks the last row. On history that is bread, with id 2 and fav 0; on favourites it
            // is the only row, water, with id 1 and fav 1.
            list(a).performItemClick(null, last, 0);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(TranslateActivity.class.getName(), i.getComponent().getClassName());
            boolean history = screen == HistoryActivity.class;
            assertEquals(history ? "2" : "1", i.getStringExtra("ID"));
            assertEquals(history ? "bread" : "water", i.getStringExtra("strLang1"));
            assertEquals(history ? "buddeena" : "bishaan", i.getStringExtra("strLang2"));
            assertEquals("en", i.getStringExtra("tagLang1"));
            assertEquals("om", i.getStringExtra("tagLang2"));
            assertEquals(history ? "0" : "1", i.getStringExtra("Fav"));
        }
    }

    @Test public void yesDeletesThatRowReloadsAndShowsTheAds() {
        insertRows();
        ActivityHolder history = open(HistoryActivity.class);
        answer(askDelete(history, 1), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list(history).getAdapter().getCount());
        assertEquals("water\n\nbishaan", row(history, 0));
        assertTrue(adsVisible(history));

        // Deleting water from favourites removes the table row itself, not just its fav mark,
        // since the table count then drops to zero.
        ActivityHolder favorites = open(Favoritectivity.class);
        answer(askDelete(favorites, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list(favorites).getAdapter().getCount());
        assertTrue(adsVisible(favorites));
        assertEquals(0, rowsInTable());
    }

    @Test public void noKeepsTheRowsAndShowsTheAds() {
        insertRows();
        for (Class<? extends ActivityHolder> screen : SCREENS) {
            ActivityHolder a = open(screen);
            answer(askDelete(a, 0), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(adsVisible(a));
        }
        // Answering No on both screens leaves both seeded rows in place.
        assertEquals(2, rowsInTable());
    }

    @Test public void deleteAllFromTheMenuAsksAndYesEmptiesTheList() {
        for (Class<? extends ActivityHolder> screen : SCREENS) {
            // Rows are seeded again on each pass because the previous screen's Yes emptied the
            // table.
            insertRows();
            ActivityHolder a = open(screen);
            shadowOf(a).clickMenuItem(R.id.action_delete_all_data);
            // No comes first to show that the dialog alone changes nothing; Yes then empties both
            // the table and the list and brings the empty label back.
            answer(dialogWithNativeAd(a), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(adsVisible(a));
            assertEquals(2, rowsInTable());
            shadowOf(a).clickMenuItem(R.id.action_delete_all_data);
            answer(dialogWithNativeAd(a), DialogInterface.BUTTON_POSITIVE);
            assertTrue(adsVisible(a));
            assertEquals(0, rowsInTable());
            assertEquals(0, list(a).getAdapter().getCount());
            assertEquals(View.VISIBLE, a.findViewById(R.id.tvHistory).getVisibility());
        }
    }

    @Test public void upFinishesTheScreen() {
        for (Class<? extends ActivityHolder> screen : SCREENS) {
            ActivityHolder a = open(screen);
            // android.R.id.home is the action bar's up item, and handling it must finish the
            // screen.
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(a.isFinishing());
        }
    }
}
