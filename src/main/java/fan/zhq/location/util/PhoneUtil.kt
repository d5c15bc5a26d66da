/*
 * Small phone-related helpers. They remove a push alias through JPushAliasHelper, mask and
 * validate mainland-style 11-digit numbers, report whether location services are on across API
 * levels, and check whether a given package is installed.
 */
package fan.zhq.location.util

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import lib.common.android.util.PackageUtil
import fan.zhq.location.jpush.JPushAliasHelper

object PhoneUtil {
    fun deleteAlias(context: Context, userId: String) {
        JPushAliasHelper.PushMessage().apply {
            action = JPushAliasHelper.ACTION_DELETE
            // The shared sequence is bumped before use, so each delete request carries a new
            // number when passed to handleAction.
            JPushAliasHelper.sequence++
            alias = userId
            isAliasAction = true
            JPushAliasHelper.getInstance().handleAction(context.applicationContext, JPushAliasHelper.sequence, this)
        }
    }

    fun maskPhone(phone: String): String {
        // This keeps the first 3 characters and everything from index 7 on: "13812345678" becomes
        // "138****5678". Input shorter than 7 characters throws StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    @Suppress("DEPRECATION")
    fun isLocationEnabled(context: Context): Boolean {
        // From API 28 (P) it asks LocationManager directly. Earlier versions read the deprecated
        // LOCATION_MODE setting, and a missing setting falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null && locationManager.isLocationEnabled) {
                return true
            }
        } else {
            try {
                if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF) {
                    return true
                }
            } catch (e: Settings.SettingNotFoundException) {
            }
        }
        return false
    }

    fun isValidPhone(phone: String?): Boolean {
        if (phone == null || phone.isEmpty()) {
            return false
        }
        // The number must be exactly 11 digits with a first digit of 1 to 9, so "01234567890" and
        // "1381234567" both fail.
        return phone.matches(Regex("^[1-9]\\d{10}$"))
    }

    fun isWeChatInstalled(context: Context): Boolean {
        // Delegates to PackageUtil with this fixed package name.
        return PackageUtil.isAppInstalled(context, "com.tencent.mm")
    }
}
