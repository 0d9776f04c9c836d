package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Stand-in for the Google Mobile Ads native ad loader. */
public class AdLoader {
    private String adUnitId;
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        request.answer(adUnitId, () -> {
            nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad " + adUnitId));
            adListener.onAdLoaded();
        }, adListener::onAdFailedToLoad);
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
            loader.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * withNativeAdOptions drops its options here, unlike the SDK, which applies them to the
         * loaded ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
