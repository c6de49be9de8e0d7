/*
 * Keeps one Audience Network native banner ad in a static field for the exit dialog. loadAdNative
 * builds an ad with the native id QueryData stored and starts its load. Only onAdLoaded fills the
 * field, so a failed load keeps any earlier ad, and the other callbacks just log. initNative then
 * renders the cached ad into a given layout.
 */
package king.djmixer.music.other.query;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import king.djmixer.music.other.ads.QueryData;

/**
 * Audience Network native banner, loaded ahead and kept for the exit dialog. Only a loaded ad is
 * cached.
 */
public class MusicNativeBanner {

    private static final String TAG = MusicNativeBanner.class.getSimpleName();
    private static NativeBannerAd mNativeAd;

    public static void funcLoadAds(Activity activity) {
        loadAdNative(activity, false);
    }

    /**
     * Without reload, a cached ad is kept and nothing is loaded. With it, a newly loaded ad
     * replaces the cached one.
     */
    public static void loadAdNative(Activity activity, boolean reload) {
        // The field stays null until a load finishes, so calls made while the first load is still
        // running start further loads.
        if (mNativeAd != null && !reload) {
            return;
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, QueryData.getIdNativeFAN(activity));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded");
                // The captured local ad becomes the cached one, not the callback's argument.
                mNativeAd = nativeBannerAd;
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public static NativeBannerAd getNativeAd() {
        return mNativeAd;
    }

    public static void initNative(Activity activity, LinearLayout lnNative) {
        // Clearing the layout first means repeated calls show one banner, not a stack of them.
        lnNative.removeAllViews();
        lnNative.addView(NativeBannerAdView.render(activity, mNativeAd, NativeBannerAdView.Type.HEIGHT_100));
    }
}
