package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner size; the layout params size the stand-in's AdView. */
public class AdSize {
    public AdSize(int width, int height) {
    }
}
