package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (stubs/) for the Google Mobile Ads SDK's entry point: no ad service is reached, it
 * only logs.
 */
public class MobileAds {

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize for " + context.getPackageName());
    }
}
