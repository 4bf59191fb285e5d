/*
 * Wraps the Xiaomi mediation reward video in a load-then-show cycle. initAd creates the loader,
 * loadAd requests an ad, and the load listener stores it and sets isReady. playAd either shows the
 * stored ad or sets isAutoPlay so the load callback shows it. Each stage reaches the game as a
 * string through AppActivity.listenerMI_Video: AdLoaded, AdPlayEnd, AdReward, AdClosed or
 * AdFailed. Closing an ad starts loading the next one.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.util.FMLog;

public class MIRewardVideo {

    /**
     * Created in initAd; loadAd uses it, so initAd must run first.
     */
    private MMAdRewardVideo mAdRewardVideo;

    private MMRewardVideoAd miAd = null;

    /**
     * True only while miAd holds a loaded ad that has not been shown yet.
     */
    boolean isReady = false;
    boolean isAutoPlay = false;     // 判断加载完是否自动播放

    // 初始化广告
    public void initAd() {
        String id = "YOUR_REWARD_VIDEO_AD_ID";
        mAdRewardVideo = new MMAdRewardVideo(AppActivity.activity.getApplication(), id);
        mAdRewardVideo.onCreate();
    }

    // 加载广告
    public void loadAd() {

        isReady = false;

        //广告对象参数
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;            //设置是否支持deeplink，true为支持，false为不支持。如果广告主在其落地页设置了deeplink相关信息，且用户测设备上安装了相关的APP，则用户点击推广后，可以通过deeplink直接拉起到对应的APP

        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // The reward amount, reward name and user id are sent with the ad request through the
        // config.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234"; // 用户ID 自定义
        adConfig.setRewardVideoActivity(AppActivity.activity);

        // 开始激励视频加载
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    // 播放流程
    public void playAd() {
        // With an ad ready it is shown at once; otherwise the flag makes the load callback show
        // the ad once it arrives.
        if(isReady) {
            isReady = false;
            showAd();
        } else {
            isAutoPlay = true;
            loadAd();
        }
    }

    // 展示广告
    private void showAd() {
        // Cleared before showing, so a later load callback does not show the ad a second time.
        isAutoPlay = false;
        Log.d("AD_TAG" , "激励视频广告准备显示");
        miAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Dropping the shown ad means the next playAd has to load a fresh one.
                miAd = null;
                isReady = false;
                FMLog.log("激励视频广告显示成功");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                FMLog.log("激励视频广告被点击");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                FMLog.log("激励视频广告错误 " + error.toString());
                AppActivity.listenerMI_Video( "AdFailed");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                FMLog.log("激励视频广告播放完成 ");
                // The end of playback and the reward are reported as separate events, each from
                // its own callback.
                AppActivity.listenerMI_Video( "AdPlayEnd");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                FMLog.log("激励视频广告关闭 ");
                AppActivity.listenerMI_Video( "AdClosed");
                // Preloads the next video right after the close is reported.
                loadAd();
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                FMLog.log("激励视频处理奖励 ");
                AppActivity.listenerMI_Video( "AdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                FMLog.log("激励视频跳过广告");
            }
        });
        miAd.showAd(AppActivity.activity);
    }


    // 激励视频广告监听
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (null != ad) {
                miAd = ad;
                isReady = true;
                FMLog.log("激励视频广告加载完成");
                AppActivity.listenerMI_Video( "AdLoaded");
                // 加载完成立即播放
                if(isAutoPlay) {
                    showAd();
                }
            } else {
                FMLog.error("激励视频广告加载失败 ");
                // Unlike the interstitial, a load failure is always reported, even for a
                // background preload with no play waiting.
                AppActivity.listenerMI_Video("AdFailed");
            }

        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            FMLog.log("激励视频广告 请求广告失败 " + error.toString());
            // Request errors are reported the same way, whether or not a play is waiting.
            AppActivity.listenerMI_Video("AdFailed");
        }
    };
}
