// Stand-in for com.mob.MobSDK of the Mob ShareSDK (MobCommons), which no registry reachable here
// serves. Sharing and social sign-in answer "cancelled" here, so there is nothing to set up.
package com.mob;

import android.content.Context;

/**
 * Entry of the Mob SDKs.
 */
public final class MobSDK {

    private MobSDK() {
    }

    /** Does nothing: no Mob service is reached from here. */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
