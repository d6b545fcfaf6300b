package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (not served here; no ad service is rebuilt): only what Api calls.
 */
public class TTNativeAd {
}
