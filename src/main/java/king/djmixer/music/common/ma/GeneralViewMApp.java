/*
 * Fills a more-apps promotion block from the shared QueryData.mListMoreApp list, either in an
 * activity's own layout or inside a given view. Both methods follow the same path. They find the
 * block and its child views by name through UtilsFindID, and show it only when the block exists,
 * the network is connected and the list is non-empty. They pick an entry starting from the
 * position stored via QueryData, set its name, description, rating and download text, load its
 * icon with Glide, and wire the Install button to open the store for its package. Any failure
 * hides the block instead of propagating.
 */
package king.djmixer.music.common.ma;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import king.djmixer.music.other.ads.DjMixerAds;
import king.djmixer.music.other.ads.QueryData;
import king.djmixer.music.other.ads.UtilsFindID;
import king.djmixer.music.other.utils.AnimUtils;

public class GeneralViewMApp {

    /**
     * Shared by both methods; each click listener keeps the package bound with it, so a later call
     * does not change which package an earlier button opens.
     */
    private static int index = 0;

    // MA Screen
    public static void funcMAScreen(Activity activity) {
        // Looked up in the activity's content; a null result means this screen has no such block,
        // and the method then does nothing visible.
        LinearLayout lnMAView = activity.findViewById(UtilsFindID.findViewId(activity, "layout_ma_view"));

        try {

            // All three conditions are required; when the block exists but another condition
            // fails, the else branch below hides it.
            if (lnMAView != null && DjMixerAds.isNetworkConnected(activity) && QueryData.mListMoreApp.size() != 0) {
                lnMAView.setVisibility(View.VISIBLE);

                TextView tvTitleApp = activity.findViewById(UtilsFindID.findViewId(activity, "txt_title_app"));
                TextView tvShortDesApp = activity.findViewById(UtilsFindID.findViewId(activity, "txt_shortdes_app"));
                Button btnCallAction = activity.findViewById(UtilsFindID.findViewId(activity, "btn_ad_call_to_action"));
                ImageView icon_ads = activity.findViewById(UtilsFindID.findViewId(activity, "icon_ads"));
                TextView tvNumberRating = activity.findViewById(UtilsFindID.findViewId(activity, "tv_number_rating"));
                TextView tvTotalDownload = activity.findViewById(UtilsFindID.findViewId(activity, "tv_install_app"));

                // Starts from the stored position, which the loop may move and store again.
                index = QueryData.getPositionNameMA(activity);

                // Skip past installed apps, wrapping around to the start of the list
                for (int i = 0; i < QueryData.mListMoreApp.size(); i++) {

                    // Each installed entry moves index one past itself, so the last installed
                    // entry in list order decides the result. Example: three entries, stored
                    // position 0, only entry 1 installed: at i=1 index becomes 2 and is saved,
                    // there is no wrap, and entry 2 is shown.
                    if (UtilsFindID.checkInstalled(QueryData.mListMoreApp.get(i).getPkm(), activity)) {
                        index = i + 1;
                        QueryData.setPositionNameMA(activity, index);
                    }
                    // Reaching the list size, or a saved position past it, wraps to 0 and saves
                    // that, keeping index in range for the get calls below.
                    if (index >= QueryData.mListMoreApp.size()) {
                        index = 0;
                        QueryData.setPositionNameMA(activity, index);
                    }
                }

                // An exception while filling, such as a missing child view returning null, hides
                // only this block and is logged.
                try {
                    Log.e("funcMAScreen", QueryData.mListMoreApp.get(index).getName()+"......" + QueryData.mListMoreApp.get(index).getPkm());

                    tvTitleApp.setText(QueryData.mListMoreApp.get(index).getName());
                    tvShortDesApp.setText(QueryData.mListMoreApp.get(index).getDes());
                    tvNumberRating.setText(QueryData.mListMoreApp.get(index).getmNumberRate());
                    tvTotalDownload.setText(QueryData.mListMoreApp.get(index).getmTotalDownload());
                    btnCallAction.setText("Install");

                    // Glide loads the icon asynchronously into the ImageView, tied to the
                    // activity's lifecycle.
                    Glide.with(activity).load(QueryData.mListMoreApp.get(index).getLinkIcon()).into(icon_ads);
                    final String pkm = QueryData.mListMoreApp.get(index).getPkm();
                    btnCallAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsFindID.launchToMarketAppPro(activity, pkm);
                        }
                    });
                    // The animation starts only after the text, icon and listener are set.
                    AnimUtils.funcScaleAnim(btnCallAction);

                } catch (Exception e) {
                    lnMAView.setVisibility(View.GONE);
                    Log.e("funcMAScreen", "Exception " + e.getMessage());
                    e.printStackTrace();
                }
            } else if (lnMAView != null) {
                lnMAView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Catches failures outside the inner try, such as the network or installed checks, and
            // hides the block the same way.
            if (lnMAView != null) {
                lnMAView.setVisibility(View.GONE);
            }
            Log.e("funcMAScreen", "Exception " + e.getMessage());
            e.printStackTrace();
        }

    }

    // MA View
    public static void funcMAView(Activity activity, View mV) {
        // Children are searched within mV, while ids are still resolved through the activity.
        LinearLayout lnMAView = mV.findViewById(UtilsFindID.findViewId(activity, "layout_ma_view"));

        try {

            // An empty list hides the block, as in funcMAScreen.
            if (lnMAView != null && DjMixerAds.isNetworkConnected(activity) && QueryData.mListMoreApp.size() != 0) {
                lnMAView.setVisibility(View.VISIBLE);
                TextView tvTitleApp = mV.findViewById(UtilsFindID.findViewId(activity, "txt_title_app"));
                TextView tvShortDesApp = mV.findViewById(UtilsFindID.findViewId(activity, "txt_shortdes_app"));
                Button btnCallAction = mV.findViewById(UtilsFindID.findViewId(activity, "btn_ad_call_to_action"));
                ImageView icon_ads = mV.findViewById(UtilsFindID.findViewId(activity, "icon_ads"));
                TextView tvNumberRating = mV.findViewById(UtilsFindID.findViewId(activity, "tv_number_rating"));
                TextView tvTotalDownload = mV.findViewById(UtilsFindID.findViewId(activity, "tv_install_app"));

                // Same selection as funcMAScreen: start from the stored position, move past
                // installed entries, and wrap at the end of the list.
                index = QueryData.getPositionNameMA(activity);

                // Skip past installed apps, wrapping around to the start of the list
                for (int i = 0; i < QueryData.mListMoreApp.size(); i++) {

                    if (UtilsFindID.checkInstalled(QueryData.mListMoreApp.get(i).getPkm(), activity)) {
                        index = i + 1;
                        QueryData.setPositionNameMA(activity, index);
                    }
                    if (index >= QueryData.mListMoreApp.size()) {
                        index = 0;
                        QueryData.setPositionNameMA(activity, index);
                    }
                }

                // Unlike funcMAScreen there is no inner try here, so a failure while filling
                // reaches the outer catch, which hides the block without logging.
                if (QueryData.mListMoreApp != null && QueryData.mListMoreApp.size() != 0) {

                    Log.e("funcMAView", QueryData.mListMoreApp.get(index).getName()+"......" + QueryData.mListMoreApp.get(index).getPkm());

                    tvTitleApp.setText(QueryData.mListMoreApp.get(index).getName());
                    tvShortDesApp.setText(QueryData.mListMoreApp.get(index).getDes());
                    tvNumberRating.setText(QueryData.mListMoreApp.get(index).getmNumberRate());
                    tvTotalDownload.setText(QueryData.mListMoreApp.get(index).getmTotalDownload());
                    btnCallAction.setText("Install");

                    Glide.with(activity).load(QueryData.mListMoreApp.get(index).getLinkIcon()).into(icon_ads);
                    final String pkm = QueryData.mListMoreApp.get(index).getPkm();
                    btnCallAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilsFindID.launchToMarketAppPro(activity, pkm);
                        }
                    });
                    AnimUtils.funcScaleAnim(btnCallAction);
                }

            } else if (lnMAView != null) {
                lnMAView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            if (lnMAView != null) {
                lnMAView.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }

    }

}
