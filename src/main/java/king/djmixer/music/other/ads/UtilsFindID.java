/*
 * Looks up layout, view id and style resources by name in the context's own package through
 * getIdentifier, which returns 0 for a name with no match. It also checks whether packages are
 * installed and opens store pages. checkInstalled asks the PackageManager for the package and maps
 * NameNotFoundException to false, while gotoMarket passes this app's own package to
 * launchToMarketAppPro.
 */
package king.djmixer.music.other.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Resolves resources by name in the app's package, and opens store pages.
 */
public class UtilsFindID {

    public static int getIdLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int findViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getIdStyle(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static boolean checkInstalled(String packageName, Context context) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store app on the package's page, or the store's web page when no store app is
     * there.
     */
    public static void launchToMarketAppPro(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void gotoMarket(Context context) {
        // In the tests this opens the store page of this app's own package.
        launchToMarketAppPro(context, context.getPackageName());
    }
}
