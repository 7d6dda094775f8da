/*
 * Handles the main screen's clear, copy, speak-output and clear-all buttons, plus one update
 * action.
 */
package app.translate.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateManager;

import welrario.oromo.english.MainActivity;
import welrario.oromo.english.R;

import java.util.Objects;

/**
 * Types 0 to 3 pick a button and all of them show an interstitial. Any other type only calls
 * actionHandler.completeUpdate(), and only when it is set.
 */
public final class MainButtonListener implements View.OnClickListener {
  public final MainActivity activity;
  public final int type;

  public MainButtonListener(MainActivity activity, int key) {
    this.type = key;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (type) {
      case 0:
        MainActivity mainActivity = activity;
        mainActivity.inputText.setText("");
        try {
          // Runs right after the input is emptied. Any exception is printed and ignored, so the ad
          // still shows.
          mainActivity.refreshTranslation();
        } catch (Exception e) {
          e.printStackTrace();
        }
        mainActivity.showInterstitialAd();
        break;
      case 1:
        MainActivity activity3 = activity;
        String text;
        Context targetContext;
        ClipboardManager cm;
        // Copies only non-empty output, under the clip label "key"; otherwise only a notice is
        // shown. The ad runs in both cases.
        if (!activity3.outputText.getText().toString().isEmpty()) {
          cm = (ClipboardManager) activity3.getSystemService(Context.CLIPBOARD_SERVICE);
          cm.setPrimaryClip(
              ClipData.newPlainText("key", activity3.outputText.getText().toString()));
          text = activity3.getResources().getString(R.string.text_copied);
          targetContext = activity3.getApplicationContext();
        } else {
          text = "No text to be copied";
          targetContext = activity3.getApplicationContext();
        }

        Toast.makeText(targetContext, text, Toast.LENGTH_SHORT).show();
        activity3.showInterstitialAd();
        break;
      case 2:
        MainActivity mainActivity2 = activity;
        Objects.requireNonNull(mainActivity2);
        // Each click replaces outputTts with a fresh engine; OutputTtsInitListener receives the
        // init result.
        mainActivity2.outputTts = new TextToSpeech(mainActivity2, new OutputTtsInitListener(mainActivity2, 0));
        mainActivity2.showInterstitialAd();
        break;
      case 3:
        MainActivity mainActivity3 = activity;
        // Unlike type 0, this clears both fields and never calls refreshTranslation.
        mainActivity3.inputText.setText("");
        mainActivity3.outputText.setText("");
        mainActivity3.showInterstitialAd();
        break;
      default:
        AppUpdateManager handler = activity.actionHandler;
        if (handler != null) {
          // Finishes an update through AppUpdateManager's completeUpdate.
          handler.completeUpdate();
        }
        break;
    }
  }
}
