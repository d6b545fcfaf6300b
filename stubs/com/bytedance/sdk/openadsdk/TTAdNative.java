package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK (not served here; no ad service is rebuilt): only what Api calls.
 * Each load answers at once: the ad, then (for videos) "cached"; or onError when a test asked for it.
 */
public class TTAdNative {
    static final int NO_FILL = 20001;

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for code id " + adSlot.codeId;
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (TTAdSdk.loadFails()) {
            listener.onError(NO_FILL, noAd(adSlot));
        } else {
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd()));
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TTAdSdk.loadFails()) {
            listener.onError(NO_FILL, noAd(adSlot));
        } else {
            // Both callbacks run before loadRewardVideoAd returns, while the SDK calls them later,
            // after a network load.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TTAdSdk.loadFails()) {
            listener.onError(NO_FILL, noAd(adSlot));
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }
}
