package com.velvolor.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rentatix.mine.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDTSDKControllerTest {
    private static final String APP_ID = "1101152570";
    private GDTSDKController controller;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // Clearing the static instance makes the factory build a new controller for each test.
        GDTSDKController.scontroller = null;
        controller = GDTSDKController.GDTSDKController();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void rewardVideoPlaysTheFirstReadyPositionAndSendsItsEvents() {
        // The leading '@' yields an empty first piece, so three delegates are made. The empty
        // position fails to load and the other two load, which explains the three messages below.
        // The place is ready because at least one position loaded.
        controller.mInitRewardVideoAd(activity, APP_ID, "@8020744212936426@6040749702835933", "coins");
        assertEquals(3, controller.rewardDelegates.get("coins").size());
        idle();
        assertEquals(Arrays.asList("GDTEvents.onRewardVideoAdLoadFailed()", "GDTEvents.OnRewardVideoAdDidLoad()",
                "GDTEvents.OnRewardVideoAdDidLoad()"), unityMessages());
        assertTrue(controller.mIsRewardVideoAdReady("coins"));

        // Drops the load messages so that the play messages, and the single close, are counted on
        // their own.
        ShadowLog.clear();
        controller.mPlayRewardVideoAd("coins");
        idle();
        List<String> unity = unityMessages();
        assertEquals(Arrays.asList("GDTEvents.onRewardVideoAdDidRewardEffective()",
                "GDTEvents.onRewardVideoAdDidPlayFinish()", "GDTEvents.onRewardVideoAdDidClose()"),
                unity.subList(unity.size() - 3, unity.size()));
        assertEquals(1, Collections.frequency(unity, "GDTEvents.onRewardVideoAdDidClose()"));
    }

    @Test
    @Config(instrumentedPackages = "com.velvolor.delegate") // so that its clock is Robolectric's
    public void rewardVideoCloseIsSentOnceWithinFiveSeconds() {
        // idle() does not move the clock, so the first two plays happen at the same instant and
        // only the first close is sent. After six seconds pass, the third play sends a close
        // again, giving two in total.
        controller.mInitRewardVideoAd(activity, APP_ID, "8020744212936426", "coins");
        for (int play = 0; play < 3; play++) {
            if (play == 2) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            }
            idle();
            assertTrue(controller.mIsRewardVideoAdReady("coins"));
            controller.mPlayRewardVideoAd("coins");
            idle();
            assertFalse(controller.mIsRewardVideoAdReady("coins"));
        }
        assertEquals(2, Collections.frequency(unityMessages(), "GDTEvents.onRewardVideoAdDidClose()"));
    }

    @Test
    public void splashShowsItsViewAndIsClosedAtTheEndOfTheCountdown() {
        // The splash view fills splash_container once loaded, and after the 5 s countdown the
        // activity finishes with one closed message.
        controller.mShowSplashAd(activity, APP_ID, "8863364436303842593");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GDTSplashActivity splash = Robolectric.buildActivity(GDTSplashActivity.class, intent).setup().get();
        idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertEquals(Collections.singletonList("GDTManager.onSplashAdClosed()"), unityMessages());
    }

    @Test
    public void splashWithoutAdReportsLoadFailAndFinishes() {
        // An empty position id ends the splash right after the load runs, sending a load-fail
        // message instead of the closed one.
        controller.mShowSplashAd(activity, APP_ID, "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GDTSplashActivity splash = Robolectric.buildActivity(GDTSplashActivity.class, intent).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(Collections.singletonList("GDTManager.onSplashAdLoadFail()"), unityMessages());
    }

    @Test
    public void bannerIsNotReloadedWhileAttachedAndRemoveLoadsANewOne() {
        controller.mInitBannerAd(activity, APP_ID, "4080052898050840");
        assertFalse(controller.mIsBannerReady());
        idle();
        assertTrue(controller.mIsBannerReady());

        controller.mShowBannerAd();
        controller.mShowBannerAd();
        assertEquals(1, content.getChildCount());
        // The child of content is the banner container, and the ad view is that container's first
        // child.
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        View ad = banner.getChildAt(0);
        // A load while the banner is attached must leave the shown ad in place, which assertSame
        // checks. After remove, the container is detached and a fresh ad loads, so the banner is
        // ready again.
        controller.bannerDelegate.LoadBannerAd();
        idle();
        assertSame(ad, banner.getChildAt(0));

        controller.mRemoveBannerAd();
        idle();
        assertEquals(0, content.getChildCount());
        assertTrue(controller.mIsBannerReady());
    }
}
