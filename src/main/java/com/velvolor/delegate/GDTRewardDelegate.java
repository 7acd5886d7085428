/*
 * Wraps one rewarded video slot from the com.qq.e SDK and forwards its events to the Unity
 * GameObject named GDTEvents. InitRewardVideoAd creates the ad with this object as listener and
 * starts loading, and onADLoad marks it loaded. IsRewardVideoAdReady decides from that flag, the
 * shown state and the expiry time, and reloads when the answer is no. Reward, click, completion,
 * close and errors each become a UnitySendMessage call, and repeated closes are filtered by time.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

public class GDTRewardDelegate implements RewardVideoADListener {
    private static final String TAG = "GDTRewardDelegate";
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;//广告加载成功的标志
    private boolean videoCached;//视频素材缓存成功的标志

    /**
     * lasttime and isLastClick together remember the last close forwarded to Unity.
     */
    private long lasttime = 0;//上次关闭的时间
    private boolean isLastClick = false;
    private long maxClickTime = 5 * 1000;//多长时间以内算同一次关闭

    public void InitRewardVideoAd(Activity activity, String appId, String posId){
        Log.i(TAG, "InitRewardVideoAd appId = " + appId + ", posId = " + posId);
        rewardVideoAD = new RewardVideoAD(activity, appId, posId, this);
        rewardVideoAD.loadAD();
        videoCached = false;
    }

    public void LoadRewardVideoAd(){
        Log.i(TAG, "LoadRewardVideoAd");
        rewardVideoAD.loadAD();
    }

    /**
     * Calls showAD without a readiness check; GDTSDKController calls it only after
     * IsRewardVideoAdReady returned true.
     */
    public void PlayRewardVideoAd(){
        Log.i(TAG, "PlayRewardVideoAd");
        rewardVideoAD.showAD();
    }
    /**
     * Ready needs a load, an unshown ad and more than 1000 ms before expiry; with expiry 60000 and
     * elapsedRealtime 59500 the limit is 59000, so this returns false and starts a new load.
     */
    public boolean IsRewardVideoAdReady(){
        Log.i(TAG, "IsRewardVideoAdReady");
        if(adLoaded && rewardVideoAD != null && !rewardVideoAD.hasShown() &&
                SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)){
            return true;
        }
        else{
            if(rewardVideoAD != null)
                rewardVideoAD.loadAD();
            return false;
        }
    }
    @Override
    public void onADLoad() {
        Log.i(TAG, "onADLoad");
        adLoaded = true;
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
        // Unity is told of a load only once the video is cached, not at onADLoad.
        UnityPlayer.UnitySendMessage("GDTEvents", "OnRewardVideoAdDidLoad", "");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        UnityPlayer.UnitySendMessage("GDTEvents", "onRewardVideoAdDidRewardEffective", "");
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick clickUrl: " + rewardVideoAD.getExts().get("clickUrl"));
        UnityPlayer.UnitySendMessage("GDTEvents", "onRewardVideoAdDidClicked", "");
    }

    @Override
    public void onVideoComplete() {
        UnityPlayer.UnitySendMessage("GDTEvents", "onRewardVideoAdDidPlayFinish", "");
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        // Example: after a close forwarded at 10000 ms, one at 12000 ms is dropped because 2000 is
        // under 5000, while one at 16000 ms is 6000 later, so the state resets and it is
        // forwarded; dropped closes leave lasttime unchanged.
        if(isLastClick){//上次已关闭过
            if(System.currentTimeMillis()-lasttime<maxClickTime){//重复关闭，忽略
                return;
            }
            isLastClick = false;
            lasttime = 0;
        }

        isLastClick = true;
        lasttime = System.currentTimeMillis();
        UnityPlayer.UnitySendMessage("GDTEvents", "onRewardVideoAdDidClose", "");
        Log.i(TAG, "onADClose");
    }

    @Override
    public void onError(AdError adError) {
        // Listed codes get a specific log message; every error, listed or not, ends with the
        // generic log and one onRewardVideoAdLoadFailed message to Unity.
        int errorCode = adError.getErrorCode();
        if (errorCode == 4014) {
            Log.i(TAG,"onError请拉取到广告后再调用展示接口");
        } else if (errorCode == 4016) {
            Log.i(TAG,"onError应用方向与广告位支持方向不一致");
        } else if (errorCode == 5012) {
            Log.i(TAG,"onError广告已过期");
        } else if (errorCode == 4015) {
            Log.i(TAG,"onError广告已经播放过，请重新拉取");
        } else if (errorCode == 5002) {
            Log.i(TAG,"onError视频下载失败");
        } else if (errorCode == 5003) {
            Log.i(TAG,"onError视频播放失败");
        } else if (errorCode == 5004) {
            Log.i(TAG,"onError没有合适的广告");
        } else if (errorCode == 5013) {
            Log.i(TAG,"onError请求太频繁，请稍后再试");
        } else if (errorCode == 3002) {
            Log.i(TAG,"onError网络连接超时");
        }
        Log.i(TAG, "ERROR" + errorCode);
        UnityPlayer.UnitySendMessage("GDTEvents", "onRewardVideoAdLoadFailed", "");
    }
}
