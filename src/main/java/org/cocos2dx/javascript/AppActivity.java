package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.ad.MIInterstitialFull;
import org.cocos2dx.javascript.ad.MIRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The game's scripts ask for ads through the static play methods, and hear
 * back through the script functions listenerMI_Video and listenerMI_Interstitial.
 */
public class AppActivity extends Cocos2dxActivity {

    // The ad classes read this for the Application and for the activity that shows the ads.
    public static AppActivity activity;

    private static MIRewardVideo rewardVideo;
    private static MIInterstitialFull interstitial;
    private static MIInterstitialFull interstitialFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        rewardVideo = new MIRewardVideo();
        rewardVideo.initAd();
        interstitial = new MIInterstitialFull();
        interstitial.initAd(false);
        interstitialFull = new MIInterstitialFull();
        interstitialFull.initAd(true);
    }

    // 脚本调用：播放激励视频
    public static void playRewardVideo() {
        activity.runOnUiThread(() -> rewardVideo.playAd());
    }

    // 脚本调用：播放插屏，isFullVideo 为 true 时使用全屏插屏
    public static void playInterstitial(boolean isFullVideo) {
        MIInterstitialFull ad = isFullVideo ? interstitialFull : interstitial;
        activity.runOnUiThread(() -> ad.playAd());
    }

    // 激励视频事件回传给脚本
    public static void listenerMI_Video(String event) {
        evalOnGLThread(String.format("listenerMI_Video(\"%s\")", event));
    }

    // 插屏事件回传给脚本
    public static void listenerMI_Interstitial(String event, boolean isFullVideo) {
        evalOnGLThread(String.format("listenerMI_Interstitial(\"%s\", %b)", event, isFullVideo));
    }

    private static void evalOnGLThread(String script) {
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
