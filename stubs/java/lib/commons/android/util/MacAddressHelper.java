// Stand-in for the maker's MacAddressHelper (not published in any registry): the Wi-Fi interface's hardware address.
package lib.commons.android.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public final class MacAddressHelper {
    private MacAddressHelper() {
    }

    /** "aa:bb:cc:dd:ee:ff" of wlan0, or null when it cannot be read. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (!"wlan0".equals(ni.getName()) || mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
