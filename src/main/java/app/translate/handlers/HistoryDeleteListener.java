/*
 * Handles a tap on a delete control in a history-style list. It builds a confirmation dialog that
 * cannot be dismissed, hides the screen's own ad containers, and starts loading a native ad into
 * the dialog's view. Type 0 serves the Favoritectivity adapter with dispatcher code 0 and listener
 * codes 0 and 1. Any other type serves the HistoryActivity list adapter with dispatcher code 2 and
 * listener codes 1 and 3.
 */
package app.translate.handlers;

import android.view.View;
import android.widget.BaseAdapter;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.HistoryActivity;
import welrario.oromo.english.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public final class HistoryDeleteListener implements View.OnClickListener {

  public final BaseAdapter adapter;
  /**
   * The row index passed on to DeleteConfirmListener when YES is pressed.
   */
  public final int position;
  public final int type;

  public HistoryDeleteListener(BaseAdapter adapter, int index, int type) {
    this.type = type;
    this.adapter = adapter;
    this.position = index;
  }

  @Override
  public void onClick(View v) {
    // Only type 0 casts to the Favoritectivity adapter; every other value casts to
    // HistoryActivity.HistoryListAdapter.
    switch (type) {
      case 0:
        Favoritectivity.HistoryAdapter histAdapter = (Favoritectivity.HistoryAdapter) adapter;
        int index = position;
        androidx.appcompat.app.AlertDialog.Builder builder =
            new androidx.appcompat.app.AlertDialog.Builder(histAdapter.context);
        builder.setTitle("Are you sure you want delete this?");
        builder.setIcon(R.drawable.ic_delete_forever_black_48dp);
        View dialogView =
            histAdapter.outer.getLayoutInflater().inflate(R.layout.dialog_old_layout, null);

        builder.setView(dialogView);
        // With cancel disabled, back or an outside tap cannot close it, so only YES or NO ends the
        // dialog.
        builder.setCancelable(false);
        histAdapter.outer.adContainer.setVisibility(View.GONE);
        histAdapter.outer.topAdContainer.setVisibility(View.GONE);

        AdLoader adLoader =
            new AdLoader.Builder(
                    histAdapter.outer,
                    histAdapter.outer.getResources().getString(R.string.admob_nativeid))
                .forNativeAd(new AdCallbackDispatcher(histAdapter, dialogView, 0))
                .build();

        // Loading is asynchronous, so the dialog opens first and the ad fills its placeholder
        // whenever the load succeeds.
        adLoader.loadAd(new AdRequest.Builder().build());

        builder.setPositiveButton("YES", new DeleteConfirmListener(histAdapter, index, 0));
        builder.setNegativeButton("NO", new ActionDialogClickListener(histAdapter, 1));

        builder.show();
        break;
      default:
        HistoryActivity.HistoryListAdapter listAdapter = (HistoryActivity.HistoryListAdapter) adapter;
        int pos = position;
        androidx.appcompat.app.AlertDialog.Builder histBuilder =
            new androidx.appcompat.app.AlertDialog.Builder(listAdapter.context);
        histBuilder.setTitle("Are you sure you want delete this?");
        histBuilder.setIcon(R.drawable.ic_delete_forever_black_48dp);
        View histAdView =
            listAdapter.outer.getLayoutInflater().inflate(R.layout.dialog_old_layout, null);

        histBuilder.setView(histAdView);
        histBuilder.setCancelable(false);
        listAdapter.outer.bottomAdContainer.setVisibility(View.GONE);
        listAdapter.outer.topAdContainer.setVisibility(View.GONE);

        AdLoader loader =
            new AdLoader.Builder(
                    listAdapter.outer,
                    listAdapter.outer.getResources().getString(R.string.admob_nativeid))
                .forNativeAd(new AdCallbackDispatcher(listAdapter, histAdView, 2))
                .build();

        loader.loadAd(new AdRequest.Builder().build());
        histBuilder.setPositiveButton("YES", new DeleteConfirmListener(listAdapter, pos, 1));
        histBuilder.setNegativeButton("NO", new ActionDialogClickListener(listAdapter, 3));

        histBuilder.show();
        break;
    }
  }
}
