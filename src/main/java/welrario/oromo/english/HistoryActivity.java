/*
 * Shows every translation row, favourites included, as a list with a delete control on each row
 * and a delete-all menu action. loadHistory reads the whole table through readRows into
 * FavoriteStore.entries and wraps it in a HistoryListAdapter. onResume calls it, so the list is
 * rebuilt each time the screen comes forward, and DeleteConfirmListener calls it after each single
 * delete. onCreate sets up two banners and an interstitial, and the banners follow the activity's
 * pause, resume and destroy.
 */
package welrario.oromo.english;

import app.translate.handlers.ActionDialogClickListener;
import app.translate.handlers.AdCallbackDispatcher;
import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.DialogClickListener;
import app.translate.handlers.FavoriteEntry;
import app.translate.handlers.HistoryItemClickListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.ActivityHolder;

import store.FavoriteStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * Lists every row of the translator table: Favoritectivity's twin, with the same banners,
 * interstitial and delete dialogs.
 */
public class HistoryActivity extends ActivityHolder {
    public FrameLayout bottomAdContainer;
    public FrameLayout topAdContainer;
    public AdView adView;
    public AdView mTopAdView;
    public DatabaseHelper dbHelper;
    public ListView list;
    public TextView tvEmptyHistory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setUpToolbar("History List");
        this.dbHelper = new DatabaseHelper(this);
        this.list = findViewById(R.id.list);
        this.tvEmptyHistory = findViewById(R.id.tvHistory);
        this.topAdContainer = findViewById(R.id.top_ad_view_container);
        this.bottomAdContainer = findViewById(R.id.ad_view_container);
        // The top banner is requested without the collapsible extra and the bottom one as a
        // collapsible banner anchored at the bottom; both views are kept for the lifecycle calls
        // below.
        this.mTopAdView = addBanner(this.topAdContainer, R.string.admob_topbanner, null);
        this.adView = addBanner(this.bottomAdContainer, R.string.admob_banner, "bottom");
        // The loaded ad lands in the inherited interstitialAd field, or that field becomes null if
        // loading fails.
        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), new AdRequest.Builder().build(), new InterstitialLoadCallback());
        this.list.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item except delete-all, the toolbar's up button included, closes the screen.
        if (item.getItemId() != R.id.action_delete_all_data) {
            finish();
            return super.onOptionsItemSelected(item);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
        // The dispatcher with code 1 is the native-ad listener for this dialog's view;
        // askDeleteAll hides both banner containers and leaves showing them again to the two
        // answer listeners.
        askDeleteAll(view, new AdCallbackDispatcher(this, view, 1), new DialogClickListener(this, 1),
                new ActionDialogClickListener(this, 2), this.bottomAdContainer, this.topAdContainer);
        return true;
    }

    /** Lists every row; FavoriteStore.entries holds them in the list's order. */
    public final void loadHistory() {
        // The query has no where clause or order by, so favourites appear too, in the order SQLite
        // returns them; a new list replaces FavoriteStore.entries each time.
        FavoriteStore.entries = readRows(this.dbHelper, this.tvEmptyHistory, "No History Data Found", "select * from translator");
        this.list.setAdapter(new HistoryListAdapter(FavoriteStore.entries));
    }

    @Override
    public final void onPause() {
        this.adView.pause();
        this.mTopAdView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here shows the rows that other screens added while this one was away.
        loadHistory();
        this.adView.resume();
        this.mTopAdView.resume();
    }

    @Override
    public final void onDestroy() {
        this.adView.destroy();
        this.mTopAdView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    public final class HistoryListAdapter extends RowsAdapter {
        public final HistoryActivity outer = HistoryActivity.this;

        public HistoryListAdapter(ArrayList<FavoriteEntry> entries) {
            // deleteType 1 marks this as the history adapter for HistoryDeleteListener, and outer
            // gives DeleteConfirmListener this activity's helper, loadHistory and containers.
            super(HistoryActivity.this, entries, 1);
        }
    }
}
