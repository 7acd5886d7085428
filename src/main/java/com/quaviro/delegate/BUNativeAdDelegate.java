/*
 * Loads one native express ad and shows it as a full-width view pinned to the bottom of the
 * activity content. The controller uses this class for both the native and banner roles. Loading
 * stores the first ad, binds listeners and renders it; render success keeps the view and marks it
 * ready. needShow records the caller's latest request, so a Show issued before the view exists
 * still displays it once rendering finishes. Hide removes the view, drops it and starts the next
 * load, and choosing a dislike reason goes through the same Hide path.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BUNativeAdDelegate {
    private static final String TAG = "BUNativeAdDelegate";
    private TTAdNative mTTAdNative;
    private Activity mainActivity;
    private AdSlot adSlot;
    private TTNativeExpressAd mTTAd;
    /**
     * Set by Show and cleared by Hide; onRenderSuccess reads it to decide whether to attach the
     * newly rendered view.
     */
    private boolean needShow = false;
    /**
     * Set only by render success and cleared by Hide after removal. Whether it has a parent tells
     * whether it is on screen.
     */
    private View adView;
    /**
     * Stays true while the view is shown; it falls only when the next load starts, for example
     * after Hide.
     */
    public  boolean isReady = false;

    public void InitNativeAd(Activity mainActivity,String appId,String codeId){
        TTAdManagerHolder.init(mainActivity,appId);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mainActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mainActivity);
        this.mainActivity  = mainActivity;

        int adCount = 1;
        float width = 1000;//根据广告尺寸，传入view的宽高（单位dp）
        float height = 0; //当高度设置为0时，高度会自适应
        // Built once. The express view size matches the interstitial slot (1000 wide, adaptive
        // height), but the image size differs.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(500,420)
                .build();

        LoadNativeAd();
    }

    public void LoadNativeAd(){
        // Reset before requesting so that the controller's IsBannerReady reports false throughout
        // a reload.
        isReady = false;
        mTTAdNative.loadNativeExpressAd(adSlot,new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // Errors are only logged; no new load starts until Hide or a dislike triggers one.
                Log.i(TAG, "loadNativeExpressAd-onError msg = " + s);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(TAG, "loadNativeExpressAd-onNativeExpressAdLoad");
                if(list == null || list.size() == 0){
                    return;
                }

                // Only the first ad is used, since the slot asks for one.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }

        });
    }
    public void ShowNativeAd(){
        needShow = true;
        Log.i(TAG, "ShowNativeAd");

        // Both the check and the add are posted to the UI thread, where view changes belong.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If rendering has not finished, adView is null and the add is left to
                // onRenderSuccess through needShow. A view that already has a parent is not added
                // again, so repeated Show calls add it only once.
                if(adView == null || adView.getParent() != null){ //父控件不为空说明已经被添加到UI树上了
                    return;
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM; //将广告放置在屏幕底部
                mainActivity.addContentView(adView, params);
            }
        });
    }

    public void HideNativeAd(){
        needShow = false;
        Log.i(TAG, "HideNativeAd");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding before the view was ever attached only clears needShow and keeps the
                // rendered ad for a later Show.
                if(adView == null || adView.getParent() == null){ //父控件为空说明未被添加，无需移除
                    return;
                }

                ViewGroup group = (ViewGroup)adView.getParent();
                group.removeView(adView);
                // Dropping the reference makes the next Show wait for the reload's render instead
                // of re-adding the old view.
                adView = null;

                //关闭广告后再次拉取一条广告
                LoadNativeAd();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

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
                Log.i(TAG, "onRenderFail msg = " + s + ",code = " + i);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.i(TAG, "onRenderSuccess view = " + view.toString());
                adView = view;
                isReady = true;
                // Example: Show called right after Init finds adView null and returns. When this
                // callback later fires with needShow still true, the view is added here at the
                // bottom.
                if(needShow){
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM; //将广告放置在屏幕底部
                    mainActivity.addContentView(adView, params);
                }
            }
        });

        // Dislike is bound on every loaded ad, so a user's rejection hides it and triggers the
        // next load.
        bindDislike(ad,false);

        // Download listeners are attached only to ads whose click starts an app download.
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
                Log.i(TAG, "onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                Log.i(TAG, "onDownloadFailed");
            }

            @Override
            public void onInstalled(String s, String s1) {
                Log.i(TAG, "onInstalled appName = " + s1);
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                Log.i(TAG, "onDownloadFinished");
            }
        });
    }

    //dislike设置
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle){
        ad.setDislikeCallback(mainActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.i(TAG, "bindDislike-onSelected 原因 = " + value);
                // Reuses Hide, so removal, clearing adView and the reload happen as for a caller's
                // hide. It also clears needShow, so the replacement does not appear until Show is
                // called again.
                HideNativeAd();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "bindDislike-onCancel");
            }
        });
    }
}
