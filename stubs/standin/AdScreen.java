package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in code (stubs/) shared by the ad SDK stand-ins, which reach no ad service. One rule for
 * them all: a load succeeds when it is given a non-empty id and fails with a message saying the id
 * is empty otherwise, answered on the main thread as the SDKs answer; an ad is a plain view with
 * the word "Ad", shown full screen for an interstitial.
 */
public class AdScreen {

    public interface Result {
        void onLoaded();

        void onFailed(String message);
    }

    public static void load(final String tag, final String idName, final String id, final Result result) {
        Log.d(tag, "load with " + idName + " \"" + id + "\"");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    Log.e(tag, idName + " is empty");
                    result.onFailed(idName + " is empty");
                } else {
                    Log.d(tag, "loaded");
                    result.onLoaded();
                }
            }
        });
    }

    public static View adView(Context context) {
        TextView textView = new TextView(context);
        textView.setText("Ad");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setMinHeight(100);
        return textView;
    }

    /**
     * Shows the ad full screen; onClosed runs once it is dismissed.
     */
    public static void show(String tag, Context context, final Runnable onClosed) {
        Log.d(tag, "show");
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(context));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onClosed.run();
            }
        });
        dialog.show();
    }
}
