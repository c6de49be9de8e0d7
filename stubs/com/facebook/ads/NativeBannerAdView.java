package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import standin.AdScreen;

/**
 * Stand-in (stubs/) for Audience Network's native banner renderer: the view is a plain "Ad".
 */
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        Log.d("NativeBannerAdView", "render " + type);
        return AdScreen.adView(context);
    }
}
