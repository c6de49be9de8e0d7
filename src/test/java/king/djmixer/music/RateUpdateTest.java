/*
 * Tests for the rate dialog and the update prompt shown at launch. launchWithUpdate adds one
 * update_app entry to the default config, and listen records, in order, which of UpdateAppDialog's
 * two callbacks fire. The prompt shows for versionCode 13 with status 1, but not for an equal 12
 * or for status 0. A forced entry cannot be closed by cancel or by dismissDialogUpdate.
 */
package king.djmixer.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import king.djmixer.music.common.ra.RateFiveStarDialog;
import king.djmixer.music.common.ua.UpdateAppDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUpdateTest {

    /**
     * The manifest's versionCode is 12.
     */
    private static MainActivity launchWithUpdate(int versionCode, int status, boolean force) throws Exception {
        // title and des end up as the dialog's texts, and url as the data of the intent its OK
        // button starts.
        JSONObject update = new JSONObject().put("title", "DJ Mixer 1.3").put("des", "New effects").put("url", "https://example.com/update")
                .put("versionCode", versionCode).put("status", status).put("force", force);
        return Launch.launch(Launch.config().put("update_app", new JSONArray().put(update)));
    }

    private static List<String> listen(UpdateAppDialog dialog) {
        final List<String> heard = new ArrayList<>();
        // Setting the listener after the dialog is shown is enough, since only later clicks are
        // checked.
        dialog.setOnEventClick(new UpdateAppDialog.onEventClick() {
            @Override
            public void onClickUpdate() {
                heard.add("update");
            }

            @Override
            public void onClickDismiss() {
                heard.add("dismiss");
            }
        });
        return heard;
    }

    @Test
    public void rateDialogClosesOnlyThroughLaterAndRate() throws Exception {
        MainActivity activity = Launch.launch(Launch.config());
        activity.findViewById(R.id.btn_rate_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RateFiveStarDialog.class, dialog.getClass());
        // Back leaves the rate dialog showing; only Later or Rate close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_later_rate_dialog).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.btn_rate_app).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_rate_rate_dialog).performClick();
        // Rate opens the store page of this app's own package and then closes the dialog.
        assertEquals("market://details?id=king.djmixer.music", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerUpdateShowsPromptAndOkOpensItsUrl() throws Exception {
        MainActivity activity = launchWithUpdate(13, 1, false);
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("DJ Mixer 1.3", ((TextView) dialog.findViewById(R.id.tv_name_app)).getText().toString());
        assertEquals("New effects", ((TextView) dialog.findViewById(R.id.tv_content_update_version_dialog)).getText().toString());
        List<String> heard = listen(dialog);

        dialog.findViewById(R.id.btn_oke_update_version_dialog).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/update", intent.getDataString());
        // OK reports update and not dismiss.
        assertEquals(Arrays.asList("update"), heard);
    }

    @Test
    public void cancelClosesPromptUnlessForced() throws Exception {
        launchWithUpdate(13, 1, false);
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        List<String> heard = listen(dialog);
        dialog.findViewById(R.id.btn_cancel_update_version_dialog).performClick();
        assertFalse(dialog.isShowing());
        // An unforced cancel closes the prompt and reports dismiss.
        assertEquals(Arrays.asList("dismiss"), heard);

        launchWithUpdate(13, 1, true);
        dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        heard = listen(dialog);
        dialog.findViewById(R.id.btn_cancel_update_version_dialog).performClick();
        // For a forced entry, neither the cancel button nor a direct dismissDialogUpdate closes
        // the prompt, and no callback fires.
        dialog.dismissDialogUpdate();
        assertTrue(dialog.isShowing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void sameVersionOrStatusZeroShowsNoPrompt() throws Exception {
        launchWithUpdate(12, 1, false);
        // No dialog was shown at all; since neither launch here shows one, the latest dialog stays
        // null across both.
        assertNull(ShadowDialog.getLatestDialog());
        launchWithUpdate(13, 0, false);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
