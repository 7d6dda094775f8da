/*
 * Dialog button handler that branches on kind to choose how to cast target and which screen's
 * containers to make visible again before cancelling the dialog. Kinds 0 and 1 act on the
 * favorites screen or its adapter, 2 and 3 act on the history screen or its adapter, and any other
 * value acts on the main screen. Only kind 0 also clears stored data, deleting every row of the
 * translator table and then reloading the list.
 */
package app.translate.handlers;

import android.content.DialogInterface;
import android.view.View;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.HistoryActivity;
import welrario.oromo.english.MainActivity;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind must match the runtime type of target, or the cast in that branch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                Favoritectivity instance = (Favoritectivity) target;
                instance.adContainer.setVisibility(View.VISIBLE);
                instance.topAdContainer.setVisibility(View.VISIBLE);
                instance.dbHelper.open();
                // A null where clause deletes all rows. The helper is opened first because the
                // delete goes through its database field.
                instance.dbHelper.database.delete("translator", null, null);
                dialog.cancel();
                try {
                    // Reloading after the delete makes the list show the emptied table; any
                    // failure is only logged.
                    instance.loadHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Adapter branches reach the activity through the adapter's outer field.
                Favoritectivity.HistoryAdapter instance = (Favoritectivity.HistoryAdapter) target;
                instance.outer.adContainer.setVisibility(View.VISIBLE);
                instance.outer.topAdContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
                return;
            }
            case 2: {
                HistoryActivity instance = (HistoryActivity) target;
                instance.bottomAdContainer.setVisibility(View.VISIBLE);
                instance.topAdContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
                return;
            }
            case 3: {
                HistoryActivity.HistoryListAdapter instance = (HistoryActivity.HistoryListAdapter) target;
                instance.outer.bottomAdContainer.setVisibility(View.VISIBLE);
                instance.outer.topAdContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
                return;
            }
            default: {
                ((MainActivity) target).adContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
            }
        }
    }

    public ActionDialogClickListener(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }
}
