/*
 * Android screen listing the rows of the translator table marked as favorites, with a top banner,
 * a bottom collapsible banner and an interstitial load. onCreate builds the views and ads, then
 * calls loadHistory, which rereads the favorite rows into the shared FavoriteStore list and
 * installs a new HistoryAdapter. onRestart and onResume call loadHistory again, so the list shows
 * changes made while the screen was hidden. The ad views follow the activity lifecycle: they are
 * paused in onPause, resumed in onResume and destroyed in onDestroy. The options menu offers a
 * delete-all action, and any other item closes the screen.
 */
package welrario.oromo.english;

import app.translate.handlers.ActionDialogClickListener;
import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.DialogClickListener;
import app.translate.handlers.FavoriteEntry;
import app.translate.handlers.FavoriteItemClickListener;
import app.translate.handlers.NativeAdLoadListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.ActivityHolder;

import store.FavoriteStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class Favoritectivity extends ActivityHolder {
    public static final int DEFAULT_INDEX = 0;
    public FrameLayout adContainer;
    public AdView adView;
    public FrameLayout topAdContainer;
    public DatabaseHelper dbHelper;
    public ListView list;
    public AdView mTopAdView;
    public TextView tvEmptyHistory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The helper must exist before loadHistory runs, because loadHistory passes it to
        // readRows.
        this.dbHelper = new DatabaseHelper(this);
        setUpToolbar("Favorite List");
        this.tvEmptyHistory = findViewById(R.id.tvHistory);
        this.topAdContainer = findViewById(R.id.top_ad_view_container);
        this.mTopAdView = new AdView(this);
        this.mTopAdView.setAdUnitId(getResources().getString(R.string.admob_topbanner));
        this.topAdContainer.addView(this.mTopAdView);
        AdSize adSize = getAdSize();
        this.mTopAdView.setAdSize(adSize);
        this.mTopAdView.loadAd(new AdRequest.Builder().build());
        // Any exception from loading is printed and swallowed so the bottom banner and
        // interstitial below are still set up.
        try {
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.adContainer = findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        this.adContainer.addView(this.adView);
        Bundle extras = new Bundle();
        adSize = getAdSize();
        this.adView.setAdSize(adSize);
        // Asks AdMob for a collapsible banner anchored at the bottom edge. The extras are attached
        // with addNetworkExtrasBundle keyed by AdMobAdapter.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        this.adView.loadAd(adRequest);

        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), new AdRequest.Builder().build(), new InterstitialLoadCallback());
        // list is assigned inside loadHistory by findViewById, so this line depends on that call
        // having run first.
        this.list.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete_all_data) {
            // Delete-all inflates a fresh dialog view and gives the same view to the native ad
            // listener and to askDeleteAll, along with both ad containers.
            View view = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
            askDeleteAll(view, new NativeAdLoadListener(this, view, DEFAULT_INDEX), new ActionDialogClickListener(this, DEFAULT_INDEX),
                    new DialogClickListener(this, DEFAULT_INDEX), this.adContainer, this.topAdContainer);
        } else {
            // Any other menu item finishes the activity.
            finish();
        }
        return super.onContextItemSelected(item);
    }

    public final void loadHistory() {
        this.list = findViewById(R.id.list);
        // While readRows runs, the shared list is an empty list rather than the previous rows. It
        // is then replaced by the rows returned.
        FavoriteStore.favoriteItemList = new ArrayList<>();
        // Selects rows whose fav column equals "1", bound as a query argument. The empty-state
        // text view and its message are passed along with the helper.
        ArrayList<FavoriteEntry> entries = readRows(this.dbHelper, this.tvEmptyHistory, "No Favorite Data Found",
                "select * from translator where fav = ? ", "1");
        FavoriteStore.favoriteItemList = entries;
        this.list.setAdapter(new HistoryAdapter(this, FavoriteStore.favoriteItemList));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The ad views stay null if onCreate never reached their creation, so each one is checked
        // before it is destroyed.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.mTopAdView != null) {
            this.mTopAdView.destroy();
        }
        super.onDestroy();
        // Requests a garbage collection after teardown, which the JVM is free to ignore.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        if (this.mTopAdView != null) {
            this.mTopAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            loadHistory();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload failures are silently ignored here and in onRestart. The ads are resumed either
        // way.
        try {
            loadHistory();
        } catch (Exception ignored) {
        }
        if (this.adView != null) {
            this.adView.resume();
        }
        if (this.mTopAdView != null) {
            this.mTopAdView.resume();
        }
    }

    public final class HistoryAdapter extends RowsAdapter {
        public final Favoritectivity outer = Favoritectivity.this;

        public HistoryAdapter(Context context, ArrayList<FavoriteEntry> entry) {
            super(context, entry, DEFAULT_INDEX);
        }
    }
}
