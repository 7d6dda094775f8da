package app.translate.handlers;

import android.speech.tts.TextToSpeech;

import welrario.oromo.english.TranslateActivity;

import java.util.Locale;

/** Speaks TranslateActivity's output text on engine2, in the output language, once it is ready. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
     public final TranslateActivity activity;
     public final int code;

     public TtsInitListener(TranslateActivity activity, int code) {
          this.activity = activity;
          this.code = code;
     }

     @Override
     public final void onInit(int status) {
          switch (this.code) {
               case 1:
                    if (status == TextToSpeech.SUCCESS) {
                         this.activity.engine2.setLanguage(Locale.forLanguageTag(this.activity.langTag2));
                         this.activity.engine2.speak(this.activity.outputText.getText().toString(),
                                 TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    return;
          }
     }
}
