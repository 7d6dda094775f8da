package app.translate.handlers;

import android.speech.tts.TextToSpeech;

import welrario.oromo.english.TranslateActivity;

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
          InputTtsInitListener.speak(status, this.activity.engine2, this.activity.langTag2, this.activity.outputText);
     }
}
