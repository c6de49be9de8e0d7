/*
 * Checks a plain launch with First installed. The app runs with MyApplication, the Mobile Ads SDK
 * has logged, and the inline block shows Second, the first app not installed, with its rating,
 * downloads and an Install button. Its call-to-action opens Second's store page.
 */
package king.djmixer.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsAdsAndShowsFirstNotInstalledApp() throws Exception {
        Launch.install("com.example.first");
        MainActivity activity = Launch.launch(Launch.config());

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertFalse(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        assertEquals(Arrays.asList("Second", "Second app", "4.1", "1M+", "Install"), Launch.texts(activity.findViewById(R.id.layout_ma_view)));

        activity.findViewById(R.id.btn_ad_call_to_action).performClick();
        assertEquals("market://details?id=com.example.second", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
