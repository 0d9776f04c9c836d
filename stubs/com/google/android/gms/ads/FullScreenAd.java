package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in, shared by the full-screen formats of Google Mobile Ads. Showing plays a user who
 * watches the ad, earns the reward where there is one, and closes it.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem("coins", 10));
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
