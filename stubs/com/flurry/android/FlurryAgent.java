package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (stubs/) for Flurry Analytics: no session is sent anywhere and any API key is taken;
 * build only logs.
 */
public class FlurryAgent {

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void build(Context context, String apiKey) {
            Log.d("FlurryAgent", "build for " + context.getPackageName() + ", log enabled: " + logEnabled);
        }
    }
}
