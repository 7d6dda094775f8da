/*
 * Shows the app's settings screen, filling its preference list from the settings XML resource when
 * the fragment is created.
 */
package app.translate.handlers;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import welrario.oromo.english.R;

public final class SettingsFragment extends PreferenceFragment {
     @Override
     public final void onCreate(Bundle bundle) {
          super.onCreate(bundle);
          this.addPreferencesFromResource(R.xml.settings);
     }
}
