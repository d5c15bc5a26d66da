/*
 * Base for banner ads that load into a caller's container only when the shared interval gate
 * passes. Subclasses supply doLoad and isLoadFailed.
 */
package com.github.fendarel

import android.app.Activity
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class BannerAd(account: AdAccount, activity: Activity, protected val container: ViewGroup) : BaseAd(account) {

    protected val weakActivity = WeakReference(activity)

    abstract fun doLoad()

    abstract fun isLoadFailed(): Boolean

    fun load() {
        val lastShowingMillis = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_LAST_BANNER_AD_SHOWING_MILLIS)
        val showInterval = if (showInterval > 0) showInterval else defaultShowInterval()
        // A negative showInterval forces the load. Otherwise the effective interval must be
        // non-negative and canShow must hold. Example: with an interval of 30000, a banner last
        // shown 20000 ms ago is skipped.
        if (this.showInterval < 0 || showInterval >= 0 && canShow() && System.currentTimeMillis() - lastShowingMillis > showInterval) {
            doLoad()
        }
    }

    fun isShowing(): Boolean {
        return container.childCount > 0
    }
}
