/*
 * Base for splash ads. show either requests an ad or skips straight to the caller's callback, and
 * handleCallback ends both paths. Subclasses implement requestAd and post their timers on handler,
 * which handleCallback clears so nothing fires after the splash is done.
 */
package cn.wandersnail.router

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * 开屏广告基类
 */
abstract class SplashAd(
    account: AdAccount,
    protected val activity: Activity,
    protected val container: ViewGroup,
    protected val height: Int
) : BaseAd(account) {
    private var callback: () -> Unit = {}
    protected val handler = Handler(Looper.getMainLooper())
    /**
     * 是否已处理完成
     */
    protected var isHandled = false
        private set

    /**
     * 用来记录有没有发起广告请求
     */
    protected var showRequested = false
        private set
    protected val weakActivity = WeakReference(activity)

    /**
     * 请求广告
     */
    protected abstract fun requestAd()

    /**
     * 隐藏容器，回调只执行一次
     */
    @CallSuper
    open fun handleCallback() {
        container.visibility = View.INVISIBLE
        // Drops every pending post on handler, including any subclass timeouts, before the
        // callback runs at most once.
        handler.removeCallbacksAndMessages(null)
        if (!isHandled) {
            callback()
        }
        isHandled = true
    }

    /**
     * 显示开屏广告
     *
     * @param callback 执行的回调函数
     */
    fun show(callback: () -> Unit) {
        this.callback = callback
        val lastShowTime = MMKV.defaultMMKV().decodeLong("splash_ad_last_show_millis")
        val interval = if (showInterval > 0) showInterval else defaultShowInterval()
        // A negative interval skips both canShow and the time check. Otherwise, with an interval
        // of 120,000 and 100,000 elapsed since the last show, the ad is skipped.
        if (showInterval < 0 || (canShow() && System.currentTimeMillis() - lastShowTime > interval)) {
            showRequested = true
            requestAd()
        } else {
            handleCallback()
        }
    }
}
