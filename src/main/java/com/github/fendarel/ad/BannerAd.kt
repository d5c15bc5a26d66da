/*
 * Base for banner ads that load into a given container and record display times under the "banner"
 * key.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

abstract class BannerAd(
    account: AdAccount,
    activity: Activity,
    protected val container: ViewGroup,
    logger: AdLogger
) : BaseAd(account, logger) {

    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)

    private var loadFailed = false

    abstract fun load()

    /**
     * Every failure cancels the timeout runnable and releases the activity. Only the first failure
     * notifies adStateListener, nulls it and calls destroy, so later failures report nothing.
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
        ShowHistory.setDisplayTime(account.id!!, "banner", System.currentTimeMillis())
    }
}
