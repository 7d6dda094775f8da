/*
 * Receives in-app update install state changes and tells the main activity to show its
 * update-ready prompt once the update has finished downloading.
 */
package app.translate.handlers;

import welrario.oromo.english.MainActivity;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public final class UpdateStateListener implements InstallStateUpdatedListener {
     /**
      * The activity whose showUpdateReady is called, kept for the listener's whole lifetime.
      */
     public final MainActivity activity;

     public UpdateStateListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onStateUpdate(InstallState installState) {
          // Only a finished download shows the update prompt, and every other state is ignored.
          if (installState.installStatus() == InstallStatus.DOWNLOADED) {
               activity.showUpdateReady();
          }
     }
}
