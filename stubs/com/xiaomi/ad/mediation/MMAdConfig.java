// Stand-in for the Xiaomi ad mediation SDK's ad request: the fields and setters that the app sets.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {

    public enum Orientation { ORIENTATION_VERTICAL, ORIENTATION_HORIZONTAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public Orientation interstitialOrientation;

    Activity rewardVideoActivity;
    Activity insertActivity;

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }
}
