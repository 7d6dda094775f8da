package app.translate.handlers;

import android.speech.tts.TextToSpeech;

import welrario.oromo.english.MainActivity;

/** Speaks the main screen's output in the "to" language once its engine is ready. */
public final class OutputTtsInitListener implements TextToSpeech.OnInitListener {
     public final MainActivity activity;
     public final int code;

     public OutputTtsInitListener(MainActivity activity, int code) {
          this.activity = activity;
          this.code = code;
     }

     @Override
     public final void onInit(int status) {
          InputTtsInitListener.speak(status, activity.outputTts, activity.prefs.getString("lan2", "1"), activity.outputText);
     }
}
