/*
 * Base for interstitial ads. show runs doShow only when the interval rules allow it, and returns
 * whether it did.
 */
package cn.wandersnail.router

import android.app.Activity

import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

abstract class InstlAd(account: AdAccount, activity: Activity) : BaseAd(account) {
    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)
    protected abstract fun doShow()
    fun show(): Boolean {
        // A missing key reads as 0, so the first call passes the time check whenever canShow is
        // true.
        val lastTime = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_INTERSTITIAL_AD_LAST_SHOW_MILLIS, 0L)
        val interval = if (showInterval > 0) showInterval else defaultShowInterval()
        if (showInterval < 0 || canShow() && System.currentTimeMillis() - lastTime > interval) {
            doShow()
            return true
        }
        return false
    }
}
