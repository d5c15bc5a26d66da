/*
 * Stand-in for MobSDK (MobTech's SDK core, served from MobTech's own repository only, not Maven Central; it talks
 * to MobTech's servers). The SMS stand-in (cn.smssdk) needs no keys or consent, so these calls change nothing.
 * The real submitPolicyGrantResult takes a com.mob.OperationCallback; the app passes null, so any object does.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
