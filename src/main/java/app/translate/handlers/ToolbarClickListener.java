/*
 * Handles the translation screen's toolbar buttons for copying the input, sharing the output and
 * speaking, chosen by the action number given at construction. Every action ends by letting the
 * activity show an interstitial ad if one is due.
 */
package app.translate.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import welrario.oromo.english.R;
import welrario.oromo.english.TranslateActivity;

public final class ToolbarClickListener implements View.OnClickListener {
	/**
	 * 0 copies the input, 1 shares the output, and any other value starts text-to-speech.
	 */
	public final int action;
	public final TranslateActivity activity;

	public ToolbarClickListener(TranslateActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Context appContext;
		String message;
		switch (this.action) {
			case 0:
				// Copies the input text, unlike FavoriteClickListener, which copies the output,
				// and a toast is shown in both outcomes.
				if (!activity.inputText.getText().toString().isEmpty()) {
					ClipboardManager clipboard = (ClipboardManager)
							activity.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(
							"key", activity.inputText.getText().toString());
					clipboard.setPrimaryClip(clip);
					appContext = activity.getApplicationContext();
					message = "Copied to Clipboard!";
				} else {
					appContext = activity.getApplicationContext();
					message = "No text to be copied";
				}
				Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
				activity.showInterstitialIfDue();
				return;
			case 1: {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share translated text");
				intent.putExtra(Intent.EXTRA_TEXT, activity.outputText.getText().toString());
				// The share chooser is titled with the app name, and the shared output text may be
				// empty.
				activity.startActivity(Intent.createChooser(intent,
						activity.getResources().getString(R.string.app_name)));
				activity.showInterstitialIfDue();
				return;
			}
			default:
				// Speech starts in TtsReadyListener once the engine finishes initializing, and the
				// engine is kept on activity.engine1.
				activity.engine1 = new TextToSpeech(activity, new TtsReadyListener(activity, 1));
				activity.showInterstitialIfDue();
		}

	}
}
