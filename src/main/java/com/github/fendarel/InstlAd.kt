/*
 * Base for interstitial ads. show() checks the interstitial timestamp against the interval and
 * calls doShow only when it passes.
 */
package com.github.fendarel

import android.app.Activity
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class InstlAd(account: AdAccount, activity: Activity) : BaseAd(account) {

    protected val weakActivity = WeakReference(activity)

    protected abstract fun doShow()

    fun show(): Boolean {
        val lastShowingMillis = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_INTERSTITIAL_AD_LAST_SHOW_MILLIS, 0L)
        val showInterval = if (showInterval > 0L) showInterval else defaultShowInterval()
        // A negative default interval blocks showing unless the override is negative. The Boolean
        // return tells the caller whether doShow ran.
        if (this.showInterval < 0L || showInterval >= 0L && canShow() && System.currentTimeMillis() - lastShowingMillis > showInterval) {
            doShow()
            return true
        }
        return false
    }
}
