/*
 * Drives AppActivity's static play methods on a Robolectric activity and checks, in order, the
 * scripts sent back to the game. The ad classes answer loads and play their steps as tasks on the
 * main looper. Each script reaches the bridge through the single GL thread, which logs it, and
 * scripts() runs both queues dry and reads those logs. Each test builds a fresh activity, which
 * replaces the static AppActivity.activity that the play methods use.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;

    @Before
    public void open() {
        // setup() runs onCreate, so each test starts with newly created ad objects on
        // AppActivity's static fields.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // Runs what the ads posted to the main thread, waits for the engine's thread, and returns the
    // scripts that reached the game since the last call.
    private List<String> scripts() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The GL thread runs its work in order, so once this latch task runs, every evalString
        // queued by the idled main-thread tasks has already logged.
        CountDownLatch glThreadDone = new CountDownLatch(1);
        activity.runOnGLThread(glThreadDone::countDown);
        assertTrue(glThreadDone.await(5, TimeUnit.SECONDS));
        List<String> scripts = ShadowLog.getLogsForTag("Cocos2dxJSBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return scripts;
    }

    @Test
    public void rewardVideoLoadsPlaysRewardsAndPreloadsTheNext() throws Exception {
        assertSame(activity, AppActivity.activity);

        AppActivity.playRewardVideo();
        // The first play is expected to report a load before the ad's events, then a second
        // AdLoaded after AdClosed for the next ad, so the second play starts straight at
        // AdPlayEnd.
        assertEquals(List.of("listenerMI_Video(\"AdLoaded\")", "listenerMI_Video(\"AdPlayEnd\")",
                "listenerMI_Video(\"AdReward\")", "listenerMI_Video(\"AdClosed\")",
                "listenerMI_Video(\"AdLoaded\")"), scripts());

        AppActivity.playRewardVideo();
        assertEquals(List.of("listenerMI_Video(\"AdPlayEnd\")", "listenerMI_Video(\"AdReward\")",
                "listenerMI_Video(\"AdClosed\")", "listenerMI_Video(\"AdLoaded\")"), scripts());
    }

    @Test
    public void eachInterstitialSlotReportsItsFullScreenFlag() throws Exception {
        // Interstitials report no AdPlayEnd or AdReward, and each slot's flag must match the one
        // passed to playInterstitial.
        for (boolean isFullVideo : new boolean[] {true, false}) {
            AppActivity.playInterstitial(isFullVideo);
            assertEquals(List.of("listenerMI_Interstitial(\"AdLoaded\", " + isFullVideo + ")",
                    "listenerMI_Interstitial(\"AdClosed\", " + isFullVideo + ")",
                    "listenerMI_Interstitial(\"AdLoaded\", " + isFullVideo + ")"), scripts());
        }
    }

    @Test
    public void withoutNetworkEveryPlayFails() throws Exception {
        // With no active network every load is answered with an error, so each play reports only
        // AdFailed, in call order.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        AppActivity.playRewardVideo();
        AppActivity.playInterstitial(true);
        AppActivity.playInterstitial(false);
        assertEquals(List.of("listenerMI_Video(\"AdFailed\")",
                "listenerMI_Interstitial(\"AdFailed\", true)",
                "listenerMI_Interstitial(\"AdFailed\", false)"), scripts());
    }

    @Test
    public void anAdThatFailsOnScreenReportsAdFailed() throws Exception {
        // A finishing activity still lets loads succeed but makes each show fail, so both AdLoaded
        // scripts come before both AdFailed ones.
        activity.finish();

        AppActivity.playRewardVideo();
        AppActivity.playInterstitial(true);
        assertEquals(List.of("listenerMI_Video(\"AdLoaded\")",
                "listenerMI_Interstitial(\"AdLoaded\", true)", "listenerMI_Video(\"AdFailed\")",
                "listenerMI_Interstitial(\"AdFailed\", true)"), scripts());
    }

    @Test
    public void playingAgainWhileTheAutoPlayedAdIsOnScreenPlaysAnotherAd() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        AppActivity.playRewardVideo();
        main.runOneTask(); // the load answers and the ad is shown
        main.runOneTask(); // onAdShown
        // This second play comes while the first ad's remaining steps are still queued; two
        // AdReward scripts mean a second ad was played too, not dropped.
        AppActivity.playRewardVideo();
        assertEquals(2, Collections.frequency(scripts(), "listenerMI_Video(\"AdReward\")"));

        AppActivity.playInterstitial(false);
        main.runOneTask();
        main.runOneTask();
        AppActivity.playInterstitial(false);
        assertEquals(2, Collections.frequency(scripts(), "listenerMI_Interstitial(\"AdClosed\", false)"));
    }
}
