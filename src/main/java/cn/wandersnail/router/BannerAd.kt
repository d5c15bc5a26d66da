/*
 * Base for banner ads. load calls doLoad only after checking showInterval, canShow and the time
 * since the last banner show stored in MMKV.
 */
package cn.wandersnail.router

import android.app.Activity
import android.view.ViewGroup

import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

abstract class BannerAd(
    account: AdAccount, activity: Activity, protected val container: ViewGroup, protected val eventName: String
) : BaseAd(account) {
    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)
    val isShowing: Boolean
        get() = container.childCount > 0

    abstract fun doLoad()
    abstract val isLoadFailed: Boolean

    fun load() {
        val kv = MMKV.defaultMMKV()
        val lastTime = kv.decodeLong(AdProvider.MMKV_KEY_LAST_BANNER_AD_SHOWING_MILLIS)
        val interval = if (showInterval > 0) showInterval else defaultShowInterval()
        // Reads as showInterval < 0 || (canShow && elapsed > interval). For example, with
        // showInterval 0, a default of 60000 and a last show 30000 ms ago, the load is skipped.
        if (showInterval < 0 || canShow() && System.currentTimeMillis() - lastTime > interval) {
            doLoad()
        }
    }
}
