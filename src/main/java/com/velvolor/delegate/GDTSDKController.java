/*
 * Callers reach this through the shared instance returned by the static GDTSDKController() method.
 * It groups rewarded delegates under a caller-chosen key, one per placement id, and plays the
 * first ready one in list order. It also holds a single banner delegate reference and launches
 * GDTSplashActivity for splash ads. Banner calls do nothing until mInitBannerAd has run.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

public class GDTSDKController {
    private static final String TAG = "GDTSDKController";
    /**
     * Created on the first call to the static GDTSDKController() method and returned by every
     * later call.
     */
    public static GDTSDKController scontroller = null;
    public Hashtable<String, ArrayList<GDTRewardDelegate>> rewardDelegates;
    public GDTBannerDelegate bannerDelegate;

    public GDTSDKController(){
        rewardDelegates = new Hashtable<>();
    }

    public static GDTSDKController GDTSDKController(){
        if (null == scontroller) {
            scontroller = new GDTSDKController();
        }
        return scontroller;
    }

    /**
     * Example: posIds "a@b" gives two delegates, each already loading, stored under key; a later
     * call with the same key replaces the whole list.
     */
    public void mInitRewardVideoAd(Activity activity, String appId, String posIds, String key){
        ArrayList<GDTRewardDelegate> list = new ArrayList<>();
        // 多个广告位ID以"@"分隔
        String [] args = posIds.split("@");
        for (String posId : args) {
            GDTRewardDelegate rewardDelegate = new GDTRewardDelegate();
            rewardDelegate.InitRewardVideoAd(activity, appId, posId);
            list.add(rewardDelegate);
        }
        rewardDelegates.put(key, list);

        Log.i(TAG, "mInitRewardVideoAd" + posIds);
    }
    public void mPlayRewardVideoAd(String key){
        // Each delegate the scan passes that is not ready starts a fresh load inside
        // IsRewardVideoAdReady, so a play call also reloads the ones ahead of the ad played, or
        // all of them when none is ready.
        ArrayList<GDTRewardDelegate> list = rewardDelegates.get(key);
        for(GDTRewardDelegate delegate : list)
        {
            if (delegate!=null && delegate.IsRewardVideoAdReady()){
                delegate.PlayRewardVideoAd();
                break;//找到可播放的广告后停止遍历
            }
        }
        Log.i(TAG, "mPlayRewardVideoAd");
    }
    public boolean mIsRewardVideoAdReady(String key){
        ArrayList<GDTRewardDelegate> list = rewardDelegates.get(key);
        boolean isReady = false;
        // Stops at the first ready delegate, so the result is true when any is ready; the reload
        // side effect of mPlayRewardVideoAd applies here too.
        for (GDTRewardDelegate delegate: list) {
            isReady = delegate != null && delegate.IsRewardVideoAdReady();
            if(isReady){
                break;
            }
        }
        return isReady;
    }

    public void mShowSplashAd(Activity mainActivity, String app_id, String pos_id){
        Log.i(TAG, "mShowSplashAd");
        Intent intent = new Intent();
        // These extra names must match the ones GDTSplashActivity reads, app_id and pos_id.
        intent.putExtra("app_id", app_id);
        intent.putExtra("pos_id", pos_id);
        intent.setClass(mainActivity, GDTSplashActivity.class);
        mainActivity.startActivity(intent);
    }

    public void mInitBannerAd(Activity mainActivity, String appId, String posId){
        Log.i(TAG, "mInitBannerAd");
        // Each call replaces the previous delegate reference.
        bannerDelegate = new GDTBannerDelegate();
        bannerDelegate.InitBannerAd(mainActivity, appId, posId);
    }

    public void mShowBannerAd(){
        Log.i(TAG, "mShowBannerAd");
        if(bannerDelegate != null){
            bannerDelegate.ShowBannerAd();
        }
    }
    
    public void mRemoveBannerAd(){
        Log.i(TAG, "mRemoveBannerAd");
        if(bannerDelegate != null){
            bannerDelegate.RemoveBannerAd();
        }
    }
    
    public boolean mIsBannerReady(){
        Log.i(TAG, "mIsBannerReady");
        if(bannerDelegate != null){
            return bannerDelegate.isReady;
        }
        return false;
    }

}
