/*
 * Shows a full-screen splash ad in its own activity and hands control back to Unity when the ad
 * ends or fails. onCreate reads the code id and a time limit from the launching intent, gets an ad
 * loader from TTAdManagerHolder and starts loadSplashAd. The load listener either puts the SDK's
 * splash view into the container or gives up. The end paths (load error, timeout, null ad, null
 * view, skip and countdown end) all go through goToMainActivity, which notifies the Unity
 * GameObject and finishes this activity.
 */
package com.quaviro.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rentatix.mine.R;
import com.unity3d.player.UnityPlayer;

public class BUSplashActivity extends Activity {
    private static final String TAG = "BUSplashActivity";
    private String appId;
    private String codeId;
    /**
     * Load time limit in milliseconds, taken from the "delay" extra, or 3000 when the intent lacks
     * it.
     */
    private int delay;
    private ViewGroup container;
    private TTAdNative mTTAdNative;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.splash_main);
        container = findViewById(R.id.splash_container);
        // The app id is only logged; the loader comes from the shared TTAdManagerHolder, whose
        // init call in this document is in BUVideoAdDelegate.InitVideoAd.
        appId = getIntent().getStringExtra("app_id");
        codeId = getIntent().getStringExtra("code_id");
        delay = getIntent().getIntExtra("delay", 3000);
        Log.d(TAG, "onCreate appId = " + appId + ", codeId = " + codeId);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadSplashAd();
    }

    /**
     * Common exit: UnitySendMessage calls onSplashAdLoadFailOrClose on the Unity GameObject named
     * BUAdManager with an empty argument, then the container is emptied and finish reveals the
     * activity that launched this one.
     */
    private void goToMainActivity() {
        UnityPlayer.UnitySendMessage("BUAdManager", "onSplashAdLoadFailOrClose", "");
        container.removeAllViews();
        finish();
    }

    private void loadSplashAd() {
        // Asks for a 1080 by 1920 portrait image for the given code id and allows deep-link ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The trailing delay argument is the load time limit, 3000 ms by default; running past it
        // is reported through onTimeout.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError-message = " + message);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");

                // A null ad counts as a failure, so the user is not left on an empty splash
                // screen.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }

                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    // Clearing first leaves the container holding just this splash view.
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // In this listener only skip and countdown end close the splash; show and
                    // click just log, so a click leaves the activity open.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Registered only for download-type ads, and its callbacks take no action.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, delay);
    }
}
