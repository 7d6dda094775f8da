package welrario.oromo.english;

import android.os.Bundle;

import app.translate.handlers.SettingsFragment;

import base.ActivityHolder;

/** Hosts SettingsFragment, where the user picks the language pair ("lan1", "lan2"). */
public class SettingsActivity extends ActivityHolder {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}
