/*
 * Shows a translation screen for two languages passed in the launching intent, binds its buttons
 * to listener objects and places two adaptive banner ads. setupViews does all the binding and runs
 * after each setContentView, both from onCreate and from a handled orientation change. Every run
 * also advances a shared counter that loads an interstitial ad and shows it on a later run. The
 * lifecycle methods pause, resume and destroy the banners and stop any text-to-speech engines held
 * in the fields.
 */
package welrario.oromo.english;

import app.translate.handlers.DatabaseHelper;
import app.translate.handlers.FavoriteClickListener;
import app.translate.handlers.ToolbarClickListener;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import store.FavoriteStore;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.ActivityHolder;

import java.util.Locale;

public class TranslateActivity extends ActivityHolder {

    public DatabaseHelper activityHelper;
    /**
     * Speech engines for the two sides; the lifecycle methods stop and shut them down only when
     * they are non-null.
     */
    public TextToSpeech engine1,engine2;
    public FloatingActionButton speakBtn1,speakBtn2,share,favBtn,topCopyBtn,copyBtn;
    public TextView inputText,outputText,langTxt1,langTxt2;
    public String langTag1,langTag2,langName1,langName2,favoriteText;
    public AdView mAdView,topAdView;
    /**
     * Holds a loaded interstitial until showInterstitialIfDue shows it; the load callback sets it,
     * and a show or a failed load clears it.
     */
    public InterstitialAd app_InterstitialAd;

    /**
     * Runs after every setContentView, both on create and on each orientation change. Each run
     * rebinds every view field and replaces the banner views, destroying the previous ones, so the
     * fields always refer to the current layout.
     */
    public final void setupViews()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        activityHelper=new DatabaseHelper(this);

        // The extras are read again on each run; the two language names fill the text views, and
        // the two tags give the language labels.
        langName1=getIntent().getStringExtra("strLang1");
        langName2=getIntent().getStringExtra("strLang2");
        langTag1= getIntent().getStringExtra("tagLang1");
        langTag2=getIntent().getStringExtra("tagLang2");
        langTxt1= findViewById(R.id.tvlang1);
        langTxt2= findViewById(R.id.tvlang2);
        favoriteText= getIntent().getStringExtra("Fav");
        FrameLayout topAdContainerView =  findViewById(R.id.top_ad_view_container);

// Create an ad
        if (topAdView != null) {
            // The old banner is destroyed before the field is replaced, which releases the ad from
            // the previous layout that setContentView has already discarded.
            topAdView.destroy();
        }
        topAdView = new AdView(this);

// Set the adUnitId (String)
        topAdView.setAdUnitId(getResources().getString(R.string.admob_topbanner));
        // The container comes from the layout just set, so the banner is added once per inflated
        // layout.
        topAdContainerView.addView(topAdView);
        AdSize adSize = getAdSize();
        topAdView.setAdSize(adSize);
        AdRequest topadRequest = new AdRequest.Builder().build();
        topAdView.loadAd(topadRequest);
        speakBtn1= findViewById(R.id.btnToSpeach1);
        copyBtn= findViewById(R.id.btnCopy);
        share= findViewById(R.id.btnShare);
        favBtn= findViewById(R.id.btnAddToFavorites);
        speakBtn2= findViewById(R.id.btnToSpeach2);
        topCopyBtn=findViewById(R.id.topbtnCopy);
        inputText= findViewById(R.id.etInput);
        // The size comes from a static value in FavoriteStore, so a change there applies on the
        // next setupViews run.
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FavoriteStore.textSize);
        inputText.setText(langName1);
        outputText= findViewById(R.id.tvOutput);
        outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FavoriteStore.textSize);
        outputText.setText(langName2);
        ProgressBar progressBar =  findViewById(R.id.progressBar1);

        final FavoriteClickListener favListener = new FavoriteClickListener(this,0);
        favBtn.setOnClickListener(favListener);

        // Locale.forLanguageTag throws a NullPointerException on a null tag, so the intent must
        // carry both tag extras; the label is the language name in the default locale, for example
        // "fr" gives "French" on an English device.
        langTxt1.setText(Locale.forLanguageTag(langTag1).getDisplayLanguage());
        langTxt2.setText(Locale.forLanguageTag(langTag2).getDisplayLanguage());

        // On API 21 and below, the button background tints are set explicitly in code.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            share.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            copyBtn.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            favBtn.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            speakBtn2.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            speakBtn1.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#283593")));
            topCopyBtn.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#283593")));
        }
        // Each listener class takes an integer that selects its action, so one class serves
        // several buttons; the numbers must match what the listener code expects.
        topCopyBtn.setOnClickListener(new ToolbarClickListener(this,0));
        copyBtn.setOnClickListener(new FavoriteClickListener(this,1));
        share.setOnClickListener(new ToolbarClickListener(this,1));
        speakBtn2.setOnClickListener(new FavoriteClickListener(this,2));
        speakBtn1.setOnClickListener(new ToolbarClickListener(this,2));
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

// Create an ad.
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        adContainerView.addView(mAdView);
        Bundle extras = new Bundle();
        AdSize adSize1 = getAdSize();
        mAdView.setAdSize(adSize1);
        // The "collapsible" extra, passed through the AdMob adapter, requests a collapsible banner
        // with top placement; the upper banner uses a plain request.
        extras.putString("collapsible", "top");
        AdRequest.Builder adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest1 = adRequest.build();
        mAdView.loadAd(adRequest1);

        // Runs on every setupViews call, so rotating the screen also advances the interstitial
        // counter.
        showInterstitialIfDue();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only if the manifest declares orientation handling for this activity; the
        // layout is reinflated so the new orientation's resources apply, and all fields are
        // rebound.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_translate);
            setupViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        setupViews();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow finishes the activity instead of navigating to a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        if (engine1 != null) {
            engine1.stop();
            engine1.shutdown();
        }
        if (engine2 != null) {
            engine2.stop();
            engine2.shutdown();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (topAdView != null) {
            topAdView.destroy();
        }
        super.onDestroy();
        // Runtime.gc only requests a collection, after the banners and engines have been released.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        // The engines are already shut down on pause, so speaking after a resume needs new engines
        // assigned to these fields.
        if (engine1 != null) {
            engine1.stop();
            engine1.shutdown();
        }
        if (engine2 != null) {
            engine2.stop();
            engine2.shutdown();
        }
        if (mAdView != null) {
            mAdView.pause();
        }
        if (topAdView != null) {
            topAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        if (engine1 != null) {
            engine1.stop();
            engine1.shutdown();
        }
        if (engine2 != null) {
            engine2.stop();
            engine2.shutdown();
        }
        super.onStop();
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (topAdView != null) {
            topAdView.resume();
        }
    }



    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive banner API; for example, 1080 px at density 2.75
        // gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depending on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // The interstitial is loaded when the counter reaches 6 and shown on the next call, which resets it.
    public final void showInterstitialIfDue() {
        // Trace from 0: calls one to six raise the counter to 6, the seventh raises it to 7 and
        // starts a load, and the eighth resets it to 0 and shows the ad if the load has finished,
        // otherwise loading again. The counter is static, so it carries across activity instances.
        if (FavoriteStore.adCounter == 7) {
            FavoriteStore.adCounter = 0;
            if (app_InterstitialAd != null) {
                app_InterstitialAd.show(this);
                // An interstitial can be shown only once.
                app_InterstitialAd = null;
            } else {
                loadInterstitial();
            }
        } else if(FavoriteStore.adCounter==6){
            FavoriteStore.adCounter=FavoriteStore.adCounter + 1;
            loadInterstitial();
        }else{
            FavoriteStore.adCounter=FavoriteStore.adCounter + 1;
        }
    }

    public final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous and the callback sets or clears the field later, so a show
        // attempt made before it completes finds null.
        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        app_InterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        app_InterstitialAd = null;
                    }
                });
    }
}
