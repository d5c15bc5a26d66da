/*
 * Base for native ads. load calls doLoad when the interval rules pass, and otherwise tells the
 * listener onClosed, so a skipped load still ends for the caller.
 */
package cn.wandersnail.router

import android.app.Activity
import android.view.ViewGroup

import com.tencent.mmkv.MMKV

import java.lang.ref.WeakReference

abstract class NativeAd(
    account: AdAccount,
    activity: Activity,
    protected val container: ViewGroup,
    protected val width: Int,
    protected val eventName: String
) : BaseAd(account) {
    protected val weakActivity: WeakReference<Activity> = WeakReference(activity)
    /**
     * Optional. When it is null, a skipped load gives no signal.
     */
    var listener: Listener? = null

    protected abstract fun doLoad()

    fun load() {
        val lastTime = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_NATIVE_AD_LAST_SHOW_MILLIS)
        val interval = if (showInterval > 0) showInterval else defaultShowInterval()
        // A showInterval of -1 loads regardless of canShow, and 0 uses defaultShowInterval. For
        // example, with an interval of 120000 and a last show 100000 ms ago, load skips to
        // onClosed.
        if (showInterval < 0 || (canShow() && System.currentTimeMillis() - lastTime > interval)) {
            doLoad()
        } else {
            listener?.onClosed()
        }
    }

    interface Listener {
        /**
         * 加载完成
         */
        fun onLoad()

        /**
         * 加载失败
         */
        fun onFail()

        /**
         * 点击
         */
        fun onClicked()

        /**
         * 关闭广告，也有可能是不满足条件跳过加载了
         */
        fun onClosed()
    }
}
