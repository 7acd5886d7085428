/*
 * Forwards ad calls from one shared instance to a delegate per ad format: native, banner,
 * interstitial, video, and rewarded ads kept per placement. Each Init method builds a fresh
 * delegate and stores it in a field, or in the reward table under its placement key. The matching
 * Show, Hide and readiness methods then forward to that stored delegate, and do nothing or return
 * false when Init has not run yet. The splash ad is the exception: it starts the SDK and launches
 * a separate activity instead of keeping a delegate.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Hashtable;

//穿山甲广告管理类
public class BUADController {

    /**
     * Shared instance, created on the first call to the static accessor and returned unchanged
     * afterwards.
     */
    public static BUADController scontroller;
    public BUNativeAdDelegate nativeAdDelegate;//原生信息流广告
    /**
     * Uses the same delegate type as the native ad, so a banner is a second native express ad
     * pinned to the bottom of the screen.
     */
    public BUNativeAdDelegate bannerAdDelegate; //原生信息流广告充当Banner广告
    public BUInteractionDelegate interactionDelegate;//插屏广告
    public BUVideoAdDelegate videoAdDelegate;//视频广告
    /**
     * Keyed by the caller's placement name. Hashtable rejects null keys, so adPlace must be
     * non-null for init, ready and show.
     */
    public Hashtable<String, BURewardAdDelegate> rewardDelegates = new Hashtable<>(); //激励视频，按广告位保存
    private static final String TAG = "BUADController";

    /**
     * Has a return type despite sharing the class name, so it is an ordinary static method rather
     * than a constructor.
     */
    public static BUADController BUADController(){
        if(scontroller == null){
            scontroller = new BUADController();
        }
        return scontroller;
    }

    // 初始化原生广告
    public void InitNativeAd(Activity mainActivity,String appId,String codeId){
        // Calling Init again replaces the previous delegate; a view the old delegate already added
        // is not removed by this call.
        nativeAdDelegate = new BUNativeAdDelegate();
        nativeAdDelegate.InitNativeAd(mainActivity,appId,codeId);
        Log.i(TAG, "InitNativeAd");
    }

    //显示原生广告
    public void ShowNativeAd(){
        // Before InitNativeAd the field is null, so Show and Hide do nothing beyond the log line.
        if(nativeAdDelegate != null){
            nativeAdDelegate.ShowNativeAd();
        }
        Log.i(TAG, "ShowNativeAd");
    }

    //隐藏原生广告
    public void HideNativeAd(){
        if(nativeAdDelegate != null){
            nativeAdDelegate.HideNativeAd();
        }
        Log.i(TAG, "HideNativeAd");
    }

    //原生广告充当Banner广告
    public void InitBannerAd(Activity mainActivity,String appId,String codeId){
        bannerAdDelegate = new BUNativeAdDelegate();
        bannerAdDelegate.InitNativeAd(mainActivity,appId,codeId);
        Log.i(TAG, "InitBannerAd");
    }

    public void ShowBannerAd(){
        if(bannerAdDelegate != null){
            bannerAdDelegate.ShowNativeAd();
        }
        Log.i(TAG, "ShowBannerAd");
    }

    public boolean IsBannerReady(){
        Log.i(TAG, "IsBannerReady");
        if(bannerAdDelegate != null){
            // Reads the delegate's flag, which becomes true only after render success and false
            // again when a new load starts.
            return bannerAdDelegate.isReady;
        }
        return false;
    }

    public void HideBannerAd(){
        if(bannerAdDelegate != null){
            bannerAdDelegate.HideNativeAd();
        }
        Log.i(TAG, "HideBannerAd");
    }

    //展示开屏广告
    public void ShowSplashAd(Activity mainActivity,String appId,String codeId,int delayTime){
        Log.i(TAG, "ShowSplashAd");

        // The splash path goes through no delegate's Init, so the SDK is started here. The keys
        // app_id, code_id and delay are what BUSplashActivity receives.
        TTAdManagerHolder.init(mainActivity,appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);

        Intent intent = new Intent();
        intent.putExtra("app_id",appId);
        intent.putExtra("code_id",codeId);
        intent.putExtra("delay",delayTime);
        intent.setClass(mainActivity,BUSplashActivity.class);
        mainActivity.startActivity(intent);

    }

    //插屏广告
    public void InitInterstitial(Activity mainActivity, String appId, String codeId){
        Log.i(TAG, "InitInterstitial");
        interactionDelegate = new BUInteractionDelegate();
        interactionDelegate.InitInteraction(mainActivity,appId,codeId);
    }

    public void ShowInterstitial(){
        if(interactionDelegate != null){
            interactionDelegate.ShowInterstitial();
        }
        Log.i(TAG, "ShowInterstitial");
    }

    public boolean IsInterstitialReady(){
        Log.i(TAG, "IsInterstitialReady");
        if(interactionDelegate != null){
            return interactionDelegate.isReady;
        }
        return false;
    }

    //视频广告
    public void InitVideoAd(Activity mainActivity, String appId, String codeId){
        Log.i(TAG, "InitInterstitial");
        videoAdDelegate = new BUVideoAdDelegate();
        videoAdDelegate.InitVideoAd(mainActivity,appId,codeId);
    }

    public void ShowVideoAd(){
        if(videoAdDelegate != null){
            videoAdDelegate.ShowVideoAd();
        }
        Log.i(TAG, "ShowInterstitial");
    }

    public boolean IsVideoAdReady(){
        Log.i(TAG, "IsInterstitialReady");
        if(videoAdDelegate != null){
            // Unlike the other readiness checks, this asks the delegate through a method instead
            // of reading a field.
            return videoAdDelegate.IsVideoAdReady();
        }
        return false;
    }

    //激励视频广告
    public void InitRewardAd(Activity mainActivity, String appId, String codeId, String adPlace){
        Log.i(TAG, "InitRewardAd codeID = " + codeId);
        BURewardAdDelegate rewardAdDelegate = new BURewardAdDelegate();
        rewardAdDelegate.InitRewardAd(mainActivity,appId,codeId);
        // Initialising the same placement twice replaces its delegate in the table, so later calls
        // reach only the newest one.
        rewardDelegates.put(adPlace,rewardAdDelegate);
    }

    public boolean IsRewardAdReady(String adPlace){
        Log.i(TAG, "IsRewardAdReady place = " + adPlace);
        BURewardAdDelegate rewardAdDelegate = rewardDelegates.get(adPlace);
        if(rewardAdDelegate != null){
            // The reward delegate's IsReady also starts a new load when nothing is cached, so
            // polling this both checks and refills.
            return rewardAdDelegate.IsReady();
        }
        return false;
    }

    public void ShowRewardAd(String adPlace){
        Log.i(TAG, "ShowRewardAd place = " + adPlace);
        BURewardAdDelegate rewardAdDelegate = rewardDelegates.get(adPlace);
        // Placements that were never initialised are ignored, and only the log line above records
        // the call.
        if(rewardAdDelegate != null){
            rewardAdDelegate.ShowRewardAd();
        }
    }
}
