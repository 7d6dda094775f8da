/*
 * Opens the tapped history entry in TranslateActivity, then shows an interstitial ad if one is
 * loaded. The tapped position indexes FavoriteStore.entries directly, so that list must match the
 * adapter's order.
 */
package app.translate.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import welrario.oromo.english.HistoryActivity;
import welrario.oromo.english.TranslateActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import store.FavoriteStore;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  public final HistoryActivity activity;
  public HistoryItemClickListener(HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    HistoryActivity hActivity = activity;
    Objects.requireNonNull(hActivity);
    Intent mintent = new Intent(hActivity, TranslateActivity.class);
    // Each extra re-reads entries.get(position); a position past the list's end throws
    // IndexOutOfBoundsException before any activity starts.
    mintent.putExtra("ID", FavoriteStore.entries.get(position).id);
    mintent.putExtra("strLang1", FavoriteStore.entries.get(position).strLang1);
    mintent.putExtra("strLang2", FavoriteStore.entries.get(position).strLang2);
    mintent.putExtra("tagLang1", FavoriteStore.entries.get(position).tagLang1);
    mintent.putExtra("tagLang2", FavoriteStore.entries.get(position).tagLang2);
    mintent.putExtra("Fav", FavoriteStore.entries.get(position).fav);
    // CLEAR_TOP reuses a TranslateActivity already on the back stack and closes the activities
    // above it, instead of stacking another copy.
    mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    hActivity.startActivity(mintent);
    InterstitialAd interstitialAd = hActivity.interstitialAd;

    // A null ad means none is loaded, and the tap still navigates.
    if (interstitialAd != null) {
      interstitialAd.show(hActivity);
    }
  }
}
