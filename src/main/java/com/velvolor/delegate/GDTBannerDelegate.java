/*
 * Manages a single bottom banner from the com.qq.e banner SDK over the given activity.
 * InitBannerAd stores the activity and ids and starts a load. LoadBannerAd, ShowBannerAd and
 * RemoveBannerAd each post their view work to the UI thread, where bannerView is created,
 * attached, detached or destroyed. isReady goes false when a load starts and true when onADReceive
 * reports an ad.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDTBannerDelegate implements UnifiedBannerADListener {
    private static final String TAG = "GDTBannerDelegate";
    /**
     * Read by GDTSDKController.mIsBannerReady; written at load start and in the SDK's receive
     * callback.
     */
    public boolean isReady;
    private Activity mainActivity;
    private String app_id;
    private String pos_id;
    private UnifiedBannerView bannerView;

    /**
     * Ids stay empty until InitBannerAd supplies them.
     */
    public GDTBannerDelegate(){
        isReady = false;
        app_id = "";
        pos_id = "";
    }
    public void InitBannerAd(Activity activity, String appId, String posId){
        Log.i(TAG, "InitBannerAd appID = " + appId + ", posID = " + posId);
        app_id = appId;
        pos_id = posId;
        mainActivity = activity;
        LoadBannerAd();
    }

    /**
     * Creates the view lazily and loads only while it is detached, so a banner already on screen
     * is not reloaded.
     */
    public void LoadBannerAd(){
        Log.i(TAG, "LoadBannerAd");
        isReady = false;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == bannerView) {
                    bannerView =
                            new UnifiedBannerView(mainActivity, app_id, pos_id, GDTBannerDelegate.this);
                }
                if (bannerView.getParent() == null) {
                    bannerView.loadAD();
                }
            }
        });
    }

    public void ShowBannerAd(){
        Log.i(TAG, "ShowBannerAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parent check stops repeated show calls from adding the same view twice; the
                // banner spans the full width and sits at the bottom over the existing content.
                if(bannerView != null && bannerView.getParent() == null){
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    mainActivity.addContentView(bannerView, layoutParams);
                }
            }
        });
    }

    /**
     * The view is detached, destroyed and dropped, and the following LoadBannerAd builds a fresh
     * one; both go through runOnUiThread in this order, so removal runs before the reload.
     */
    public void RemoveBannerAd(){
        Log.i(TAG, "RemoveBannerAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent())
                                .removeView(bannerView);
                    }
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
        LoadBannerAd();
    }
    /**
     * No ad leaves isReady false, and no retry is made here.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAD");
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
        isReady = true;
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }
}
