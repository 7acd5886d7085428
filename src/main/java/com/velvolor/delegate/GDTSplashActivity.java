/*
 * Shows a splash ad from the com.qq.e SDK in its own activity and closes once the ad is dismissed
 * or none is available. onCreate reads the ids sent by GDTSDKController.mShowSplashAd and asks the
 * SDK to fetch and display into the splash container. The dismiss and no-ad callbacks each notify
 * the Unity GameObject named GDTManager and finish the activity.
 */
package com.velvolor.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.rentatix.mine.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

public class GDTSplashActivity extends Activity implements SplashADListener {
    private static final String TAG = "GDTSplashActivity";
    private ViewGroup container;
    private SplashAD splashAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.splash_main);
        container = findViewById(R.id.splash_container);
        String appId = getIntent().getStringExtra("app_id");
        String posId = getIntent().getStringExtra("pos_id");
        splashAD = new SplashAD(this, appId, posId, this, 3);
        // The other callbacks only log, so the activity stays open until one of the two ending
        // callbacks arrives.
        splashAD.fetchAndShowIn(container);
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG, "onADDismissed");
        UnityPlayer.UnitySendMessage("GDTManager", "onSplashAdClosed", "");
        finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAD");
        UnityPlayer.UnitySendMessage("GDTManager", "onSplashAdLoadFail", "");
        finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADTick(long l) {
        Log.i(TAG, "onADTick");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }
}
