package store;

import android.util.Log;

import app.translate.handlers.FavoriteEntry;

import java.util.ArrayList;

/**
 * The app's one static holder: the text size of the lists and texts, the translation screen's
 * interstitial counter, the latest translation, and the rows that the history and favourites
 * screens list.
 */
public final class FavoriteStore {
    /** Text size in scaled pixels. */
    public static float textSize = 18f;
    public static int adCounter = 0;
    public static String translation = "";
    /** History rows, in the order that HistoryActivity lists them. */
    public static ArrayList<FavoriteEntry> entries = new ArrayList<>();
    /** Favourite rows, in the order that Favoritectivity lists them. */
    public static ArrayList<FavoriteEntry> favoriteItemList = new ArrayList<>();

    public static void logDebug(String message) {
        Log.d("FavoriteStore", message);
    }
}
