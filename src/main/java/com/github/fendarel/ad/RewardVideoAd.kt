/*
 * Base for reward video ads, which load and show in a single call. A loading dialog is shown, and
 * Callback reports load failure, early close or full completion. Display times are stored under
 * the "reward_video" key.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

abstract class RewardVideoAd(
    account: AdAccount,
    activity: Activity,
    protected val loadDialog: ILoadingDialog,
    logger: AdLogger
) : BaseAd(account, logger) {

    interface Callback {

        fun onLoadFail(ad: RewardVideoAd?)

        /**
         * 广告提前关闭
         */
        fun onAbort(ad: RewardVideoAd)

        /**
         * 广告播放完整结束
         */
        fun onFinish(ad: RewardVideoAd)
    }

    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)

    protected val context: Context = activity.applicationContext

    var callback: Callback? = null

    protected var reward = false

    protected var isShown = false

    /**
     * Set by any failure or timeout. It limits notification in onLoadTimeout to the first
     * occurrence.
     */
    protected var isFailed = false

    abstract fun loadAndShow(vertical: Boolean)

    /**
     * Explicit failures cancel the timeout runnable and then reuse the timeout path, so both cases
     * are reported the same way.
     */
    protected fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        onLoadTimeout()
    }

    /**
     * The dialog is dismissed on every call. callback and adStateListener are notified and nulled
     * only while isFailed is false, and isFailed is set after the check so the first call still
     * notifies.
     */
    override fun onLoadTimeout() {
        loadDialog.dismiss()
        weakActivity.clear()
        // 只处理第一次加载失败
        if (!isFailed) {
            callback?.onLoadFail(this)
            adStateListener?.onLoadFail()
            callback = null
            adStateListener = null
        }
        isFailed = true
    }

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "reward_video", System.currentTimeMillis())
    }
}
