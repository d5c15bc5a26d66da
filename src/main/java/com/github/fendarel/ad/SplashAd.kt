/*
 * Base for splash ads. show stores the result callback and then calls requestAd. Subclasses report
 * success or failure through handleCallback, and display times are stored under the "splash" key.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.CallSuper
import java.lang.ref.WeakReference

abstract class SplashAd(
    account: AdAccount,
    protected val activity: Activity,
    protected val container: ViewGroup,
    protected val height: Int,
    logger: AdLogger
) : BaseAd(account, logger) {

    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * A no-op until show replaces it.
     */
    private var callback: (Boolean) -> Unit = {}
    private var isHandled = false

    fun show(callback: (Boolean) -> Unit) {
        this.callback = callback
        requestAd()
    }

    protected abstract fun requestAd()

    /**
     * Removes all pending handler messages first, then invokes callback only on the first call.
     * Overrides must call super to keep this once-only behaviour.
     */
    @CallSuper
    open fun handleCallback(loadSuccess: Boolean) {
        handler.removeCallbacksAndMessages(null)
        if (!isHandled) {
            callback(loadSuccess)
        }
        isHandled = true
    }

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "splash", System.currentTimeMillis())
    }
}
