/*
 * Runs one of the main screen's actions, chosen by the action code. The actions are store links,
 * saving to favorites, sharing, pasting and translating, and text-to-speech. Most branches end by
 * asking MainActivity to show an interstitial ad. Which branches reach that call depends on the
 * input and on exceptions, as the branch comments describe.
 */
package app.translate.handlers;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import welrario.oromo.english.MainActivity;
import welrario.oromo.english.R;

import java.util.Objects;

public final class MainActionListener implements View.OnClickListener {
  public final MainActivity activity;
  public final int action;

  public MainActionListener(MainActivity activity, int act) {
    this.action = act;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Codes 0 and 1 behave the same; code 5 or any other unmatched code starts input
    // text-to-speech.
    switch (action) {
      case 0:
        MainActivity transActivity = activity;
        Objects.requireNonNull(transActivity);
        // Tries the Play Store app's market scheme first and falls back to the web page when no
        // app handles it. Both use the package name read from config under "other_pakage_name".
        try {
          transActivity
              .startActivity(
                  new Intent(
                      Intent.ACTION_VIEW,
                      Uri.parse(
                          "market://details?id=" + transActivity.config.getString("other_pakage_name"))));
        } catch (ActivityNotFoundException anfe) {
          transActivity.startActivity(
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(
                      new StringBuilder("https://play.google.com/store/apps/details?id=")
                          .append(transActivity.config.getString("other_pakage_name"))
                          .toString())));
        }
        break;
      case 1:
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        try {
          mainActivity
              .startActivity(
                  new Intent(
                      Intent.ACTION_VIEW,
                      Uri.parse(
                          "market://details?id=" + mainActivity.config.getString("other_pakage_name"))));
        } catch (ActivityNotFoundException anfe) {
          mainActivity.startActivity(
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(
                      new StringBuilder("https://play.google.com/store/apps/details?id=")
                          .append(mainActivity.config.getString("other_pakage_name"))
                          .toString())));
        }
        break;
      case 2:
        MainActivity activity6 = activity;
        // The database is opened on every click, before the length check.
        activity6.favoriteDb.open();
        // Only when the translated output is non-empty are both texts saved, trimmed. The
        // languages come from prefs "lan1" and "lan2", each defaulting to "1". The toast and the
        // ad follow only a save.
        if (activity6.outputText.getText().toString().length() > 0) {
          activity6.favoriteDb.insert(
              activity6.inputText.getText().toString().trim(),
              activity6.outputText.getText().toString().trim(),
              activity6.prefs.getString("lan1", "1"),
              activity6.prefs.getString("lan2", "1"),
              "1");
          Toast.makeText(activity6, "Add favorite successfully", Toast.LENGTH_SHORT).show();
          activity6.showInterstitialAd();
        }
        break;
      case 3:
        MainActivity activity3 = activity;
        Objects.requireNonNull(activity3);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share translated text");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity3.outputText.getText().toString());
        // The chooser uses the app name as its title. The ad call comes right after startActivity
        // returns, while the chooser is opening.
        activity3.startActivity(
            Intent.createChooser(shareIntent, activity3.getResources().getString(R.string.app_name)));
        activity3.showInterstitialAd();
        break;
      case 4:
        MainActivity activity2 = activity;
        Objects.requireNonNull(activity2);
        try {
          // The outer catch covers every failure here, including an empty clip, an item with no
          // text, or a missing service. Any of these skips the ad and shows the copy-text toast.
          ClipboardManager clipboard =
              (ClipboardManager) activity2.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = clipboard.getPrimaryClip();
          String str;
          Context targetContext;
          if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            // Pasted text replaces the input field before it is checked, so an empty clipboard
            // item ends with an empty field and the enter-text toast.
            activity2.inputText.setText(item.getText().toString());
            if (activity2.inputText.getText().toString().length() > 0) {
              if (activity2.isNetworkAvailable(activity2)) {
                // A translate failure is only logged, so the ad below still runs.
                try {
                  activity2.translate(activity2.inputText.getText().toString().trim());
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else {
                str = activity2.getResources().getString(R.string.check_internet_connnection);
                targetContext = activity2.getApplicationContext();
                Toast.makeText(targetContext, str, Toast.LENGTH_SHORT).show();
              }
            } else {
              str = activity2.getResources().getString(R.string.enter_text);
              targetContext = activity2.getApplicationContext();
              Toast.makeText(targetContext, str, Toast.LENGTH_SHORT).show();
            }
          } else {
            str = activity2.getResources().getString(R.string.please_copy_text);
            targetContext = activity2.getApplicationContext();
            Toast.makeText(targetContext, str, Toast.LENGTH_SHORT).show();
          }

          activity2.showInterstitialAd();
        } catch (Exception e) {
          Toast.makeText(activity2.getApplicationContext(), "PLease Copy Text First", Toast.LENGTH_SHORT).show();
        }
        break;

      default:
        MainActivity mainActivity2 = activity;
        Objects.requireNonNull(mainActivity2);
        // A new engine is created on each click; playback is left to InputTtsInitListener once the
        // engine reports it is ready.
        mainActivity2.inputTts = new TextToSpeech(mainActivity2, new InputTtsInitListener(mainActivity2, 0));
        mainActivity2.showInterstitialAd();
        break;
    }
  }
}
