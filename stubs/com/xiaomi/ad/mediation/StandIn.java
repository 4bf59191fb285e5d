// Stand-in helper for the Xiaomi ad mediation SDK (not part of its surface): no ad server is
// reached here. A load answers later on the main thread, with an ad when the device has an active
// network and with an MMAdError when it has none; a shown ad plays its steps in order, each posted
// to the main thread, or only its failure when the activity it is shown over is finishing.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class StandIn {

    private StandIn() {
    }

    public static void answerLoad(Context context, Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(-1, "no active network"));
            }
        });
    }

    public static void play(Activity activity, Runnable failed, Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : activity.isFinishing() ? new Runnable[] {failed} : steps) {
            main.post(step);
        }
    }
}
