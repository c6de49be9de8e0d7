/*
 * Init only stores the activity and key and clears any ready ad, and onInterstitialAdClicked is
 * never called, unlike IronSource, which sets up its mediation networks at init and reports taps
 * on the ad.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.AdScreen;

/**
 * Stand-in (stubs/) for the IronSource mediation SDK's interstitial, by the rule in
 * standin.AdScreen: it loads with a non-empty app key and shows a full-screen "Ad" over the
 * activity given to init.
 */
public class IronSource {

    private static final String TAG = "IronSource";
    private static Activity activity;
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean ready;

    public enum AD_UNIT {
        INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d(TAG, "init");
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        ready = false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        AdScreen.load(TAG, "app key", appKey, new AdScreen.Result() {
            @Override
            public void onLoaded() {
                ready = true;
                interstitialListener.onInterstitialAdReady();
            }

            @Override
            public void onFailed(String message) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(message));
            }
        });
    }

    public static void showInterstitial() {
        if (!ready) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial is ready"));
            return;
        }
        ready = false;
        AdScreen.show(TAG, activity, new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdClosed();
            }
        });
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
    }
}
