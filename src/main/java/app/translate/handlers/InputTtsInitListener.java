package app.translate.handlers;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import welrario.oromo.english.MainActivity;

import java.util.Locale;

/** Speaks the main screen's input in the "from" language once its engine is ready. */
public final class InputTtsInitListener implements TextToSpeech.OnInitListener {
     public final MainActivity activity;
     public final int code;

     public InputTtsInitListener(MainActivity activity, int code) {
          this.activity = activity;
          this.code = code;
     }

     @Override
     public final void onInit(int status) {
          speak(status, activity.inputTts, activity.prefs.getString("lan1", "1"), activity.inputText);
     }

     /** Once engine is ready, sets its language from the tag and speaks the view's text. */
     public static void speak(int status, TextToSpeech engine, String languageTag, TextView view) {
          if (status == TextToSpeech.SUCCESS) {
               engine.setLanguage(Locale.forLanguageTag(languageTag));
               engine.speak(view.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "tts");
          }
     }
}
