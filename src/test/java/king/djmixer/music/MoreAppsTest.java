/*
 * Tests for the more-app picks from the default config: the dialog from UtilsMoreApps.showMoreApp
 * and the card filled into a given view. They also cover skipping installed apps while the stored
 * position wraps, hiding the block when the list is empty or the device is offline, and a failed
 * fetch keeping the previous lists and ids.
 */
package king.djmixer.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import king.djmixer.music.common.ma.GeneralViewMApp;
import king.djmixer.music.common.ma.MoreAppDialog;
import king.djmixer.music.common.ma.MoreAppModel;
import king.djmixer.music.common.ma.UtilsMoreApps;
import king.djmixer.music.other.ads.QueryData;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreAppsDialogShowsPickAndInstallOpensStoreAndDismisses() throws Exception {
        Launch.install("com.example.first");
        MainActivity activity = Launch.launch(Launch.config());

        UtilsMoreApps.showMoreApp(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(MoreAppDialog.class, dialog.getClass());
        // The dialog's button reads Install Now, where the inline card on the launcher reads
        // Install.
        assertEquals(Arrays.asList("Second", "Second app", "4.1", "1M+", "Install Now"), Launch.texts(dialog.findViewById(R.id.layout_ma_view)));
        dialog.findViewById(R.id.btn_ad_call_to_action).performClick();
        assertEquals("market://details?id=com.example.second", shadowOf(activity).getNextStartedActivity().getDataString());
        // The install tap both opens the store page and dismisses the dialog.
        assertFalse(dialog.isShowing());

        UtilsMoreApps.showMoreApp(activity);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_close_ads).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cardInGivenViewShowsPick() throws Exception {
        Launch.install("com.example.first");
        MainActivity activity = Launch.launch(Launch.config());
        // A freshly inflated, unattached layout shows that funcMAView fills any view tree that has
        // the expected ids.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        GeneralViewMApp.funcMAView(activity, view);
        assertEquals("Second", ((TextView) view.findViewById(R.id.txt_title_app)).getText().toString());
    }

    @Test
    public void installedAppIsSkippedAndPickWrapsToStart() throws Exception {
        Launch.install("com.example.third");
        // Position 2 points at Third, which is installed, so the pick moves on, wraps to index 0
        // (First) and stores 0 back.
        QueryData.setPositionNameMA(RuntimeEnvironment.getApplication(), 2);
        MainActivity activity = Launch.launch(Launch.config());

        assertEquals("First", ((TextView) activity.findViewById(R.id.txt_title_app)).getText().toString());
        assertEquals(0, QueryData.getPositionNameMA(activity));
    }

    @Test
    public void offlineOrEmptyListHidesBlockAndShowsNoDialog() throws Exception {
        // An empty more_apps array hides the block and makes showMoreApp show no dialog at all.
        MainActivity activity = Launch.launch(Launch.config().put("more_apps", new JSONArray()));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ma_view).getVisibility());
        UtilsMoreApps.showMoreApp(activity);
        assertNull(ShadowDialog.getLatestDialog());

        Launch.goOffline();
        // Offline, the block stays hidden even with the full three-app list.
        activity = Launch.launch(Launch.config());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ma_view).getVisibility());
    }

    @Test
    public void failedFetchKeepsListsAndIds() throws Exception {
        MainActivity activity = Launch.launch(Launch.config());
        List<MoreAppModel> listMoreApp = QueryData.mListMoreApp;

        // Without the property the fetch fails, so the list instance, its three apps and the
        // stored AdMob id must all survive.
        System.clearProperty("flurry.config");
        QueryData.funcQueryFlurry(activity);
        assertSame(listMoreApp, QueryData.mListMoreApp);
        assertEquals(3, QueryData.mListMoreApp.size());
        assertEquals("admob", QueryData.getIdInterstitial(activity));
    }
}
