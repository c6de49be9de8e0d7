/*
 * Robolectric tests for the interstitial chain behind the launcher's ad button and for the banner
 * in the exit dialog. Each case launches with the default config from Launch and empties some of
 * the AdMob, Audience Network and IronSource ids. It then checks which network logged under the
 * DjMixerAds tag, whether an ad dialog shows, and what closing it leads to.
 */
package king.djmixer.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import king.djmixer.music.common.exit.OutAppDialog;
import king.djmixer.music.common.ma.MoreAppDialog;
import king.djmixer.music.other.ads.DjMixerAds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Taps the launcher's interstitial button, checks the loading dialog, and answers the ad
     * that shows, or null when none shows.
     */
    private static Dialog showInterstitial(JSONObject config) throws Exception {
        MainActivity activity = Launch.launch(config);
        activity.findViewById(R.id.btn_show_ads).performClick();
        // The loading dialog is already showing right after the click, before the main looper has
        // run.
        assertTrue(DjMixerAds.mDialog.isShowing());
        // Ad load results arrive through work queued on the main looper, which runs here.
        Launch.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An ad is told apart by a window whose only visible text is Ad; the loading dialog, or
        // any other dialog, gives null.
        return dialog.isShowing() && Launch.texts(dialog.getWindow().getDecorView()).equals(Collections.singletonList("Ad")) ? dialog : null;
    }

    private static boolean logged(String message) {
        // A message must match in full, and only entries under the DjMixerAds tag are searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DjMixerAds")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adMobInterstitialShowsAndItsCloseOpensMoreApps() throws Exception {
        Dialog ad = showInterstitial(Launch.config());
        assertTrue(logged("onAdLoaded"));

        ad.dismiss();
        Launch.idle();
        assertEquals(MoreAppDialog.class, ShadowDialog.getLatestDialog().getClass());
        // Moving the paused clock two seconds lets the delayed work after the close run, and by
        // then mDialog has been cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(DjMixerAds.mDialog);
    }

    @Test
    public void emptyAdMobIdFallsToAudienceNetworkWhoseCloseOpensMoreApps() throws Exception {
        // With the AdMob id empty, the chain moves on to Audience Network.
        Dialog ad = showInterstitial(Launch.config().put("id_interstitial", ""));
        assertTrue(logged("Interstitial ad is loaded and ready to be displayed!"));

        ad.dismiss();
        Launch.idle();
        assertEquals(MoreAppDialog.class, ShadowDialog.getLatestDialog().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void bothEmptyFallToIronSource() throws Exception {
        // With both earlier ids empty, IronSource is tried; this case checks only its ready log
        // and the shown ad.
        Dialog ad = showInterstitial(Launch.config().put("id_interstitial", "").put("id_interstitial_fan", ""));
        assertTrue(logged("onInterstitialAdReady: "));
        assertTrue(ad.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void noIdsShowNoAdAndLoadingDialogGoes() throws Exception {
        Dialog ad = showInterstitial(Launch.config().put("id_interstitial", "").put("id_interstitial_fan", "").put("id_ironsource", ""));
        assertNull(ad);
        // With no id at all, no ad appears but the loading dialog stays up; it is gone once the
        // clock has moved twelve seconds.
        assertTrue(DjMixerAds.mDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNull(DjMixerAds.mDialog);
    }

    @Test
    public void offlineInterstitialDoesNothing() throws Exception {
        MainActivity activity = Launch.launch(Launch.config());
        Launch.goOffline();
        activity.findViewById(R.id.btn_show_ads).performClick();
        // Offline, the click shows no dialog at all, the loading one included.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogHoldsBannerAndExitFinishesCancelDismisses() throws Exception {
        MainActivity activity = Launch.launch(Launch.config());
        activity.onBackPressed();
        OutAppDialog dialog = (OutAppDialog) ShadowDialog.getLatestDialog();
        LinearLayout lnNative = dialog.findViewById(R.id.ln_native);
        assertEquals(View.VISIBLE, lnNative.getVisibility());
        // The banner area is visible and holds the rendered native ad, whose only text is Ad.
        assertEquals(Collections.singletonList("Ad"), Launch.texts(lnNative));

        dialog.findViewById(R.id.btn_cancel_exit_dialog).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());

        // Each Back builds a new OutAppDialog, so the latest dialog is fetched again.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_dialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogHidesBannerOffline() throws Exception {
        MainActivity activity = Launch.launch(Launch.config());
        Launch.goOffline();
        activity.onBackPressed();
        // Offline, the banner area is GONE rather than left empty.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ln_native).getVisibility());
    }
}
