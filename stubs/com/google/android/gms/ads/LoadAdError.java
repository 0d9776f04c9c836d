package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads error of a failed load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
