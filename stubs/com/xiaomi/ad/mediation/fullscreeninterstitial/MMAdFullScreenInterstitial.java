// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial slot: load answers through StandIn.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final Application application;

    public MMAdFullScreenInterstitial(Application application, String adId) {
        this.application = application;
    }

    public void onCreate() {
        // Nothing to set up: the stand-in keeps no connection to an ad server.
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandIn.answerLoad(application,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
