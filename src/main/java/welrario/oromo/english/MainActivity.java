/*
 * Takes text typed on the launcher screen, translates it from the "lan1" language to the "lan2"
 * one and stores each result as a history row. translateInput checks the input and the network,
 * and translate runs DispatchRunnable on a new thread. The outcome reaches handler on the main
 * thread, which fills the output and inserts the row. The other controls are shared listener
 * classes told apart by a code. The screen also wires a bottom banner, an interstitial reloaded
 * after each showing, a flexible in-app update, the in-app review and an exit dialog.
 */
package welrario.oromo.english;

import app.translate.handlers.ActionDialogClickListener;
import app.translate.handlers.AdCallbackDispatcher;
import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.DialogClickListener;
import app.translate.handlers.DispatchRunnable;
import app.translate.handlers.MainActionListener;
import app.translate.handlers.MainButtonListener;
import app.translate.handlers.UpdateStateListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import base.ActivityHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import store.FavoriteStore;

/**
 * The launcher screen: translates the input from the "lan1" language to the "lan2" one (both set
 * on the settings screen), keeps each translation as a history row, and carries the controls of
 * MainActionListener and MainButtonListener, a banner, an interstitial, the in-app review and the
 * in-app update.
 */
public class MainActivity extends ActivityHolder {
    public TextView inputText;
    public TextView outputText;
    /**
     * lan1 and lan2 hold the language tags; the handler stores them with each row, and the speak
     * listeners pass them to Locale.forLanguageTag.
     */
    public SharedPreferences prefs;
    public DatabaseHelper favoriteDb;
    /**
     * Either engine may never have been created, which is why onDestroy checks both for null
     * before shutdown.
     */
    public TextToSpeech inputTts;
    public TextToSpeech outputTts;
    public AppUpdateManager actionHandler;
    public FirebaseRemoteConfig config;
    public FrameLayout adContainer;
    public AdView adView;

    /** Runs when the review service can't give a review flow: opens this app's store page. */
    public final Runnable reviewFallback = () -> openStorePage(getPackageName());

    /** Message 0: FavoriteStore.translation holds the new translation; message 1: it failed. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // The Handler is bound to the main looper, so this runs on the UI thread even though the
        // translation finishes on a worker thread, where touching the views would throw.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                outputText.setText(FavoriteStore.translation);
                favoriteDb.open();
                // The row pairs the input as it reads at this moment with the translation, with
                // fav "0" marking it as no favourite; for example, input "hello" with lan1 "en"
                // and lan2 "om" stores strlang1 "hello", taglang1 "en" and taglang2 "om".
                favoriteDb.insert(inputText.getText().toString().trim(), FavoriteStore.translation.trim(),
                        prefs.getString("lan1", "1"), prefs.getString("lan2", "1"), "0");
            } else {
                // Any message other than 0 is treated as a failure.
                Toast.makeText(getApplicationContext(), R.string.translation_failed, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // With readAgain false the settings' declared defaults are written only once, so values
        // the user chose survive; this must come before prefs is read.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        favoriteDb = new DatabaseHelper(this);
        config = FirebaseRemoteConfig.getInstance();
        // Until a fetched value arrives, other_pakage_name falls back to this app's own package
        // name.
        config.setDefaultsAsync(Collections.singletonMap("other_pakage_name", getPackageName()));
        inputText = findViewById(R.id.etInput);
        outputText = findViewById(R.id.tvOutput);

        findViewById(R.id.btnTranslate).setOnClickListener(v -> translateInput());
        findViewById(R.id.btnRate).setOnClickListener(v -> requestReview());
        // Each shared listener switches on its code, so a button's behaviour is set by the number
        // passed here, not by the listener class alone.
        findViewById(R.id.btnMoreApps).setOnClickListener(new MainActionListener(this, 0));
        findViewById(R.id.btnOtherApp).setOnClickListener(new MainActionListener(this, 1));
        findViewById(R.id.btnAddToFavorites).setOnClickListener(new MainActionListener(this, 2));
        findViewById(R.id.btnShare).setOnClickListener(new MainActionListener(this, 3));
        findViewById(R.id.btnPaste).setOnClickListener(new MainActionListener(this, 4));
        findViewById(R.id.btnToSpeach1).setOnClickListener(new MainActionListener(this, 5));
        findViewById(R.id.btnClearInput).setOnClickListener(new MainButtonListener(this, 0));
        findViewById(R.id.btnCopy).setOnClickListener(new MainButtonListener(this, 1));
        findViewById(R.id.btnToSpeach2).setOnClickListener(new MainButtonListener(this, 2));
        findViewById(R.id.btnClearAll).setOnClickListener(new MainButtonListener(this, 3));

        adContainer = findViewById(R.id.ad_view_container);
        adView = addBanner(adContainer, R.string.admob_banner, "bottom");
        loadInterstitial();
        actionHandler = AppUpdateManagerFactory.create(this);
        // The update check needs actionHandler, so it must follow the factory call.
        checkForUpdate();
    }

    /** The translate control: an empty input or no network gets a toast instead of a request. */
    public final void translateInput() {
        String text = inputText.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and gets the
        // enter-text toast.
        if (text.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.enter_text, Toast.LENGTH_SHORT).show();
        } else if (!isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), R.string.check_internet_connnection, Toast.LENGTH_SHORT).show();
        } else {
            translate(text);
        }
    }

    /** Runs the translation chain off the main thread; the result comes back through handler. */
    public final void translate(String text) {
        // Each call starts its own thread; nothing here waits for or stops a thread started
        // earlier.
        new Thread(new DispatchRunnable(this, text, 0)).start();
    }

    /** Brings the output in line with the input: cleared with it, translated again otherwise. */
    public final void refreshTranslation() {
        String text = inputText.getText().toString().trim();
        // Unlike translateInput, this stays silent: an empty input clears the output, and with no
        // network the old output is kept.
        if (text.isEmpty()) {
            outputText.setText("");
        } else if (isNetworkAvailable(this)) {
            translate(text);
        }
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the loaded interstitial, if any, and loads the next. */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // Clearing the field stops the same ad from being shown twice; when none is loaded,
            // nothing shows and no new load starts here.
            interstitialAd = null;
            loadInterstitial();
        }
    }

    public final void loadInterstitial() {
        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), new AdRequest.Builder().build(),
                new InterstitialLoadCallback());
    }

    /** Starts a flexible update when the store has one; UpdateStateListener follows its download. */
    public final void checkForUpdate() {
        // The listener is registered before the flow can start, so the install states of this
        // download reach it.
        actionHandler.registerListener(new UpdateStateListener(this));
        actionHandler.getAppUpdateInfo().addOnSuccessListener(updateInfo -> {
            // Both conditions must hold: an update must be available, and the store must allow it
            // as a flexible one.
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                actionHandler.startUpdateFlow(updateInfo, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
            }
        });
    }

    /** The downloaded update waits for the user: Restart installs it (MainButtonListener's default). */
    public final void showUpdateReady() {
        // LENGTH_INDEFINITE keeps the bar up until the action is tapped or the bar is dismissed.
        Snackbar.make(findViewById(android.R.id.content), R.string.update_ready, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.restart, new MainButtonListener(this, 4))
                .show();
    }

    /** Asks the review service for a review flow; AdCallbackDispatcher launches it or falls back. */
    public final void requestReview() {
        // A new c1.e is built on each tap and handed, together with the task from its a(), to
        // AdCallbackDispatcher with code 0.
        c1.e manager = new c1.e(this);
        manager.a().addOnCompleteListener(new AdCallbackDispatcher(this, manager, 0));
    }

    public final void openStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market: scheme; for a package p the
            // browser opens the store's web page with id=p.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public final void onBackPressed() {
        // The banner is hidden while the exit dialog shows; setCancelable(false) means the user
        // must pick Yes or No, whose listeners decide what follows.
        adContainer.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogClickListener(this, 2))
                .setNegativeButton("No", new ActionDialogClickListener(this, 4))
                .show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.action_favorites) {
            startActivity(new Intent(this, Favoritectivity.class));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        if (inputTts != null) {
            // Shutting down releases each engine that the speak listeners used.
            inputTts.shutdown();
        }
        if (outputTts != null) {
            outputTts.shutdown();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
