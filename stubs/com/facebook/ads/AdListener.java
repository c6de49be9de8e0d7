package com.facebook.ads;

/**
 * Stand-in (stubs/) for Audience Network's callbacks shared by its ad types.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
