package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads callback of a full-screen load: does nothing until overridden. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
