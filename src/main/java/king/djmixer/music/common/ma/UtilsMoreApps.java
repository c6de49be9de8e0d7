/*
 * Shows the more-apps dialog, styled with the theme resolved for "CustomDialog", only when an
 * activity is given and the shared app list is non-empty. Any exception is printed and swallowed.
 */
package king.djmixer.music.common.ma;

import android.app.Activity;

import king.djmixer.music.other.ads.QueryData;
import king.djmixer.music.other.ads.UtilsFindID;

public class UtilsMoreApps {

    public static void showMoreApp(Activity activity) {
        try {
            if (activity != null && QueryData.mListMoreApp != null && QueryData.mListMoreApp.size() != 0) {
                MoreAppDialog mMoreAppDialog = new MoreAppDialog(activity, UtilsFindID.getIdStyle(activity, "CustomDialog"));
                mMoreAppDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
