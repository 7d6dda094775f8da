/*
 * Item click handler for the favorites list that opens TranslateActivity for the tapped entry. It
 * passes the entry's id, both texts, both language tags and its favorite flag as extras. The
 * activity is started before the interstitial is shown, and the interstitial is skipped while the
 * screen's interstitialAd is null.
 */
package app.translate.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import store.FavoriteStore;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.TranslateActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final Favoritectivity activity;

    @Override
    public final void onItemClick(AdapterView adapter, View view, int position, long id) {
        Favoritectivity instance = this.activity;
        Objects.requireNonNull(instance);
        Intent intent = new Intent(instance, TranslateActivity.class);
        // position indexes FavoriteStore.favoriteItemList directly, so that list must match the adapter's
        // order. A position out of range throws.
        intent.putExtra("ID", FavoriteStore.favoriteItemList.get(position).id);
        intent.putExtra("strLang1", FavoriteStore.favoriteItemList.get(position).strLang1);
        intent.putExtra("strLang2", FavoriteStore.favoriteItemList.get(position).strLang2);
        intent.putExtra("tagLang1", FavoriteStore.favoriteItemList.get(position).tagLang1);
        intent.putExtra("tagLang2", FavoriteStore.favoriteItemList.get(position).tagLang2);
        intent.putExtra("Fav", FavoriteStore.favoriteItemList.get(position).fav);
        // If TranslateActivity is already in the task, CLEAR_TOP closes every activity above it
        // rather than stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        instance.startActivity(intent);
        InterstitialAd interstitialAd = instance.interstitialAd;
        // The null check avoids a crash when no ad has been assigned to the screen.
        if (interstitialAd != null) {
            interstitialAd.show(instance);
        }
    }

    public FavoriteItemClickListener(Favoritectivity instance) {
        super();
        this.activity = instance;
    }
}
