/*
 * Stand-in for MobSDK (MobTech's SDK core, served from MobTech's own repository only, not Maven Central; it talks
 * to MobTech's servers). The SMS stand-in (cn.smssdk) needs no keys or consent; init only keeps the app key.
 * The real submitPolicyGrantResult takes a com.mob.OperationCallback; the app passes null, so any object does.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.appKey = appKey;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
