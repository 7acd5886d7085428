// Stand-in for the Pangle SDK's splash ad: a placeholder view that, once shown, counts down and
// reports the time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private static final long COUNTDOWN_MILLIS = 5000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, 0xFFEF6C00);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                TTAdNative.post(() -> listener.onAdShow(v, getInteractionType()));
                TTAdNative.postDelayed(() -> listener.onAdTimeOver(), COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in ads download no app. */
    public int getInteractionType() {
        return 0;
    }

    /**
     * This stub ignores the listener, whereas Pangle reports download progress to it for
     * app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
