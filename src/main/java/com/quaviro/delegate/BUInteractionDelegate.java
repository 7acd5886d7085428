/*
 * Manages one interstitial express ad. Init starts the SDK, builds a one-ad slot and begins a
 * load. A successful load takes the first ad, attaches listeners and renders it, and only render
 * success marks it ready. ShowInterstitial shows the rendered ad on the UI thread when ready and
 * otherwise starts a fresh load. Dismissal and render failure also reload, so each shown ad is
 * followed by the next one.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

//插屏广告，加载后渲染成功才可展示
public class BUInteractionDelegate {
    private static final String TAG = "BUInteractionDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private AdSlot adSlot;
    private TTNativeExpressAd mTTAd;
    /**
     * Read by the controller's IsInterstitialReady. A load that errors leaves it false until
     * something starts another load.
     */
    public Boolean isReady = false; //渲染成功后为true，重新加载时为false

    public void InitInteraction(Activity mainActivity, String appId, String codeId){
        TTAdManagerHolder.init(mainActivity,appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity = mainActivity;

        // One ad per request, matching the load callback, which uses only the first list entry.
        int adCount = 1;
        float width = 1000;//根据广告尺寸，传入view的宽高（单位dp）
        float height = 0; //当高度设置为0时，高度会自适应
        // Built once in Init and reused by every reload.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640,320)
                .build();

        LoadInteractionAd();
    }

    //加载插屏广告
    public void LoadInteractionAd(){
        // Cleared before each request so that a show during loading falls through to a reload
        // instead of reusing the previous ad.
        isReady = false;
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Nothing retries automatically here; the next ShowInterstitial call starts a new
                // load.
                Log.i(TAG, "LoadInteractionAd-onError msg = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves isReady false, the same as an error.
                if(list == null || list.size() == 0){
                    return;
                }
                Log.i(TAG, "onNativeExpressAdLoad");
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                // Rendering finishes asynchronously; readiness is set in onRenderSuccess in
                // bindAdListener.
                mTTAd.render();
            }
        });
    }

    public void ShowInterstitial(){
        Log.i(TAG, "onNativeExpressAdLoad isReady = " + isReady);
        // When not ready, the show request becomes a reload, so the caller's show is dropped
        // rather than queued. isReady stays true after showing until onAdDismiss reloads.
        if(isReady){
            // Posted to the UI thread because showing touches views and callers may be on another
            // thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTAd.showInteractionExpressAd(mainActivity);
                }
            });
        }else{
            LoadInteractionAd();
        }
    }

    //给广告添加交互的Listener
    private void bindAdListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Dismissal is where isReady goes back to false, through the reload.
                Log.i(TAG, "onAdDismiss");
                //刷新下一条广告
                LoadInteractionAd();
            }

            @Override
            public void onAdClicked(View view, int i) {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.i(TAG, "onRenderFail");
                // A failed render is handled by loading a fresh ad rather than rendering the same
                // one again.
                LoadInteractionAd();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.i(TAG, "onRenderSuccess");
                isReady = true;
            }
        });

        // Download progress listeners are attached only to ads whose click starts an app download;
        // other interaction types return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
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
                Log.i(TAG, "onDownloadPaused appName = " + s1);
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                Log.i(TAG, "onDownloadFailed appName = " + s1);
            }

            @Override
            public void onInstalled(String s, String s1) {
                Log.i(TAG, "onInstalled appName = " + s1);
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                Log.i(TAG, "onDownloadFinished appname = " + s1);
            }
        });
    }
}
