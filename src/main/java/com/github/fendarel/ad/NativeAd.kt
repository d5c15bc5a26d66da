/*
 * Base for native ads. The ad reports loaded views, caching, display and failure through Listener,
 * and show places a chosen view in a container. Display times are stored under the "native" key.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

abstract class NativeAd(
    account: AdAccount,
    activity: Activity,
    protected val width: Int,
    logger: AdLogger
) : BaseAd(account, logger) {

    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)

    /**
     * Assigned by the caller to receive ad events. It is nulled after the first load failure.
     */
    var listener: Listener? = null

    private var loadFailed = false

    interface Ad {
        /**
         * @return 获取广告view
         */
        val view: View?
    }

    interface Listener {
        /**
         * 广告数据加载完成
         *
         * @param ads 广告数据集合
         */
        fun onLoad(ads: List<Ad>)

        fun onCached(adView: View)

        fun onFail()

        /**
         * onShow must be implemented, while the click and close callbacks below default to no-ops.
         */
        fun onShow(adView: View)

        /**
         * 广告被点击
         */
        fun onClicked(adView: View) {}

        /**
         * 广告被关闭
         */
        fun onClosed(adView: View) {}
    }

    abstract fun load(count: Int = 1)

    /**
     * Unlike the banner and interstitial bases, a failure here also reaches listener.onFail. Both
     * listeners are notified, then nulled, then the ad is destroyed, so a second failure notifies
     * no one.
     */
    protected fun onLoadFail() {
        cancelLoadTimeoutRunnable()
        weakActivity.clear()
        if (!loadFailed) {
            loadFailed = true
            // 只处理第一次加载失败
            adStateListener?.onLoadFail()
            listener?.onFail()
            adStateListener = null
            listener = null
            destroy()
        }
    }

    protected fun saveDisplayTime() {
        ShowHistory.setDisplayTime(account.id!!, "native", System.currentTimeMillis())
    }

    abstract fun show(container: ViewGroup, adView: View)
}
