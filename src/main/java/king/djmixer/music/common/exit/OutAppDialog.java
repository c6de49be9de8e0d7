/*
 * Exit-confirmation dialog shown over an activity: it inflates a layout by name, sizes its window
 * to full width with a transparent background, and shows a native ad container only while the
 * network is connected. Setup runs in onCreate in a fixed order (window, then views, then
 * listeners) and only when an activity was passed in. The exit button asks MusicNativeBanner to
 * load a native ad, then closes the activity and the rest of its task affinity; cancel only
 * dismisses the dialog.
 */
package king.djmixer.music.common.exit;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import king.djmixer.music.other.ads.DjMixerAds;
import king.djmixer.music.other.ads.UtilsFindID;
import king.djmixer.music.other.query.MusicNativeBanner;

public class OutAppDialog extends Dialog implements View.OnClickListener {

    private Button btnExit, btnCancel;

    private LinearLayout lnNative;

    /**
     * Used for layout and id lookups, the ad calls and finishing on exit; both constructors set it
     * from their argument.
     */
    private Activity mActivity;

    public OutAppDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public OutAppDialog(Activity activity, int theme) {
        super(activity, theme);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilsFindID.getIdLayout(mActivity, "dialog_exited"));
        if (mActivity != null) {
            initWindow();
            initViews();
            initEvents();
        }
    }

    private void initWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void initViews() {
        btnCancel = findViewById(UtilsFindID.findViewId(mActivity, "btn_cancel_exit_dialog"));
        btnExit = findViewById(UtilsFindID.findViewId(mActivity, "btn_exit_dialog"));
        lnNative = findViewById(UtilsFindID.findViewId(mActivity, "ln_native"));

        // Offline hides the ad area entirely; online it is shown, but filled only if
        // MusicNativeBanner already holds an ad.
        if (DjMixerAds.isNetworkConnected(mActivity)) {
            lnNative.setVisibility(View.VISIBLE);
            if (MusicNativeBanner.getNativeAd() != null) {
                MusicNativeBanner.initNative(mActivity, lnNative);
            }
        } else {
            lnNative.setVisibility(View.GONE);
        }
    }

    private void initEvents() {
        btnExit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnExit) {
            if (mActivity != null) {
                MusicNativeBanner.loadAdNative(mActivity, true);
                mActivity.finish();
                // finish closes this activity; finishAffinity then also finishes the activities
                // below it in the task that share its affinity.
                mActivity.finishAffinity();
            }
        } else if (view == btnCancel) {
            dismiss();
        }
    }
}
