/*
 * Each successful load allows one show, and this stub never calls onAdClicked, unlike Audience
 * Network, which calls it when the user taps the ad.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdScreen;

/**
 * Stand-in (stubs/) for Audience Network's interstitial, by the rule in standin.AdScreen: it
 * loads with a non-empty placement id and shows a full-screen "Ad".
 */
public class InterstitialAd implements Ad {

    private static final String TAG = "FanInterstitialAd";
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig loadAdConfig) {
        AdScreen.load(TAG, "placement id", placementId, new AdScreen.Result() {
            @Override
            public void onLoaded() {
                loaded = true;
                adListener.onAdLoaded(InterstitialAd.this);
            }

            @Override
            public void onFailed(String message) {
                adListener.onError(InterstitialAd.this, new AdError(message));
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            AdScreen.show(TAG, context, new Runnable() {
                @Override
                public void run() {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            });
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
        }
    }

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(InterstitialAdListener interstitialAdListener) {
            adListener = interstitialAdListener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
