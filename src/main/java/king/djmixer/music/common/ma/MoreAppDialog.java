/*
 * Full-width dialog promoting one entry of QueryData.mListMoreApp with its banner, icon, name,
 * description, rating and download count. onCreate requests no title and inflates the layout by
 * name. It then runs window sizing, view lookup, close-button wiring and entry filling in that
 * order, since each later step uses views found earlier. The entry is chosen as in
 * GeneralViewMApp: from the position stored through QueryData, moved past installed packages.
 * Install opens the store for the chosen package and dismisses; the close button only dismisses.
 */
package king.djmixer.music.common.ma;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import king.djmixer.music.other.ads.QueryData;
import king.djmixer.music.other.ads.UtilsFindID;
import king.djmixer.music.other.utils.AnimUtils;

public class MoreAppDialog extends Dialog {
    /**
     * Context for layout, id and style lookups, installed checks, Glide and the store launch.
     */
    private Activity mContext;
    private ImageView icon_ads;
    private ImageView imv_cover;
    private TextView tvTitleApp, tvShortDesApp, tvTotalDownload, tvNumberRating;
    private Button btnCallAction;
    private ImageView btnCloseAds;
    /**
     * Belongs to this dialog and is separate from GeneralViewMApp's static index; the Install
     * listener reads it at click time, so it must stay as initMoreApp set it.
     */
    private int index = 0;

    public MoreAppDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which adds the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilsFindID.getIdLayout(mContext, "dialog_mapps"));
        initWindow();
        initViews();
        // Needs the buttons from initViews; if run before it, btnCloseAds would still be null and
        // throw.
        initEvents();
        initMoreApp();
    }

    public void initWindow() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    private void initEvents() {
        btnCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initViews() {
        tvTitleApp = findViewById(UtilsFindID.findViewId(mContext, "txt_title_app"));
        tvShortDesApp = findViewById(UtilsFindID.findViewId(mContext, "txt_shortdes_app"));
        btnCallAction = findViewById(UtilsFindID.findViewId(mContext, "btn_ad_call_to_action"));
        icon_ads = findViewById(UtilsFindID.findViewId(mContext, "icon_ads"));
        imv_cover = findViewById(UtilsFindID.findViewId(mContext, "imv_cover"));
        btnCloseAds = findViewById(UtilsFindID.findViewId(mContext, "btn_close_ads"));
        tvNumberRating = findViewById(UtilsFindID.findViewId(mContext, "tv_number_rating"));
        tvTotalDownload = findViewById(UtilsFindID.findViewId(mContext, "tv_install_app"));
    }

    //init mapps
    private void initMoreApp() {
        // An empty list throws here. The dialog then shows its layout defaults, so callers check
        // the list first.
        try {
            index = QueryData.getPositionNameMA(mContext);

            // Example: four entries, stored position 3, none installed: index stays 3 and entry 3
            // is shown. With entry 3 installed, index becomes 4, wraps to 0, and 0 is saved.
            for (int i = 0; i < QueryData.mListMoreApp.size(); i++) {

                if (UtilsFindID.checkInstalled(QueryData.mListMoreApp.get(i).getPkm(), mContext)) {
                    index = i + 1;
                    QueryData.setPositionNameMA(mContext, index);
                }
                // Reaching the list size, or a saved position past it, wraps to 0 and saves that,
                // so the get calls below stay in range.
                if (index >= QueryData.mListMoreApp.size()) {
                    index = 0;
                    QueryData.setPositionNameMA(mContext, index);
                }
            }

            tvTitleApp.setText(QueryData.mListMoreApp.get(index).getName());
            tvShortDesApp.setText(QueryData.mListMoreApp.get(index).getDes());
            tvNumberRating.setText(QueryData.mListMoreApp.get(index).getmNumberRate());
            tvTotalDownload.setText(QueryData.mListMoreApp.get(index).getmTotalDownload());
            btnCallAction.setText("Install Now");

            // The cover is shown only here, after an entry is chosen; if anything above throws, it
            // keeps the layout's own visibility.
            imv_cover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(QueryData.mListMoreApp.get(index).getLinkBanner()).into(imv_cover);
            Glide.with(mContext).load(QueryData.mListMoreApp.get(index).getLinkIcon()).into(icon_ads);
            btnCallAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UtilsFindID.launchToMarketAppPro(mContext, QueryData.mListMoreApp.get(index).getPkm());
                    dismiss();
                }
            });

            AnimUtils.funcScaleAnim(btnCallAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
