// Stand-in for the Xiaomi ad mediation SDK's reward-video slot: load answers through StandIn.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final Application application;

    public MMAdRewardVideo(Application application, String adId) {
        this.application = application;
    }

    public void onCreate() {
        // Nothing to set up: the stand-in keeps no connection to an ad server.
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandIn.answerLoad(application,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()),
                listener::onRewardVideoAdLoadError);
    }
}
