package app.translate.handlers;

import welrario.oromo.english.MainActivity;

import com.google.android.play.core.install.InstallState;

import listeners.StateListener;

public final class UpdateStateListener implements StateListener {
     public final MainActivity activity;

     public UpdateStateListener(MainActivity activity) {
          this.activity = activity;
     }

     @Override
     public final void onUpdate(Object installState) {
          MainActivity activity = this.activity;
          InstallState state = (InstallState) installState;
          // Only an install status of 11 shows the update prompt, and every other state is
          // ignored.
          if (state.c() == 11) {
               activity.showUpdateReady();
          }
     }
}
