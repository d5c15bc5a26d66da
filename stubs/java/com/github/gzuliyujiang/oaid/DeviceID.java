/*
 * Stand-in for Android_CN_OAID's DeviceID (com.github.gzu-liyujiang:Android_CN_OAID, served by JitPack only, not
 * Maven Central; it asks phone makers' OAID services). Not a device-id service: getOAID answers at once that no
 * OAID is to be had (a test sets an id through the MSA stand-in, com.bun.miitmdid.core.MdidSdkHelper.setOaid).
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new Exception("OAID unsupported"));
    }
}
