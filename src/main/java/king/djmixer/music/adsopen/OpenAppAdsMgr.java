/*
 * Starts the Mobile Ads SDK for the given Application and keeps no state of its own.
 */
package king.djmixer.music.adsopen;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class OpenAppAdsMgr {

    public static void initMobileAds(Application application) {
        MobileAds.initialize(application);
    }
}
