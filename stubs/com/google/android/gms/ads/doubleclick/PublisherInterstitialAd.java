package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import standin.AdScreen;

/**
 * Stand-in (stubs/) for Google Mobile Ads' Ad Manager interstitial, by the rule in
 * standin.AdScreen: it loads with a non-empty ad unit id and shows a full-screen "Ad".
 */
public class PublisherInterstitialAd {

    private static final String TAG = "PublisherInterstitialAd";
    /**
     * The error code reported for a request without an ad unit id.
     */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest publisherAdRequest) {
        AdScreen.load(TAG, "ad unit id", adUnitId, new AdScreen.Result() {
            @Override
            public void onLoaded() {
                loaded = true;
                adListener.onAdLoaded();
            }

            @Override
            public void onFailed(String message) {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            AdScreen.show(TAG, context, new Runnable() {
                @Override
                public void run() {
                    adListener.onAdClosed();
                }
            });
            adListener.onAdOpened();
        }
    }
}
