/*
 * Dialog button handler whose kind picks the action. Kind 0 makes the favorites screen's
 * containers visible again. Kind 1 does the same on the history screen, then empties the
 * translator table and reloads its list. Any other value cancels the dialog and shuts the app down
 * from the main screen.
 */
package app.translate.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import welrario.oromo.english.Favoritectivity;
import welrario.oromo.english.HistoryActivity;
import welrario.oromo.english.MainActivity;

import base.ActivityHolder;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityHolder target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Favoritectivity instance = (Favoritectivity) target;
                instance.adContainer.setVisibility(View.VISIBLE);
                instance.topAdContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
                return;
            }
            case 1: {

                // Here the delete runs for the history screen, not the favorites screen as in
                // ActionDialogClickListener; kind must match target's type or the cast throws.
                HistoryActivity instance = (HistoryActivity) target;
                instance.bottomAdContainer.setVisibility(View.VISIBLE);
                instance.topAdContainer.setVisibility(View.VISIBLE);
                instance.dbHelper.open();
                instance.dbHelper.database.delete("translator", null, null);
                dialog.cancel();
                try {
                    instance.loadHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // The shutdown runs in order: cancel the dialog, send the task to the back, finish
                // the activity, then kill this app's own process by its pid.
                Activity instance = (MainActivity) target;
                Objects.requireNonNull(instance);
                dialog.cancel();
                instance.moveTaskToBack(true);
                instance.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
            }
        }
    }

    public DialogClickListener(ActivityHolder holder, int kind) {
        super();
        this.kind = kind;
        this.target = holder;
    }
}
