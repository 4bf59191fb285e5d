// Stand-in for the Xiaomi ad mediation SDK's loaded reward video: showAd plays it through,
// shown, video complete, reward, closed, or reports an error over an activity that is finishing.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        RewardVideoAdInteractionListener l = listener;
        StandIn.play(activity, () -> l.onAdError(this, new MMAdError(-1, "activity is finishing")),
                () -> l.onAdShown(this),
                () -> l.onAdVideoComplete(this),
                () -> l.onAdReward(this, new MMAdReward()),
                () -> l.onAdClosed(this));
    }
}
