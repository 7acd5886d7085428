/*
 * Hands out the Pangle manager behind a static flag. get throws IllegalStateException until init
 * has run, and any init after the first is ignored, even one with a different app id.
 */
package com.quaviro.delegate;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

// Initialises the Pangle SDK once; every ad delegate then shares its TTAdManager.
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new IllegalStateException("TTAdManagerHolder.init(context, appId) has not run");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
            sInit = true;
        }
    }
}
