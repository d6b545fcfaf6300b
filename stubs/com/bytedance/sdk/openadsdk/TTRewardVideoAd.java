package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK (not served here; no ad service is rebuilt): only what Api calls.
 * A shown ad plays through at once, unless a test asked for an early close or a failed play.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty: the listener is dropped and never called, whereas the SDK reports app-download
     * progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRewardVideoAd(Activity activity) {
        if (TTAdSdk.playFails()) {
            listener.onVideoError();
            return;
        }
        listener.onAdShow();
        if (TTAdSdk.closesEarly()) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
        }
        listener.onAdClose();
    }
}
