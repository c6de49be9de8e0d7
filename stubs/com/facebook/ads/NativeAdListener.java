package com.facebook.ads;

/**
 * Stand-in (stubs/) for Audience Network's native ad callbacks.
 */
public interface NativeAdListener extends AdListener {
}
