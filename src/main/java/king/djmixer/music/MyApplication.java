/*
 * Application subclass that, on process start, calls OpenAppAdsMgr.initMobileAds with itself as
 * context.
 */
package king.djmixer.music;

import android.app.Application;

import king.djmixer.music.adsopen.OpenAppAdsMgr;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OpenAppAdsMgr.initMobileAds(this);
    }
}
