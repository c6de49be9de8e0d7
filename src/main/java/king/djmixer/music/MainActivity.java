/*
 * Sets up the launcher screen from a layout found by name and wires its two buttons. It then hands
 * the activity to DjMixerAds.initFlurry, GeneralViewMApp.funcMAScreen and
 * UpdateAppDialog.funcShowUpdate, in that order. Each tap on the rate button opens a new
 * RateFiveStarDialog, and each tap on the ad button calls DjMixerAds.initInterstitialAdMob.
 */
package king.djmixer.music;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import king.djmixer.music.common.exit.OutAppDialog;
import king.djmixer.music.common.ma.GeneralViewMApp;
import king.djmixer.music.common.ra.RateFiveStarDialog;
import king.djmixer.music.common.ua.UpdateAppDialog;
import king.djmixer.music.other.ads.DjMixerAds;
import king.djmixer.music.other.ads.UtilsFindID;

/**
 * Launcher: the inline more-app block, a rate button and an interstitial button; Back asks
 * before exiting.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier gives 0 when no layout has this name, so the name must match a layout in
        // this app's package.
        setContentView(UtilsFindID.getIdLayout(this, "activity_main"));
        findViewById(UtilsFindID.findViewId(this, "btn_rate_app")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RateFiveStarDialog(MainActivity.this).show();
            }
        });
        findViewById(UtilsFindID.findViewId(this, "btn_show_ads")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DjMixerAds.initInterstitialAdMob(MainActivity.this);
            }
        });

        DjMixerAds.initFlurry(this);
        GeneralViewMApp.funcMAScreen(this);
        UpdateAppDialog.funcShowUpdate(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; in the tests only
        // the dialog's exit button does.
        new OutAppDialog(this).show();
    }
}
