/*
 * Loads and shows one rewarded video ad for a single placement and reports results to a Unity
 * object through UnitySendMessage. Init starts the SDK, builds a portrait slot and begins a load.
 * The load callback stores the ad and binds listeners, and the cached callback marks it ready.
 * IsReady also triggers a refill, ShowRewardAd consumes the stored ad, and closing the ad starts
 * the next load.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

public class BURewardAdDelegate {
    private static final String TAG = "BURewardAdDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private AdSlot adSlot;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True only after the video is cached locally; set back to false whenever a load starts.
     */
    public boolean isReady = false;

    public void InitRewardAd(Activity mainActivity, String appId, String codeId){
        TTAdManagerHolder.init(mainActivity,appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity  = mainActivity;

        // Built once and reused for every reload. Unlike the other slots, it sets no ad count or
        // express size.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        LoadRewardAd();
    }

    public boolean IsReady(){
        // The load is asynchronous, so the return value is the state before it. Example: the first
        // poll returns false and starts a load; after onRewardVideoCached, a later poll returns
        // true without loading. Each poll while not ready starts another request.
        if(!isReady){
            LoadRewardAd();
        }

        return isReady;
    }

    public void ShowRewardAd(){

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when nothing has loaded or the ad was already shown; the call then does
                // nothing.
                if (mttRewardVideoAd != null) {
                    //该方法直接展示广告，展示后素材不再复用
                    mttRewardVideoAd.showRewardVideoAd(mainActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_ad");
                    // Cleared so the same ad is never shown twice. isReady stays true until
                    // onAdClose starts the reload.
                    mttRewardVideoAd = null;
                }
            }
        });
    }

    private void LoadRewardAd(){
        // Reset at the start of each load, so IsReady reports false until the new video is cached.
        isReady = false;
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError message = " + s);
                // Load failures are reported to Unity but not retried here; the next IsReady call
                // retries.
                UnityPlayer.UnitySendMessage("BUAdManager","OnRewardedVideoAdLoadFaild","");
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
                // Readiness waits for caching, not for onRewardVideoAdLoad, so mttRewardVideoAd
                // can already be set while isReady is still false.
                isReady = true;
                //缓存到本地成功回调
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "onRewardVideoAdLoad");
                //视频请求成功回调
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                        // Clicks on the ad's action bar are forwarded to Unity as their own
                        // message.
                        UnityPlayer.UnitySendMessage("BUAdManager","OnRewardedVideoAdDidClick","");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        //重新下一条广告
                        LoadRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    //奖励校验回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int i, String s) {
                        Log.i(TAG, "onRewardVerify");
                        // The message named OnRewardedVideoAdDidClose is sent here on
                        // verification, not from onAdClose; an unverified view sends nothing to
                        // Unity.
                        if(rewardVerify)
                            UnityPlayer.UnitySendMessage("BUAdManager","OnRewardedVideoAdDidClose","");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });

                // Download listeners are attached whatever the interaction type, unlike the other
                // delegates, and only log.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.i(TAG, "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                        Log.i(TAG, "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {
                        Log.i(TAG, "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String s, String s1) {
                        Log.i(TAG, "onInstalled");
                    }
                });
            }
        });
    }
}
