package com.quaviro.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.rentatix.mine.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BUADControllerTest {
    private static final String APP_ID = "5001121";
    /**
     * Both ways a splash can end, a failed load or a close, send this same message.
     */
    private static final String SPLASH_CLOSED = "BUAdManager.onSplashAdLoadFailOrClose()";
    private BUADController controller;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // Clearing the static instance makes the factory below build a new controller, so
        // delegates, places and loaded ads from an earlier test do not leak into this one.
        BUADController.scontroller = null;
        controller = BUADController.BUADController();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private static void idle() {
        // Runs only the tasks due now, not delayed ones; the splash countdown therefore needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the messages of one tag in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void nativeAdShownBeforeRenderIsAttachedAndHideLoadsTheNext() {
        // Show is called before the load has run, so nothing is attached yet. After idle the
        // pending show takes effect and one view appears. Hide clears isReady at once; after idle
        // the view is gone and the next ad has loaded.
        controller.InitNativeAd(activity, APP_ID, "901121375");
        controller.ShowNativeAd();
        assertEquals(0, content.getChildCount());
        idle();
        assertEquals(1, content.getChildCount());

        controller.HideNativeAd();
        assertFalse(controller.nativeAdDelegate.isReady);
        idle();
        assertEquals(0, content.getChildCount());
        assertTrue(controller.nativeAdDelegate.isReady);
    }

    @Test
    public void bannerIsReadyAfterRenderAndIsAttachedOnce() {
        // The banner counts as ready only after its render callback, and a second Show does not
        // attach a second view. Hide is followed by a reload, so the banner is ready again after
        // idle.
        controller.InitBannerAd(activity, APP_ID, "901121246");
        assertFalse(controller.IsBannerReady());
        idle();
        assertTrue(controller.IsBannerReady());

        controller.ShowBannerAd();
        controller.ShowBannerAd();
        assertEquals(1, content.getChildCount());
        controller.HideBannerAd();
        idle();
        assertEquals(0, content.getChildCount());
        assertTrue(controller.IsBannerReady());
    }

    @Test
    public void splashShowsItsViewAndClosesAtTheEndOfTheCountdown() {
        // The splash view goes into splash_container once the posted load runs. After the 5 s
        // countdown the view is removed, the activity finishes, and exactly one close message
        // reaches Unity.
        controller.ShowSplashAd(activity, APP_ID, "801121648", 3000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BUSplashActivity splash = Robolectric.buildActivity(BUSplashActivity.class, intent).setup().get();
        idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertTrue(splash.isFinishing());
        assertEquals(Collections.singletonList(SPLASH_CLOSED), logs(UnityPlayer.TAG));
    }

    @Test
    public void splashClosesOnLoadErrorAndOnTimeout() {
        // The first request fails through onError because its code id is empty; the second gets
        // onTimeout because its timeout is 0. The loop takes their intents in the order they were
        // started, and each request finishes its splash with the same message.
        controller.ShowSplashAd(activity, APP_ID, "", 3000);
        controller.ShowSplashAd(activity, APP_ID, "801121648", 0);
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            BUSplashActivity splash = Robolectric.buildActivity(BUSplashActivity.class, intent).setup().get();
            idle();
            assertTrue(splash.isFinishing());
        }
        assertEquals(Collections.nCopies(2, SPLASH_CLOSED), logs(UnityPlayer.TAG));
    }

    @Test
    public void interstitialShowWhenNotReadyLoadsAndDismissLoadsTheNext() {
        // Show while not ready only starts a load, so no onAdDismiss appears. The second Show
        // displays the ad, which the stub dismisses at once. A trailing onRenderSuccess shows that
        // the next ad was loaded and rendered after the dismiss.
        controller.InitInterstitial(activity, APP_ID, "901121725");
        assertFalse(controller.IsInterstitialReady());
        controller.ShowInterstitial();
        idle();
        assertFalse(logs("BUInteractionDelegate").contains("onAdDismiss"));
        assertTrue(controller.IsInterstitialReady());

        controller.ShowInterstitial();
        idle();
        List<String> log = logs("BUInteractionDelegate");
        assertTrue(log.contains("onAdDismiss"));
        assertEquals("onRenderSuccess", log.get(log.size() - 1));
    }

    @Test
    public void fullScreenVideoIsHandedOffOnShowAndCloseLoadsTheNext() {
        controller.InitVideoAd(activity, APP_ID, "901121073");
        assertFalse(controller.IsVideoAdReady());
        idle();
        assertTrue(controller.IsVideoAdReady());

        // Show hands the loaded ad off, so readiness drops at once. The close callback then loads
        // the next video.
        controller.ShowVideoAd();
        assertFalse(controller.IsVideoAdReady());
        idle();
        assertTrue(logs("BUVideoAdDelegate").contains("onAdClose"));
        assertTrue(controller.IsVideoAdReady());
    }

    @Test
    public void fullScreenVideoShownTwiceFromUnitysThreadPlaysOnce() throws InterruptedException {
        controller.InitVideoAd(activity, APP_ID, "901121073");
        idle();
        // Both calls finish on the other thread before join returns, and only then does idle run
        // the posts. A single onAdShow shows that the second call found no ad left to play.
        Thread unity = new Thread(() -> {
            controller.ShowVideoAd();
            controller.ShowVideoAd();
        });
        unity.start();
        unity.join();
        idle();
        assertEquals(1, Collections.frequency(logs("BUVideoAdDelegate"), "onAdShow"));
    }

    @Test
    public void rewardAdPerPlaceSendsClickAndCloseToUnity() {
        controller.InitRewardAd(activity, APP_ID, "901121365", "coins");
        controller.InitRewardAd(activity, APP_ID, "901121430", "lives");
        idle();
        assertTrue(controller.IsRewardAdReady("coins"));
        assertTrue(controller.IsRewardAdReady("lives"));

        controller.ShowRewardAd("coins");
        // The stub's reward video places its view at index 0 of content, and a click on it yields
        // the click message. After idle the view is removed and the close message follows, so only
        // these two messages are logged.
        content.getChildAt(0).performClick();
        idle();
        assertEquals(0, content.getChildCount());
        List<String> unity = logs(UnityPlayer.TAG);
        assertEquals(2, unity.size());
        assertEquals("BUAdManager.OnRewardedVideoAdDidClick()", unity.get(0));
        assertEquals("BUAdManager.OnRewardedVideoAdDidClose()", unity.get(1));
    }

    @Test
    public void rewardAdLoadFailureIsSentAndReInitReplacesThePlace() {
        // An empty code id makes the load fail. A second init for the same place with a valid id
        // replaces the failed entry.
        controller.InitRewardAd(activity, APP_ID, "", "coins");
        idle();
        assertEquals("BUAdManager.OnRewardedVideoAdLoadFaild()", logs(UnityPlayer.TAG).get(0));
        assertFalse(controller.IsRewardAdReady("coins"));

        controller.InitRewardAd(activity, APP_ID, "901121365", "coins");
        idle();
        assertTrue(controller.IsRewardAdReady("coins"));
    }

    @Test
    public void unknownRewardPlaceIsNotReadyAndShowsNothing() {
        assertFalse(controller.IsRewardAdReady("nowhere"));
        controller.ShowRewardAd("nowhere");
        idle();
        assertEquals(0, content.getChildCount());
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }
}
