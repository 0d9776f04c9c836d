package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads native ad options; the project sets none. */
public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
