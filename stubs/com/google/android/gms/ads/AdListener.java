package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for Google Mobile Ads' ad listener: each callback does nothing unless
 * overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
