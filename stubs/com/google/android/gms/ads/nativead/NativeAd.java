// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead), which no registry
// serves.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * A native ad's assets. A blank test ad has media content and no other asset, so every text, the
 * icon and the rating are null.
 */
public class NativeAd {
    private final MediaContent mediaContent;
    private String headline;
    private String body;
    private String callToAction;
    private Image icon;
    private String price;
    private String store;
    private Double starRating;
    private String advertiser;

    public NativeAd(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
