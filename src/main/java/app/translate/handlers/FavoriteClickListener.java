/*
 * Handles the translation screen's favorite, copy and speak buttons. The action number given at
 * construction chooses which one a click performs. Each action reads the activity's text views and
 * fields directly, and copy and speak also let the activity show an interstitial ad if one is due.
 */
package app.translate.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import welrario.oromo.english.TranslateActivity;

public final class FavoriteClickListener implements View.OnClickListener {
     /**
      * 0 toggles the favorite, 1 copies the output, and any other value starts text-to-speech.
      */
     public final int action;
     public final TranslateActivity activity;

     public FavoriteClickListener(TranslateActivity activity, int action) {
          this.action = action;
          this.activity = activity;
     }

     @Override
     public final void onClick(View view) {
          switch (this.action) {
               case 0: {
                    // The helper is opened before the output check, and no favorite is written
                    // when the output is empty.
                    this.activity.activityHelper.open();
                    if (this.activity.outputText.getText().toString().length() > 0) {
                         String msg2;
                         // A favoriteText of "1" means the pair is already a favorite, so the same
                         // trimmed input, output and language tags are written with flag "0" to
                         // remove it. Any other value writes flag "1".
                         if (this.activity.favoriteText.equalsIgnoreCase("1")) {
                              this.activity.activityHelper.setFavorite(this.activity.inputText.getText().toString().trim(),
                                      this.activity.outputText.getText().toString().trim(),
                                      this.activity.langTag1, this.activity.langTag2, "0");
                              msg2 = "Remove favorite successfully";
                         } else {
                              this.activity.activityHelper.setFavorite(this.activity.inputText.getText().toString().trim(),
                                      this.activity.outputText.getText().toString().trim(),
                                      this.activity.langTag1, this.activity.langTag2, "1");
                              msg2 = "Add favorite successfully";
                         }

                         Toast.makeText(this.activity, msg2, Toast.LENGTH_SHORT).show();
                    }

                    return;
               }
               case 1: {
                    if (!this.activity.outputText.getText().toString().isEmpty()) {
                         // Copies the translated output, not the input.
                         ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                         ClipData clip = ClipData.newPlainText("key", this.activity.outputText.getText().toString());
                         clipboard.setPrimaryClip(clip);
                         Toast.makeText(this.activity.getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                    } else {
                         Toast.makeText(this.activity.getApplicationContext(), "No text to be copied", Toast.LENGTH_SHORT).show();
                    }

                    this.activity.showInterstitialIfDue();
                    return;
               }
               default: {
                    // The engine is stored on engine2, and speaking is left to TtsInitListener,
                    // which the engine calls once it is initialized.
                    this.activity.engine2 = new TextToSpeech(this.activity, new TtsInitListener(this.activity, 1));
                    this.activity.showInterstitialIfDue();
               }
          }

     }
}
