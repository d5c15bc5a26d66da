/*
 * Common base of all ad types. It holds the account, the logger and the state listener, and runs a
 * single main-thread load timeout. Subclasses arm it before a request and cancel it when a reply
 * arrives. If the time runs out, onLoadTimeout reports failure and destroys the ad.
 */
package com.github.fendarel.ad

import android.os.Handler
import android.os.Looper

abstract class BaseAd(protected val account: AdAccount, protected val logger: AdLogger) {

    var adStateListener: AdStateListener? = null

    /**
     * Milliseconds from startLoadTimeoutRunnable to onLoadTimeout; AdProvider sets it from the
     * caller's timeout.
     */
    var loadTimeout = 0L

    /**
     * Bound to the main looper, so onLoadTimeout runs on the main thread.
     */
    private val loadTimeoutHandler = Handler(Looper.getMainLooper())
    private val loadTimeoutRunnable = Runnable { onLoadTimeout() }

    protected fun startLoadTimeoutRunnable() {
        loadTimeoutHandler.postDelayed(loadTimeoutRunnable, loadTimeout)
    }

    protected fun cancelLoadTimeoutRunnable() {
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)
    }

    open fun onLoadTimeout() {
        logger.e("${javaClass.simpleName} 加载超时")
        adStateListener?.onLoadFail()
        // Cleared after the report, so later events from this ad reach no listener.
        adStateListener = null
        destroy()
    }

    open fun onActivityPause() {}

    open fun onActivityResume() {}

    open fun onActivityStop() {}

    abstract fun destroy()
}
