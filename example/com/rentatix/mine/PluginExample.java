/*
 * Drives both ad controllers as a game script would, inside a Robolectric test, and prints what
 * each call answers. One bare activity stands in for the game. Every ad kind is set up with ids
 * read from system properties, falling back to sample values. Because the ad callbacks are posted
 * to the main looper, each init or show is followed by play, which lets those callbacks run before
 * the next readiness check. Each report line also prints how many views sit over the game. Each
 * splash runs in its own activity, started from the intent the controller records on the game
 * activity, and the GDT part reuses the same game activity and content frame.
 */
package com.rentatix.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quaviro.delegate.BUADController;
import com.velvolor.delegate.GDTSDKController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Plays Unity's part: one activity stands for Unity's player activity, and each call is one that
 * a game script makes. Run it with: mvn -q test -Dtest=PluginExample [-Dbu.rewardCodeId=...]
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * The game activity's content frame. It is set at the start of run, before any report, and
     * report counts its children to show how many ad views cover the game.
     */
    private ViewGroup content;

    /**
     * A -D property of the same name overrides the sample id. For example, -Dbu.rewardCodeId=123
     * makes the coins reward load code id 123, and without it the sample is used.
     */
    private static String prop(String name, String sample) {
        return System.getProperty(name, sample);
    }

    /** Lets the main looper run, as time passes in a game. */
    private static void play(int seconds) {
        // idleFor moves Robolectric's clock forward and runs every task that falls due in that
        // span, so delayed posts such as a splash countdown fire as well. play(0) runs only the
        // tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void report(String what, Object answer) {
        // Reads content, so it must not be called before run has set it.
        System.out.println("== " + what + " -> " + answer + " (views over the game: " + content.getChildCount() + ")");
    }

    /**
     * The controller opens the splash as a new activity, so it is taken from the intents the game
     * activity started and built with that intent so its extras reach it. play(0) runs the posted
     * load that fills splash_container, and six seconds then outlasts the 5000 ms countdown of
     * TTSplashAd, after which the splash is expected to finish.
     */
    private void runSplash(Activity game, Class<? extends Activity> splashClass) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(splashClass, intent).setup().get();
        play(0);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        System.out.println("== splash view shown: " + (container.getChildCount() > 0));
        play(6);
        System.out.println("== splash finished: " + splash.isFinishing());
    }

    @Test
    public void run() {
        // Sends Robolectric's captured log, including the messages logged under UnityPlayer.TAG,
        // to the console alongside the report lines.
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        content = game.findViewById(android.R.id.content);
        BUADController bu = BUADController.BUADController();
        GDTSDKController gdt = GDTSDKController.GDTSDKController();

        String appId = prop("bu.appId", "5001121");
        // Reward ads are kept per place name, so coins and lives each load their own code id, and
        // readiness and show are asked by that name.
        bu.InitRewardAd(game, appId, prop("bu.rewardCodeId", "901121365"), "coins");
        bu.InitRewardAd(game, appId, prop("bu.rewardCodeId2", "901121430"), "lives");
        bu.InitInterstitial(game, appId, prop("bu.interstitialCodeId", "901121725"));
        bu.InitVideoAd(game, appId, prop("bu.videoCodeId", "901121073"));
        bu.InitBannerAd(game, appId, prop("bu.bannerCodeId", "901121246"));
        bu.InitNativeAd(game, appId, prop("bu.nativeCodeId", "901121375"));
        // Without this pass the load callbacks have not run yet, and every Is*Ready check below
        // would answer false.
        play(1);
        report("IsRewardAdReady(coins)", bu.IsRewardAdReady("coins"));
        report("IsRewardAdReady(lives)", bu.IsRewardAdReady("lives"));
        bu.ShowRewardAd("coins");
        play(1);
        report("IsInterstitialReady", bu.IsInterstitialReady());
        bu.ShowInterstitial();
        play(1);
        report("IsVideoAdReady", bu.IsVideoAdReady());
        bu.ShowVideoAd();
        play(1);
        report("IsBannerReady", bu.IsBannerReady());
        bu.ShowBannerAd();
        play(1);
        report("ShowBannerAd", "shown");
        bu.HideBannerAd();
        play(1);
        report("HideBannerAd", "hidden");
        bu.ShowNativeAd();
        play(1);
        report("ShowNativeAd", "shown");
        bu.HideNativeAd();
        play(1);
        report("HideNativeAd", "hidden");
        // The last argument reaches the splash load timeout; the tests show that 0 ends the splash
        // through the timeout path instead of showing an ad.
        bu.ShowSplashAd(game, appId, prop("bu.splashCodeId", "801121648"), 3000);
        runSplash(game, com.quaviro.delegate.BUSplashActivity.class);

        String gdtAppId = prop("gdt.appId", "1101152570");
        // Several GDT positions for one place are joined with '@'. The controller keeps one
        // delegate per piece and plays the first one that is ready.
        gdt.mInitRewardVideoAd(game, gdtAppId, prop("gdt.rewardPosIds", "8020744212936426@6040749702835933"), "coins");
        gdt.mInitBannerAd(game, gdtAppId, prop("gdt.bannerPosId", "4080052898050840"));
        play(1);
        report("mIsRewardVideoAdReady(coins)", gdt.mIsRewardVideoAdReady("coins"));
        gdt.mPlayRewardVideoAd("coins");
        play(1);
        report("mIsBannerReady", gdt.mIsBannerReady());
        gdt.mShowBannerAd();
        play(1);
        report("mShowBannerAd", "shown");
        gdt.mRemoveBannerAd();
        play(1);
        report("mRemoveBannerAd", "removed");
        // Unlike the BU splash, the GDT splash takes no timeout argument.
        gdt.mShowSplashAd(game, gdtAppId, prop("gdt.splashPosId", "8863364436303842593"));
        runSplash(game, com.velvolor.delegate.GDTSplashActivity.class);
    }
}
