/*
 * Base for interstitial ads. Callers use show, which stores the full-screen flag and then
 * delegates to the subclass's doShow. Display times are stored under the "inst" key.
 */
package com.github.fendarel.ad

import android.app.Activity
import java.lang.ref.WeakReference

abstract class InstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger
) : BaseAd(account, logger) {

    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)

    protected var fullScreen = false

    private var loadFailed = false

    protected abstract fun doShow(vertical: Boolean)

    /**
     * As in the banner base, cleanup repeats on every failure. Notification, listener clearing and
     * destroy happen only once.
     */
    protected fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        weakActivity.clear()
        if (!loadFailed) {
            loadFailed = true
            // 只处理第一次加载失败
            adStateListener?.onLoadFail()
            adStateListener = null
            destroy()
        }
    }

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "inst", System.currentTimeMillis())
    }

    /**
     * fullScreen is assigned before doShow so that doShow sees the current flag.
     */
    fun show(fullScreen: Boolean, vertical: Boolean) {
        this.fullScreen = fullScreen
        doShow(vertical)
    }
}
