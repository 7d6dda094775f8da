package app.translate.handlers;

import android.speech.tts.TextToSpeech;

import welrario.oromo.english.TranslateActivity;

import java.util.Locale;

/** Speaks TranslateActivity's input text on engine1, in the input language, once it is ready. */
public final class TtsReadyListener implements TextToSpeech.OnInitListener {
     public final TranslateActivity activity;
     public final int code;

     public TtsReadyListener(TranslateActivity activity, int code) {
          this.activity = activity;
          this.code = code;
     }

     @Override
     public final void onInit(int status) {
          switch (this.code) {
               case 1:
                    if (status == TextToSpeech.SUCCESS) {
                         this.activity.engine1.setLanguage(Locale.forLanguageTag(this.activity.langTag1));
                         this.activity.engine1.speak(this.activity.inputText.getText().toString(),
                                 TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    return;
          }
     }
}
