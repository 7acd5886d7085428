// Stand-in for the GDT SDK's reward video: no ad server is here, so a load with a position id
// delivers an ad at once (loaded, then video cached) and a show plays it through: shown, exposed,
// reward, video complete, close. Callbacks are posted to the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private static final int NO_AD = 5004;
    private static final int NOT_LOADED = 4014;
    private static final int ALREADY_SHOWN = 4015;
    /** How long a loaded ad may wait to be shown. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> exts = new HashMap<>();
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(NO_AD));
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown) {
            int code = loaded ? ALREADY_SHOWN : NOT_LOADED;
            main.post(() -> listener.onError(new AdError(code)));
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** On the SystemClock.elapsedRealtime() clock. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /** The stand-in's ads carry no extra fields. */
    public Map<String, String> getExts() {
        return exts;
    }
}
