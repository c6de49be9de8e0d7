/*
 * Shows one full-screen interstitial ad by trying three ad networks in turn behind a loading
 * dialog, and starts analytics. initInterstitialAdMob is the main entry: it shows the loading
 * dialog, loads a PublisherInterstitialAd and arms a timeout through checkDelayAds. If that ad
 * fails, showInterstitialFB tries a Facebook InterstitialAd, and if that errors, initIronSource
 * tries an IronSource interstitial. All paths share the static mDialog, handler and mRunnable, and
 * dismissDialog closes the dialog two seconds after it is asked. initFlurry,
 * initInterstitialAdMob, showInterstitialFB and initIronSource each do nothing when the activity
 * is null or isNetworkConnected reports no connection.
 */
package king.djmixer.music.other.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import king.djmixer.music.common.ma.UtilsMoreApps;
import king.djmixer.music.other.query.EncodeUtils;
import king.djmixer.music.other.query.MusicNativeBanner;

public class DjMixerAds {

    private static final String TAG = DjMixerAds.class.getSimpleName();
    /**
     * Only ever set to true, by both AdMob load callbacks, so once any AdMob load has finished,
     * later calls pass true to checkDelayAds and arm no timeout.
     */
    private static boolean isAdsLoadedAdMob = false;
    private static PublisherInterstitialAd myPublisherInterstitialAd;
    /**
     * The one loading dialog shared by all methods; showDialog replaces it and dismissDialog sets
     * it back to null.
     */
    public static Dialog mDialog;
    private static Handler handler = new Handler();
    /**
     * The pending timeout posted on handler, kept so that checkDelayAds can remove it before
     * posting a new one.
     */
    private static Runnable mRunnable;

    public static void initFlurry(Activity activity) {
        if (activity != null) {
            if (isNetworkConnected(activity)) {
                // Builds the Flurry agent with a key decoded at runtime by EncodeUtils, then hands
                // the activity to QueryData.funcQueryFlurry and MusicNativeBanner.funcLoadAds.
                new FlurryAgent.Builder().withLogEnabled(false).build(activity, EncodeUtils.decode("N1BLQ0ZLOTU5TjRYRlpXU0ZHS1I="));
                QueryData.funcQueryFlurry(activity);
                MusicNativeBanner.funcLoadAds(activity);
            }
        }
    }

    /**
     * Builds the loading dialog in code. A dialog that is still showing for this activity is kept
     * as is; otherwise the old one is discarded and replaced.
     */
    private static void showDialog(final Activity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (mDialog != null) {
                    if (mDialog.isShowing() && activity.equals(mDialog.getOwnerActivity())) {
                        return;
                    } else {
                        mDialog.cancel();
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }

                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                mDialog = new Dialog(activity);
                mDialog.setOwnerActivity(activity);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                RelativeLayout rltContent = new RelativeLayout(activity);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#EFF0F1"));
                gd.setCornerRadius(10);
                gd.setStroke(2, Color.WHITE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rltContent.setBackground(gd);
                }

                mDialog.setContentView(rltContent);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                lp.copyFrom(mDialog.getWindow().getAttributes());
                // Sizes the window to 99% of the screen; on a 1080 by 1920 display,
                // (int)(1080*0.99) gives 1069 and (int)(1920*0.99) gives 1900 pixels, because the
                // cast truncates.
                lp.width = (int) (dm.widthPixels * 0.99);
                lp.height = (int) (dm.heightPixels * 0.99);

                mDialog.getWindow().setAttributes(lp);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.getWindow().setLayout((int) (dm.widthPixels * 0.99), (int) (dm.heightPixels * 0.99));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(150, 150);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                ProgressBar progressBar = new ProgressBar(activity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The label's BELOW rule needs the spinner to have an id, so one is generated
                    // first, through ViewCompat on releases before API 17.
                    progressBar.setId(View.generateViewId());
                } else {
                    progressBar.setId(ViewCompat.generateViewId());
                }
                progressBar.setLayoutParams(params);
                rltContent.addView(progressBar);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params1.addRule(RelativeLayout.BELOW, progressBar.getId());

                TextView txtDes = new TextView(activity);
                txtDes.setText("Ads Loading...");
                txtDes.setTextColor(Color.BLACK);
                txtDes.setLayoutParams(params1);
                rltContent.addView(txtDes);

                mDialog.setCanceledOnTouchOutside(false);
                // Back and outside touches cannot close it; it goes away only through
                // dismissDialog or a later showDialog.
                mDialog.setCancelable(false);
                // Posted to the UI thread so that show() runs there even when showDialog is
                // reached from another thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        mDialog.show();
                    }
                });
            }
        } catch (Exception e) {
            // A failure while building is only logged; the caller carries on loading the ad.
            Log.e(TAG, "showDialog: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void initInterstitialAdMob(final Activity activity) {
        if (activity != null) {
            if (isNetworkConnected(activity)) {
                // The dialog is shown before the request so that it covers the load; the callbacks
                // below close it.
                showDialog(activity);
                myPublisherInterstitialAd = new PublisherInterstitialAd(activity);
                myPublisherInterstitialAd.setAdUnitId(QueryData.getIdInterstitial(activity));
                myPublisherInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        isAdsLoadedAdMob = true;
                        Log.d(TAG, "onAdLoaded" );
                        // The ad is shown at once on load, while dismissDialog removes the loading
                        // dialog two seconds later.
                        dismissDialog();
                        myPublisherInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        isAdsLoadedAdMob = true;
                        Log.d(TAG, "onAdFailedToLoad" );
                        // On failure the chain moves to the Facebook interstitial, and the loading
                        // dialog still closes two seconds later whether or not that fallback
                        // succeeds.
                        showInterstitialFB(activity);
                        dismissDialog();
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "onAdOpened" );
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "onAdClicked" );
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.d(TAG, "onAdLeftApplication" );
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "onAdClosed" );
                        // UtilsMoreApps.showMoreApp runs with the same activity once the ad is
                        // closed.
                        UtilsMoreApps.showMoreApp(activity);
                    }
                });
                myPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                // Arms a 10-second timeout only if no AdMob load has finished yet; see
                // isAdsLoadedAdMob.
                checkDelayAds(activity, isAdsLoadedAdMob);
            }
        }
    }

    public static void showInterstitialFB(final Activity activity) {
        if (activity != null) {
            if (isNetworkConnected(activity)) {
                // Unlike the AdMob path, this method neither shows nor closes the loading dialog.
                final InterstitialAd interstitialAd = new InterstitialAd(activity, QueryData.getIdInterstitialFAN(activity));
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e(TAG, "Interstitial ad dismissed.");
                        UtilsMoreApps.showMoreApp(activity);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        // A load error hands control to IronSource, the last network in the chain.
                        initIronSource(activity);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "Interstitial ad impression logged!");

                    }
                };

                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
        }
    }

    public static void initIronSource(final Activity activity) {
        if (activity != null) {
            if (isNetworkConnected(activity)) {
                // Initialises IronSource with the interstitial unit only on each fallback, and
                // sets the listener that receives the callbacks of the loadInterstitial call
                // below.
                IronSource.init(activity, QueryData.getIdIronSource(activity), IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {
                        Log.d(TAG, "onInterstitialAdReady: ");
                        IronSource.showInterstitial();
                        // A ready ad is shown at once; this is the only IronSource callback that
                        // closes the loading dialog, so after a load failure the earlier AdMob
                        // callback or the timeout closes it.
                        dismissDialog();
                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d(TAG, "onInterstitialAdLoadFailed: " + ironSourceError.getErrorMessage());
                    }

                    @Override
                    public void onInterstitialAdOpened() {
                        Log.d(TAG, "onInterstitialAdOpened: ");
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        Log.d(TAG, "onInterstitialAdClosed: ");
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {
                        Log.d(TAG, "onInterstitialAdShowSucceeded: ");

                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        Log.d(TAG, "onInterstitialAdShowFailed: " + ironSourceError.getErrorMessage());
                    }

                    @Override
                    public void onInterstitialAdClicked() {
                        Log.d(TAG, "onInterstitialAdClicked: ");
                    }
                });

                IronSource.loadInterstitial();
            }
        }
    }

    public static void checkDelayAds(final Activity activity, boolean isAdsLoaded) {
        if (!isAdsLoaded) {
            try {
                // Removes a timeout still pending from an earlier call, so at most one is queued
                // at a time.
                if (handler != null && mRunnable != null) {
                    handler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }

                // After 10000 ms the runnable calls dismissDialog, which adds its own 2000 ms, so
                // a dialog left open closes about 12 seconds after the request.
                int timeDelay = 10000;
                mRunnable = new Runnable() {
                    public void run() {
                        if (activity != null) {
                            dismissDialog();
                        }
                    }
                };
                if (handler != null) {
                    handler.postDelayed(mRunnable, timeDelay);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void dismissDialog() {
        // A new Handler on the calling thread's looper runs the close after 2000 ms; it reads
        // mDialog at that moment, so it closes whichever dialog is showing then, including one
        // built by a later showDialog.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        }, 2000);
    }

    /**
     * Returns true only when there is an active network that is connected; a null context or any
     * other exception is caught and counts as not connected.
     */
    public static boolean isNetworkConnected(Activity context) {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isConnected;
    }
}
