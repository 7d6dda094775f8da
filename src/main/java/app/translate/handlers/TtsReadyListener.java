package app.translate.handlers;

import android.speech.tts.TextToSpeech;

import welrario.oromo.english.TranslateActivity;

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
          InputTtsInitListener.speak(status, this.activity.engine1, this.activity.langTag1, this.activity.inputText);
     }
}
