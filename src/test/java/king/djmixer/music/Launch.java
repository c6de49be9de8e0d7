/*
 * Helpers shared by the Robolectric tests. They build a default remote config, launch MainActivity
 * with a config, drain the main looper, fake installed packages and lost connectivity, and collect
 * the visible texts of a view tree.
 */
package king.djmixer.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the launcher with a remote config file for the Flurry Config stand-in.
 */
class Launch {

    /**
     * Apps First, Second and Third (packages com.example.first and so on) and all four ids.
     */
    static JSONObject config() throws JSONException {
        // numberRate and totalDownload come from the app's index, read before the put: First gets
        // 4.0 and 0M+, Second 4.1 and 1M+, and Third 4.2 and 2M+.
        JSONArray apps = new JSONArray();
        for (String name : new String[]{"First", "Second", "Third"}) {
            apps.put(new JSONObject().put("pkm", "com.example." + name.toLowerCase()).put("name", name).put("des", name + " app")
                    .put("numberRate", "4." + apps.length()).put("totalDownload", apps.length() + "M+"));
        }
        // There is no update_app key, so this config yields an empty update list.
        return new JSONObject().put("more_apps", apps).put("id_interstitial", "admob").put("id_interstitial_fan", "fan")
                .put("id_native_fan", "native").put("id_ironsource", "ironsource");
    }

    /**
     * A null config starts the launcher with no config file.
     */
    static MainActivity launch(JSONObject config) throws IOException {
        // The property is JVM-wide, so it is cleared on every call; otherwise a null config would
        // reuse the previous launch's file.
        System.clearProperty("flurry.config");
        if (config != null) {
            File file = File.createTempFile("flurry-config", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
            // The property is set before the activity is built, so any read of the config during
            // startup sees this file.
            System.setProperty("flurry.config", file.getPath());
        }
        // setup takes the activity through create, start and resume; idling then runs whatever
        // that posted before the activity is returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // Registers the package with the shadow PackageManager, so getPackageInfo finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network, which is what the offline cases rely on.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * The texts of the visible views under view, in layout order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, and Buttons count as TextViews, so their
        // labels are collected.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
