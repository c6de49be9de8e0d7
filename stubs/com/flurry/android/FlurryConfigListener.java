package com.flurry.android;

/**
 * Stand-in (stubs/) for Flurry Config's fetch callbacks.
 */
public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchError(boolean isRetrying);
}
