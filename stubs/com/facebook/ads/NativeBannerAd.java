/*
 * The context is dropped, and onAdClicked and onLoggingImpression are never called, unlike
 * Audience Network, which reports taps on the rendered ad and its impressions.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdScreen;

/**
 * Stand-in (stubs/) for Audience Network's native banner, by the rule in standin.AdScreen: it
 * loads with a non-empty placement id; NativeBannerAdView renders it.
 */
public class NativeBannerAd implements Ad {

    private static final String TAG = "FanNativeBannerAd";
    private final String placementId;
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig loadAdConfig) {
        AdScreen.load(TAG, "placement id", placementId, new AdScreen.Result() {
            @Override
            public void onLoaded() {
                adListener.onAdLoaded(NativeBannerAd.this);
            }

            @Override
            public void onFailed(String message) {
                adListener.onError(NativeBannerAd.this, new AdError(message));
            }
        });
    }

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(NativeAdListener nativeAdListener) {
            adListener = nativeAdListener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
