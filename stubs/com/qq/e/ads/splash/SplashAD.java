// Stand-in for the GDT SDK's splash ad: no ad server is here, so a fetch with a position id puts a
// placeholder in the container at once, ticks each second of its countdown and then reports it
// dismissed; one without a position id reports no ad. Callbacks are posted to the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final int NO_AD = 5004;
    private static final long COUNTDOWN_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;

    private final String posId;
    private final SplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * fetchDelay and appId are ignored here; the real SDK uses fetchDelay as its fetch timeout.
     */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(NO_AD));
                return;
            }
            TextView ad = new TextView(container.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFFC62828);
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            listener.onADExposure();
            tick(COUNTDOWN_MILLIS);
        });
    }

    private void tick(long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisUntilFinished);
        main.postDelayed(() -> tick(millisUntilFinished - TICK_MILLIS), TICK_MILLIS);
    }
}
