// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

/** The media of a native ad; a blank test ad has no image or video in it. */
public class MediaContent {
}
