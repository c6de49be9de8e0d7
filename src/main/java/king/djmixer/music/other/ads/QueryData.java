/*
 * Pulls remote config through FlurryConfig and turns it into the more-app and update lists plus
 * four ad unit ids. funcQueryFlurry registers a listener and starts a fetch; on success,
 * funcReadConfig parses both JSON arrays into new lists, swaps them into the static fields, then
 * writes each id to SharedPreferences. The getters read whatever the last successful read stored,
 * with empty strings and empty lists before any. The more-app position lives in the same
 * preferences file and is set through setPositionNameMA.
 */
package king.djmixer.music.other.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import king.djmixer.music.common.ma.MoreAppModel;
import king.djmixer.music.common.ua.UpdateAppModel;

/**
 * Remote config fetched through Flurry Config: the more-app and update lists, kept in memory, and
 * the ad unit ids, kept in SharedPreferences under the config's own keys.
 */
public class QueryData {

    private static final String TAG = QueryData.class.getSimpleName();
    private static final String PREF_NAME = "query_data";
    private static final String POSITION_NAME_MA = "position_name_ma";
    private static final String ID_INTERSTITIAL = "id_interstitial";
    private static final String ID_INTERSTITIAL_FAN = "id_interstitial_fan";
    private static final String ID_NATIVE_FAN = "id_native_fan";
    private static final String ID_IRONSOURCE = "id_ironsource";

    /**
     * Each successful read replaces these lists instead of changing them, so a reference taken
     * earlier keeps pointing at the older list.
     */
    public static ArrayList<MoreAppModel> mListMoreApp = new ArrayList<>();
    public static ArrayList<UpdateAppModel> mListUpdateApp = new ArrayList<>();

    /**
     * A failed fetch, or a config that does not parse, leaves the lists and ids as they were.
     */
    public static void funcQueryFlurry(final Activity activity) {
        final FlurryConfig flurryConfig = FlurryConfig.getInstance();
        // The listener unregisters itself in both callbacks, so it handles exactly one fetch
        // result; each call to this method registers its own.
        flurryConfig.registerListener(new FlurryConfigListener() {
            @Override
            public void onFetchSuccess() {
                flurryConfig.unregisterListener(this);
                try {
                    funcReadConfig(activity, flurryConfig);
                } catch (JSONException e) {
                    Log.e(TAG, "funcReadConfig: " + e.getMessage());
                }
            }

            @Override
            public void onFetchError(boolean isRetrying) {
                flurryConfig.unregisterListener(this);
                Log.e(TAG, "onFetchError");
            }
        });
        // The fetch starts only after the listener is in place, so the result of this fetch
        // reaches it.
        flurryConfig.fetchConfig();
    }

    private static void funcReadConfig(Context context, FlurryConfig flurryConfig) throws JSONException {
        ArrayList<MoreAppModel> listMoreApp = new ArrayList<>();
        // The default of an empty array turns a missing key into an empty list; a value that is
        // not a JSON array throws, ending the read before anything is assigned.
        JSONArray arrMoreApp = new JSONArray(flurryConfig.getString("more_apps", "[]"));
        for (int i = 0; i < arrMoreApp.length(); i++) {
            JSONObject app = arrMoreApp.getJSONObject(i);
            // optString and optInt turn missing fields into empty strings and 0, so a sparse entry
            // still yields a model.
            listMoreApp.add(new MoreAppModel(app.optString("pkm"), app.optString("linkIcon"), app.optString("des"), app.optString("linkBanner"),
                    app.optString("name"), app.optInt("priority"), app.optString("numberRate"), app.optString("totalDownload")));
        }

        ArrayList<UpdateAppModel> listUpdateApp = new ArrayList<>();
        JSONArray arrUpdateApp = new JSONArray(flurryConfig.getString("update_app", "[]"));
        for (int i = 0; i < arrUpdateApp.length(); i++) {
            JSONObject update = arrUpdateApp.getJSONObject(i);
            listUpdateApp.add(new UpdateAppModel(update.optString("title"), update.optString("des"), update.optString("url"),
                    update.optInt("versionCode"), update.optInt("status"), update.optBoolean("force")));
        }

        // Both lists are assigned together, and only after both arrays have parsed, so one bad
        // array leaves both old lists in place.
        mListMoreApp = listMoreApp;
        mListUpdateApp = listUpdateApp;
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // A key absent from the config is stored as an empty string, replacing any id kept from an
        // earlier fetch.
        for (String key : new String[]{ID_INTERSTITIAL, ID_INTERSTITIAL_FAN, ID_NATIVE_FAN, ID_IRONSOURCE}) {
            editor.putString(key, flurryConfig.getString(key, ""));
        }
        // apply updates the in-memory preferences at once and writes to disk later, so the getters
        // see the new ids straight away.
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getPositionNameMA(Context context) {
        // Returns 0 until a position has been stored.
        return getPreferences(context).getInt(POSITION_NAME_MA, 0);
    }

    public static void setPositionNameMA(Context context, int position) {
        getPreferences(context).edit().putInt(POSITION_NAME_MA, position).apply();
    }

    public static String getIdInterstitial(Context context) {
        return getPreferences(context).getString(ID_INTERSTITIAL, "");
    }

    public static String getIdInterstitialFAN(Context context) {
        return getPreferences(context).getString(ID_INTERSTITIAL_FAN, "");
    }

    public static String getIdNativeFAN(Context context) {
        return getPreferences(context).getString(ID_NATIVE_FAN, "");
    }

    public static String getIdIronSource(Context context) {
        return getPreferences(context).getString(ID_IRONSOURCE, "");
    }
}
