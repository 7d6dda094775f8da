package welrario.oromo.english;

import app.translate.handlers.ActionDialogClickListener;
import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.DialogClickListener;
import app.translate.handlers.FavoriteEntry;
import app.translate.handlers.FavoriteItemClickListener;
import app.translate.handlers.HistoryDeleteListener;
import app.translate.handlers.NativeAdLoadListener;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import base.ActivityHolder;

import common.FavoriteStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists rows of the translator table whose fav column is "1". Shows adaptive banners at the top
 * and bottom, preloads an interstitial, and shows a native ad inside the delete-all dialog.
 */
public class Favoritectivity extends ActivityHolder {
    public static final int Default_index = 0;
    public FrameLayout adContainer;
    public AdView adView;
    public FrameLayout adContainerTop;
    public DatabaseHelper dbhelper;
    public ListView list;
    public InterstitialAd mInterstitialAd;
    public AdView mTopAdView;
    public TextView tvEmptyHistory;

    class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        InterstitialLoadCallback() {
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Favoritectivity.this.mInterstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // After a failed load this is null, so every use of mInterstitialAd must check for
            // null first.
            Favoritectivity.this.mInterstitialAd = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        this.dbhelper = new DatabaseHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Favorite List");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        this.tvEmptyHistory = (TextView) findViewById(R.id.tvHistory);
        this.adContainerTop = (FrameLayout) findViewById(R.id.top_ad_view_container);
        this.mTopAdView = new AdView(this);
        this.mTopAdView.setAdUnitId(getResources().getString(R.string.admob_topbanner));
        this.adContainerTop.addView(this.mTopAdView);
        AdSize adSize = getAdSize();
        this.mTopAdView.setAdSize(adSize);
        this.mTopAdView.loadAd(new AdRequest.Builder().build());
        // loadHistory assigns this.list with its first statement. The click listener set at the
        // end of onCreate depends on that, so the listener must stay after this call.
        try {
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        this.adContainer.addView(this.adView);
        Bundle extras = new Bundle();
        adSize = getAdSize();
        this.adView.setAdSize(adSize);
        // Asks AdMob for a collapsible banner anchored at the bottom. The extra applies only to
        // this request; the top banner's request carries no extras.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        this.adView.loadAd(adRequest);

        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), new AdRequest.Builder().build(), new InterstitialLoadCallback());
        this.list.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete_all_data) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.delete_all_data));
            alertDialog.setIcon(R.drawable.ic_delete_forever_black_48dp);
            View view = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);

            // Both banner containers are hidden before the native ad is loaded into the dialog's
            // view. This method does not make them visible again.
            this.adContainer.setVisibility(View.GONE);
            this.adContainerTop.setVisibility(View.GONE);
            AdLoader.Builder builderntv = new AdLoader.Builder(this, getResources().getString(R.string.admob_nativeid));
            builderntv.forNativeAd(new NativeAdLoadListener(this, view, Default_index));
            AdLoader adLoader = builderntv.build();
            adLoader.loadAd(new AdRequest.Builder().build());

            alertDialog.setPositiveButton("Yes", new ActionDialogClickListener(this, Default_index));

            alertDialog.setNegativeButton("NO", new DialogClickListener(this, Default_index));
            alertDialog.show();
        } else {
            finish();
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Runs from onCreate, onRestart and onResume, so a fresh start loads the list twice. Each run
     * replaces FavoriteStore.favoriteItemList and the adapter.
     */
    public final void loadHistory() {
        this.list = (ListView) findViewById(R.id.list);
        // The shared list is reset first. If reading a row throws, callers catch the exception,
        // the list stays empty, and the adapter set earlier is kept.
        FavoriteStore.favoriteItemList = new ArrayList<>();
        ArrayList<FavoriteEntry> entries = new ArrayList<>();
        this.dbhelper.open();
        Cursor cur = this.dbhelper.db.rawQuery("select * from translator where fav = ? ", new String[]{"1"});
        cur.moveToFirst();
        if (cur.getCount() > 0) {
            this.tvEmptyHistory.setVisibility(View.GONE);
            int i = 0;
            while (i < cur.getCount()) {
                FavoriteEntry item = new FavoriteEntry();
                // trim() throws on a null column value. One such row aborts the whole load.
                String foo9 = cur.getString(cur.getColumnIndex("_id")).trim();

                String foo1 = cur.getString(cur.getColumnIndex("strlang1")).trim();

                String foo2 = cur.getString(cur.getColumnIndex("strlang2")).trim();

                String foo3 = cur.getString(cur.getColumnIndex("taglang1")).trim();

                String foo4 = cur.getString(cur.getColumnIndex("taglang2")).trim();
                String foo5 = cur.getString(cur.getColumnIndex("fav")).trim();
                item.id = foo9;
                // strlang1 becomes the translation and strlang2 the favorite text. HistoryAdapter
                // shows them in that order.
                item.translation = foo1;

                item.favText = foo2;
                item.tag = foo3;
                item.tag2 = foo4;
                item.fav = foo5;
                entries.add(item);
                cur.moveToNext();
                i++;
            }
            this.dbhelper.close();
        } else {
            // The empty-state label is shown only when the query returns no rows.
            this.tvEmptyHistory.setText("No Favorite Data Found");
            this.tvEmptyHistory.setVisibility(View.VISIBLE);
        }
        FavoriteStore.favoriteItemList = entries;
        // The adapter keeps a reference to the same list held in FavoriteStore, not a copy.
        this.list.setAdapter(new HistoryAdapter(this, FavoriteStore.favoriteItemList));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Both banners are destroyed before super.onDestroy(). Either may be null if onCreate
        // stopped early.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.mTopAdView != null) {
            this.mTopAdView.destroy();
        }
        super.onDestroy();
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
        try {
            // Reloading here shows favorites changed by another screen when this one returns to
            // the foreground.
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

    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Converts pixels to dp for the adaptive banner width. For example, 1080 px at density
        // 2.75 gives 392 dp after truncation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
    }

    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Every asset view is registered before setNativeAd at the end, so the layout must contain
        // all of these ids.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        MediaView mediaView = adView.getMediaView();
        MediaContent mediaContent = nativeAd.getMediaContent();
        // Throws if the ad has no media content. No assets after the headline are filled in that
        // case.
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);
        // A missing text asset is made INVISIBLE, so it keeps its space in the layout. A missing
        // icon uses GONE and collapses.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    public final class HistoryAdapter extends BaseAdapter {
        public final ArrayList<FavoriteEntry> items;
        public final Context mcontext;

        public HistoryAdapter(Context context, ArrayList<FavoriteEntry> entry) {
            this.mcontext = context;
            this.items = entry;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.mcontext
                    .getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.history_item, null);
            TextView tvHistory = (TextView) convertView.findViewById(R.id.tvHistoryName);
            ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Shows the translation, a blank line, then the favorite text in color #f50057.
            SpannableString str1 = new SpannableString(this.items.get(position).translation + "\n\n");
            builder.append(str1);
            SpannableString str2 = new SpannableString(this.items.get(position).favText);
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, str2.length(), 0);
            builder.append(str2);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so FavoriteStore.textSize is a size in scaled
            // pixels.
            tvHistory.setTextSize(2, FavoriteStore.textSize);
            tvHistory.setText(builder, TextView.BufferType.SPANNABLE);
            // The delete listener receives the row position, which indexes items and
            // FavoriteStore.favoriteItemList alike.
            delete.setOnClickListener(new HistoryDeleteListener(this, position, Default_index));
            return convertView;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }
    }
}
