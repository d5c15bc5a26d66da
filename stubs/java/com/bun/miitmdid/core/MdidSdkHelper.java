/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (miit_mdid AAR, handed out by the MSA alliance, not on Maven
 * Central; its work is done in a native .so library). Not a device-id service: InitSdk answers at once with a
 * supplier that has no id (isSupported false, ids null), unless a test has called setOaid, whose id it then gives
 * as the OAID (VAID and AAID stay null).
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    private static volatile String oaid;

    public static void setOaid(String oaid) {
        MdidSdkHelper.oaid = oaid;
    }

    public static void InitSdk(Context context, boolean isSdkLogOn, IIdentifierListener listener) {
        String id = oaid;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return id != null;
            }

            @Override
            public String getOAID() {
                return id;
            }

            @Override
            public String getVAID() {
                return null;
            }

            @Override
            public String getAAID() {
                return null;
            }
        });
    }
}
