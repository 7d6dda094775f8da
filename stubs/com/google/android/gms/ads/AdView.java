// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot: keeps its unit id, size, last request and whether it is paused or destroyed. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;
    /** Set by pause(), cleared by resume(); tests read it. */
    public boolean paused;
    /** Set by destroy(); tests read it. */
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
