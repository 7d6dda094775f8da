/*
 * Deletes one translator row by its _id and refreshes the list screen that owns the adapter. The
 * row id is read from the adapter's items first. The activity is then reached through the
 * adapter's outer field, its list is reloaded from the database, its two banner containers are
 * shown again, and the dialog closes.
 */
package app.translate.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;

import base.ActivityHolder;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.HistoryActivity;

/**
 * The yes of HistoryDeleteListener's dialog: deletes the row at index, reloads the list and shows
 * the banner containers again. Mode 0 expects a Favoritectivity.HistoryAdapter, any other value a
 * HistoryActivity.HistoryListAdapter.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final BaseAdapter adapter;
    private final int index;
    private final int mode;

    public DeleteConfirmListener(BaseAdapter adapter, int index, int mode) {
        this.adapter = adapter;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // index is a position in this adapter's items, so it resolves to that row's _id as a
        // string; for example, index 2 gives the id of the third listed row.
        String id = ((ActivityHolder.RowsAdapter) adapter).items.get(index).id;
        switch (mode) {
            case 0: {
                Favoritectivity favorites = ((Favoritectivity.HistoryAdapter) adapter).outer;
                deleteRow(favorites.dbHelper, id);
                favorites.loadHistory();
                favorites.adContainer.setVisibility(View.VISIBLE);
                favorites.topAdContainer.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                HistoryActivity history = ((HistoryActivity.HistoryListAdapter) adapter).outer;
                deleteRow(history.dbHelper, id);
                history.loadHistory();
                history.bottomAdContainer.setVisibility(View.VISIBLE);
                history.topAdContainer.setVisibility(View.VISIBLE);
            }
        }
        dialog.cancel();
    }

    /**
     * open() runs each time because readRows closes the helper after loading any rows, so the
     * database can already be closed when the user confirms.
     */
    private static void deleteRow(DatabaseHelper dbHelper, String id) {
        dbHelper.open();
        dbHelper.database.delete(DatabaseHelper.TABLE, "_id = ?", new String[]{id});
    }
}
