/*
 * Keeps one preloaded full-screen video ad for playback on request. InitVideoAd must run first: it
 * sets up TTAdManagerHolder, asks for permissions if needed, builds a portrait ad slot and starts
 * the first load. A successful load stores the ad in mttFullVideoAd, ShowVideoAd plays and clears
 * it, and closing the ad starts the next load, so the field alternates between null and a ready
 * ad.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class BUVideoAdDelegate {

    private static final String TAG = "BUVideoAdDelegate";
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad until it is shown; null means nothing is ready, which is exactly what
     * IsVideoAdReady reports.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private Activity mainActivity;
    private AdSlot adSlot;
    public void InitVideoAd(Activity activity, String appId, String codeID){
        TTAdManagerHolder.init(activity, appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        mTTAdNative= TTAdManagerHolder.get().createAdNative(activity);
        mainActivity = activity;
        // Built once here and reused by every later LoadVideoAd.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL) // 竖屏
                .build();
        LoadVideoAd();
    }
    public Boolean IsVideoAdReady(){
        return mttFullVideoAd != null;
    }
    /**
     * Playback runs on the UI thread; the outer null check avoids posting when nothing is loaded,
     * and the inner one covers changes between posting and running.
     */
    public void ShowVideoAd(){
        if(mttFullVideoAd != null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A second ShowVideoAd posted before this ran finds the ad already cleared.
                    if(mttFullVideoAd == null){
                        return;
                    }
                    mttFullVideoAd.showFullScreenVideoAd(mainActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // Clearing right after the show call makes further ShowVideoAd calls do
                    // nothing until onAdClose triggers a new load and it succeeds.
                    mttFullVideoAd = null;
                }
            });
        }
    }
    private void LoadVideoAd(){
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error only logs, so mttFullVideoAd stays null and no retry starts from
                // here.
                Log.i(TAG, "LoadVideoAd-onError msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i(TAG, "onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // Reloading on each close is what gives the next ShowVideoAd an ad to
                        // play.
                        LoadVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG, "onFullScreenVideoAdLoad");
            }
        });
    }
}
