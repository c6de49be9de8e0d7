/*
 * Offers an app update in a dialog driven by the first entry of QueryData.mListUpdateApp.
 * funcShowUpdate is the entry point: it compares that entry with the installed version code and,
 * when an update applies, builds the dialog and sets whether the user may close it. onCreate fills
 * the title from the same entry and the body from the description passed in, then wires both
 * buttons to onClick. Pressing update notifies the optional onEventClick listener and then opens
 * the entry's URL through showUpdateApp. Pressing cancel closes the dialog only when dismissing is
 * allowed.
 */
package king.djmixer.music.common.ua;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import king.djmixer.music.other.ads.QueryData;
import king.djmixer.music.other.ads.UtilsFindID;
import king.djmixer.music.other.utils.AnimUtils;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvOkeUpdateVersion, tvNameApp;
    private TextView tvCancelUpdateVersion, tvContentVersion;

    private String mContent, mUrlAppUpdate;
    /**
     * True lets the cancel button and dismissDialogUpdate close the dialog; funcShowUpdate sets it
     * to the opposite of the entry's force flag.
     */
    private boolean isCheckForceDismiss = false;
    private Activity mainActivity;

    public boolean isCheckForceDismiss() {
        return isCheckForceDismiss;
    }

    public void setCheckForceDismiss(boolean checkForceDismiss) {
        isCheckForceDismiss = checkForceDismiss;
    }

    public UpdateAppDialog(Context context, String content, String urlAppUpdate, Activity mainActivity) {
        super(context);
        this.mContext = context;
        this.mContent = content;
        this.mUrlAppUpdate = urlAppUpdate;
        this.mainActivity = mainActivity;
    }

    public UpdateAppDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UtilsFindID.getIdLayout(mContext, "dialog_update_version"));
        initWindow();
        // Sets the window width to the full display width in pixels, read from the activity's
        // default display, in place of the MATCH_PARENT set by initWindow.
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        tvNameApp = findViewById(UtilsFindID.findViewId(mContext, "tv_name_app"));
        tvContentVersion = findViewById(UtilsFindID.findViewId(mContext, "tv_content_update_version_dialog"));
        tvCancelUpdateVersion = findViewById(UtilsFindID.findViewId(mContext, "btn_cancel_update_version_dialog"));
        tvOkeUpdateVersion = findViewById(UtilsFindID.findViewId(mContext, "btn_oke_update_version_dialog"));

        // Reads index 0 without a size check, so the list must hold at least one entry before the
        // dialog is shown; funcShowUpdate checks this before building it.
        tvNameApp.setText(QueryData.mListUpdateApp.get(0).getTitle());
        tvContentVersion.setText(mContent);

        initEvent();

        AnimUtils.funcScaleAnim(tvOkeUpdateVersion);

    }

    public void initWindow() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initEvent() {
        tvOkeUpdateVersion.setOnClickListener(this);
        tvCancelUpdateVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // In forced mode a cancel tap is ignored and onClickDismiss is not called.
        if (view.getId() == tvCancelUpdateVersion.getId()) {
            if (isCheckForceDismiss()) {
                dismiss();
                if (mOnEventClick != null) {
                    mOnEventClick.onClickDismiss();
                }
            }
        } else if (view.getId() == tvOkeUpdateVersion.getId()) {
            if (mOnEventClick != null) {
                mOnEventClick.onClickUpdate();
            }
            // Opens the URL of the list's first entry rather than the mUrlAppUpdate passed to the
            // constructor.
            showUpdateApp(mContext, QueryData.mListUpdateApp.get(0).getUrl());
        }
    }

    public static void funcShowUpdate(Activity activity) {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            // The dialog appears only if the list is non-empty and its first entry has status 1
            // and a higher version code than the installed one; for example, installed 12 against
            // entry 13 with status 1 passes, while entry 12 does not.
            if (QueryData.mListUpdateApp != null && QueryData.mListUpdateApp.size() != 0 && QueryData.mListUpdateApp.get(0).getVersionCode() > versionCode && QueryData.mListUpdateApp.get(0).getStatus() == 1) {
                UpdateAppDialog updateVersionDialog = new UpdateAppDialog(activity, QueryData.mListUpdateApp.get(0).getDes(), QueryData.mListUpdateApp.get(0).getUrl(), activity);
                if (QueryData.mListUpdateApp.get(0).isForce()) {
                    updateVersionDialog.setCheckForceDismiss(false);
                } else {
                    updateVersionDialog.setCheckForceDismiss(true);
                }
                updateVersionDialog.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogUpdate() {
        if (isCheckForceDismiss()) {
            dismiss();
        }
    }

    /**
     * The dialog is dismissed only when the view activity starts; if no activity handles the URL,
     * it stays open while the fallback runs.
     */
    public void showUpdateApp(Context mContext, String urlAppUpdate) {
        Uri uri = Uri.parse(urlAppUpdate);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(goToMarket);
            dismiss();
        } catch (ActivityNotFoundException e) {
            try {
                // Falls back to this app's store page, on the web when no store app is there.
                UtilsFindID.gotoMarket(mContext);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private onEventClick mOnEventClick;

    public void setOnEventClick(onEventClick onEventClick) {
        this.mOnEventClick = onEventClick;
    }

    /**
     * Callbacks for the two buttons: onClickDismiss fires only after a permitted cancel, and
     * onClickUpdate fires before the URL is opened.
     */
    public interface onEventClick {
        void onClickUpdate();

        void onClickDismiss();
    }

}
