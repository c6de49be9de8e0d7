/*
 * Shows a title-less, non-cancelable dialog asking the user to rate the app, built from a layout
 * and two text views that it finds by passing name strings to UtilsFindID. onCreate sets the
 * content and window first, then finds the views, then attaches this dialog as their click
 * listener; initEvent relies on initViews having run. The later option just closes the dialog,
 * while the rate option opens the store through UtilsFindID.gotoMarket and then closes it.
 */
package king.djmixer.music.common.ra;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import king.djmixer.music.other.ads.UtilsFindID;

public class RateFiveStarDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView tvCancelDialog, tvSubmitDialog;

    public RateFiveStarDialog(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilsFindID.getIdLayout(mContext, "dialog_rate_app"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With cancelable off, neither the back key nor an outside touch closes the dialog, so the
        // two buttons are the only way out.
        setCancelable(false);
        initTransparentBackground();
        initViews();
        initEvent();
    }

    private void initTransparentBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initViews() {
        tvCancelDialog = findViewById(UtilsFindID.findViewId(mContext, "tv_later_rate_dialog"));
        tvSubmitDialog = findViewById(UtilsFindID.findViewId(mContext, "tv_rate_rate_dialog"));
    }

    private void initEvent() {
        tvCancelDialog.setOnClickListener(this);
        tvSubmitDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == tvCancelDialog.getId()) {
            dismiss();
        } else if (view.getId() == tvSubmitDialog.getId()) {
            UtilsFindID.gotoMarket(mContext);
            dismiss();
        }
    }
}
