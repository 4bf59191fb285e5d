// Stand-in for the Xiaomi ad mediation SDK's reward, handed to onAdReward; the app reads nothing from it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
