package com.flurry.android;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Stand-in (stubs/) for Flurry Config and its remote config server: the config is the JSON object
 * of key/value pairs in the file named by the system property flurry.config, and a fetch answers
 * at once. No property, an unreadable file or one that is no JSON object is a fetch error, which
 * keeps the config fetched before.
 */
public class FlurryConfig {

    private static final String TAG = "FlurryConfig";
    private static final FlurryConfig instance = new FlurryConfig();
    private final ArrayList<FlurryConfigListener> listeners = new ArrayList<>();
    private JSONObject config = new JSONObject();

    public static FlurryConfig getInstance() {
        return instance;
    }

    public void registerListener(FlurryConfigListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(FlurryConfigListener listener) {
        listeners.remove(listener);
    }

    public void fetchConfig() {
        String path = System.getProperty("flurry.config");
        Log.d(TAG, "fetchConfig from " + path);
        try {
            if (path == null) {
                throw new IOException("the system property flurry.config is not set");
            }
            config = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "fetch error: " + e);
            for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
                listener.onFetchError(false);
            }
            return;
        }
        for (FlurryConfigListener listener : new ArrayList<>(listeners)) {
            listener.onFetchSuccess();
        }
    }

    /**
     * A value that is not a string, such as an array, is given as its JSON text.
     */
    public String getString(String key, String defaultValue) {
        Object value = config.opt(key);
        return value == null ? defaultValue : value.toString();
    }
}
