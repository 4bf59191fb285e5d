/*
 * Wraps the Xiaomi mediation full-screen interstitial so the game can preload one ad, play it on
 * request and hear about each stage through AppActivity.listenerMI_Interstitial. initAd must run
 * first to create the loader. loadAd requests an ad, and the load listener stores it in miAd and
 * sets isReady. playAd either shows the stored ad at once or sets isAutoPlay and loads, so the
 * load callback shows it. After an ad closes, the next one is loaded in the background.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;

public class MIInterstitialFull {

    /**
     * Created in initAd and null until then, so loadAd and playAd need initAd to have run first.
     */
    private MMAdFullScreenInterstitial miFullScreenInterstitialAd = null;
    /**
     * The loaded ad waiting to be shown; set by the load callback and cleared in onAdShown.
     */
    private MMFullScreenInterstitialAd miAd = null;

    /**
     * True only while miAd holds a loaded ad that has not been shown yet; loadAd and playAd clear
     * it.
     */
    boolean isReady = false;
    boolean isAutoPlay = false;     // 判断加载完是否自动播放

    /**
     * Set by initAd and sent with every event, so the game can tell the full-screen variant from
     * the plain interstitial.
     */
    boolean fullVideo = false;      // 是否全屏


    // 初始化广告
    public void initAd(boolean isFullVideo) {
        fullVideo = isFullVideo;
        String id = "YOUR_INTERSTITIAL_AD_ID";
        // true picks the full-screen placement id; false keeps the interstitial one.
        if(isFullVideo) {
            id = "YOUR_FULLSCREEN_INTERSTITIAL_AD_ID";         // 全屏
        }
        miFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AppActivity.activity.getApplication(), id);
        miFullScreenInterstitialAd.onCreate();
    }

    // 加载广告
    public void loadAd() {

        // Cleared before the request, so playAd does not treat an old ad as ready while a new one
        // is loading.
        isReady = false;

        //广告对象参数
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;            //设置是否支持deeplink，true为支持，false为不支持。如果广告主在其落地页设置了deeplink相关信息，且用户测设备上安装了相关的APP，则用户点击推广后，可以通过deeplink直接拉起到对应的APP

        // Image and view sizes stay a fixed 1080 by 1920 whichever orientation is chosen below.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // 插屏 横竖屏
        if(AppUrlConfig.VERTICAL) {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        } else {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }
        adConfig.setInsertActivity(AppActivity.activity);
        // 开始插屏加载
        miFullScreenInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    // 广告播放流程
    public void playAd() {
        // Example: playAd runs before any load has finished, so isReady is false. It sets
        // isAutoPlay and loads, and onFullScreenInterstitialAdLoaded then sees isAutoPlay and
        // calls showAd.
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
        // Cleared first so a later load callback does not show the ad a second time.
        isAutoPlay = false;
        Log.d("AD_TAG" , "插屏广告准备显示");
        miAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                // The shown ad is released with isReady, so the next playAd must load again.
                miAd = null;
                isReady = false;
                Log.d("AD_TAG", "插屏广告显示成功");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Log.d("AD_TAG", "插屏广告广告被点击");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                Log.d("AD_TAG", "插屏广告视频广告播放完成");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Log.d("AD_TAG", "插屏广告广告关闭");
                // Reports the close first, then preloads the next ad so a later playAd can show it
                // without waiting.
                AppActivity.listenerMI_Interstitial("AdClosed", fullVideo);
                loadAd();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Log.d("AD_TAG", "插屏广告跳过广告");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
                Log.d("AD_TAG", "插屏广告显示失败");
                // Only a requested play is shown, so its failure is always reported.
                AppActivity.listenerMI_Interstitial("AdFailed", fullVideo);
            }
        });
        miAd.showAd(AppActivity.activity);
    }


    // 插屏广告监听
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A non-null ad is stored and announced even when no play was requested, so background
            // preloads also send AdLoaded.
            if (null != ad) {
                miAd = ad;
                isReady = true;
                Log.e("AD_TAG", "插屏广告加载完成");
                AppActivity.listenerMI_Interstitial("AdLoaded", fullVideo);
                // 加载完成立即播放
                if(isAutoPlay) {
                    showAd();
                }

            } else {
                Log.e("AD_TAG", "插屏广告加载失败 ");
                // A null ad is reported as failed only when a play is waiting; a failed background
                // preload stays silent.
                if(isAutoPlay) {
                    AppActivity.listenerMI_Interstitial("AdFailed", fullVideo);
                }
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            Log.e("AD_TAG", "插屏广告请求广告失败 " + error.toString() + fullVideo);
            // Same rule as for a null ad: the error reaches the game only if playAd is waiting on
            // this load.
            if(isAutoPlay) {
                AppActivity.listenerMI_Interstitial("AdFailed", fullVideo);
            }
        }
    };
}
