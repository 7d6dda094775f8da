/*
 * Base activity that the app's screens extend, holding ads, list and dialog helpers that work on
 * the calling activity's own views and resources. readRows queries the translator table into
 * FavoriteEntry objects, and RowsAdapter renders such a list and attaches a HistoryDeleteListener
 * to each row. askDeleteAll hides the screen's two banner containers, then starts a native ad load
 * whose listener fills the dialog view. addBanner sizes each banner with getAdSize, and
 * populateNativeAdView binds a loaded native ad to the ad_unified layout's views.
 * InterstitialLoadCallback stores a loaded interstitial in interstitialAd on the enclosing
 * activity.
 */
package base;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.FavoriteEntry;
import app.translate.handlers.HistoryDeleteListener;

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

import store.FavoriteStore;

import welrario.oromo.english.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Base of the app's screens: the adaptive banner size and the native ad view that the screens and
 * their dialogs share, and the pieces of the two list screens (history and favourites).
 */
public class ActivityHolder extends AppCompatActivity {
    /**
     * Holds the most recently loaded interstitial of this activity instance; it stays null until
     * InterstitialLoadCallback reports a successful load.
     */
    public InterstitialAd interstitialAd;

    /**
     * An inner, non-static class, so its callbacks write the interstitialAd field of the activity
     * that created it.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public InterstitialLoadCallback() {
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // A later successful load replaces the reference kept from an earlier one.
            ActivityHolder.this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // After a failed load this is null, so every use of interstitialAd must check for
            // null first.
            ActivityHolder.this.interstitialAd = null;
        }
    }

    /** Puts the toolbar up as the action bar, titled title, with the up button. */
    public final void setUpToolbar(String title) {
        // The current layout must contain R.id.toolbar; otherwise findViewById returns null and
        // setTitle throws a NullPointerException.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
    }

    /**
     * Reads the rows of the translator table that sql selects (args fill its ?s). When there are
     * none, emptyLabel shows emptyText.
     */
    public static ArrayList<FavoriteEntry> readRows(DatabaseHelper dbHelper, TextView emptyLabel, String emptyText, String sql, String... args) {
        // The result is never null: with no matching rows the caller gets an empty list.
        ArrayList<FavoriteEntry> entries = new ArrayList<>();
        // open() assigns dbHelper.database, which rawQuery needs, so this must come before the
        // query.
        dbHelper.open();
        Cursor cur = dbHelper.database.rawQuery(sql, args);
        // The loop counts rows with getCount and steps with moveToNext, so the cursor must start
        // on the first row.
        cur.moveToFirst();
        if (cur.getCount() > 0) {
            emptyLabel.setVisibility(View.GONE);
            int i = 0;
            while (i < cur.getCount()) {
                FavoriteEntry item = new FavoriteEntry();
                // Every column is read as a string and trimmed, so the integer _id arrives as text
                // such as "7" and stored text loses surrounding whitespace.
                String id = cur.getString(cur.getColumnIndex("_id")).trim();

                String strLang1 = cur.getString(cur.getColumnIndex("strlang1")).trim();

                String strLang2 = cur.getString(cur.getColumnIndex("strlang2")).trim();

                String tagLang1 = cur.getString(cur.getColumnIndex("taglang1")).trim();

                String tagLang2 = cur.getString(cur.getColumnIndex("taglang2")).trim();
                String fav = cur.getString(cur.getColumnIndex("fav")).trim();
                item.id = id;
                // strlang1 is the source text and strlang2 its translation. RowsAdapter shows
                // them in that order.
                item.strLang1 = strLang1;

                item.strLang2 = strLang2;
                item.tagLang1 = tagLang1;
                item.tagLang2 = tagLang2;
                item.fav = fav;
                entries.add(item);
                cur.moveToNext();
                i++;
            }
            dbHelper.close();
        } else {
            // Only the empty case changes the label's text; with rows the label is hidden and its
            // text left as it was.
            emptyLabel.setText(emptyText);
            emptyLabel.setVisibility(View.VISIBLE);
        }
        return entries;
    }

    /**
     * Shows the delete-all dialog around view, whose native ad nativeAdListener puts in; yes and no
     * are the screen's answers.
     */
    public final void askDeleteAll(View view, NativeAd.OnNativeAdLoadedListener nativeAdListener, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no, FrameLayout bottomAdContainer, FrameLayout topAdContainer) {
        // The dialog wraps the caller's view, so that view must not already have a parent.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.delete_all_data));
        alertDialog.setIcon(R.drawable.ic_delete_forever_black_48dp);
        alertDialog.setView(view);
        // Back presses and touches outside do not dismiss the dialog, so it closes only through
        // the Yes or No buttons.
        alertDialog.setCancelable(false);

        // Both banner containers are hidden before the native ad is loaded into the dialog's
        // view. This method does not make them visible again: the answers do.
        bottomAdContainer.setVisibility(View.GONE);
        topAdContainer.setVisibility(View.GONE);
        // Each call builds a new AdLoader, so opening the dialog again starts a further native ad
        // request.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.admob_nativeid));
        adLoaderBuilder.forNativeAd(nativeAdListener);
        AdLoader adLoader = adLoaderBuilder.build();
        // The load is asynchronous: the dialog is shown below before the ad arrives, and
        // nativeAdListener fills the view later.
        adLoader.loadAd(new AdRequest.Builder().build());

        alertDialog.setPositiveButton("Yes", yes);

        alertDialog.setNegativeButton("NO", no);
        alertDialog.show();
    }

    /**
     * Puts a new adaptive banner into container and loads it; collapsible, when not null, asks
     * for a collapsible banner anchored there.
     */
    public final AdView addBanner(FrameLayout container, int adUnitId, String collapsible) {
        // A new AdView is made on each call, so calling this twice with one container leaves two
        // banners in it.
        AdView banner = new AdView(this);
        banner.setAdUnitId(getResources().getString(adUnitId));
        container.addView(banner);
        // The size is set before loadAd, which needs a size, and comes from the current window
        // width.
        banner.setAdSize(getAdSize());
        AdRequest.Builder request = new AdRequest.Builder();
        // For example, collapsible "bottom" sends the extra collapsible=bottom through the AdMob
        // adapter; null sends a plain request.
        if (collapsible != null) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", collapsible);
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        banner.loadAd(request.build());
        return banner;
    }

    /**
     * Turns the screen width from pixels to density-independent pixels: 1080 px at density 2.625
     * gives 411 dp after the int cast drops the fraction.
     */
    public AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Registering the asset views on the NativeAdView comes first, so the getters below return
        // them and the SDK can relate clicks to them.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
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
        // requireNonNull throws a NullPointerException when the ad has no media content, before
        // setMediaContent is reached.
        Objects.requireNonNull(mediaContent);
        mediaView.setMediaContent(mediaContent);
        // A missing body, call to action, price, store, rating or advertiser is made INVISIBLE and
        // keeps its space in the layout; only a missing icon is set GONE and gives up its space.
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
        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The rows of a list screen. deleteType tells HistoryDeleteListener which screen's adapter this
     * is: 0 favourites, 1 history.
     */
    public abstract static class RowsAdapter extends BaseAdapter {
        /**
         * The list passed in is kept as is, not copied, so changes the caller makes to it change
         * what getView and getCount report.
         */
        public final ArrayList<FavoriteEntry> items;
        public final Context context;
        public final int deleteType;

        public RowsAdapter(Context context, ArrayList<FavoriteEntry> entry, int deleteType) {
            this.context = context;
            this.items = entry;
            this.deleteType = deleteType;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused.
            convertView = inflater.inflate(R.layout.history_item, null);
            TextView tvHistory = convertView.findViewById(R.id.tvHistoryName);
            ImageView delete = convertView.findViewById(R.id.delete);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Shows the source text, a blank line, then the translation in color #f50057.
            SpannableString str1 = new SpannableString(this.items.get(position).strLang1 + "\n\n");
            builder.append(str1);
            SpannableString str2 = new SpannableString(this.items.get(position).strLang2);
            // The span covers index 0 to the full length of the translation only; the source text
            // keeps the view's default color.
            str2.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, str2.length(), 0);
            builder.append(str2);
            // FavoriteStore.textSize is read each time a row is drawn, so a new size reaches rows
            // as they are redrawn.
            tvHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, FavoriteStore.textSize);
            tvHistory.setText(builder, TextView.BufferType.SPANNABLE);
            // The delete listener receives the row position, which indexes items and the
            // FavoriteStore list alike.
            delete.setOnClickListener(new HistoryDeleteListener(this, position, this.deleteType));
            return convertView;
        }

        @Override
        public final int getCount() {
            // The row count follows the current size of items, which may have changed since the
            // adapter was built.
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
