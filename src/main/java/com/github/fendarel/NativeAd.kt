/*
 * Base for native ads laid out at the given width. load() applies the interval gate to the
 * native-ad timestamp and then either calls doLoad or tells the listener the ad closed.
 */
package com.github.fendarel

import android.app.Activity
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class NativeAd(account: AdAccount, activity: Activity, protected val container: ViewGroup, protected val width: Int) : BaseAd(account) {

    protected val weakActivity = WeakReference(activity)

    var listener: Listener? = null

    protected abstract fun doLoad()

    fun load() {
        val lastShowingMillis = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_NATIVE_AD_LAST_SHOW_MILLIS)
        val showInterval = if (showInterval > 0) showInterval else defaultShowInterval()
        if (this.showInterval < 0 || showInterval >= 0 && canShow() && System.currentTimeMillis() - lastShowingMillis > showInterval) {
            doLoad()
        } else {
            listener?.onClosed()
        }
    }

    interface Listener {

        fun onLoad()

        fun onFail()

        fun onClicked()

        fun onClosed()
    }
}
