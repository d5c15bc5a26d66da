/*
 * Base for splash ads. show(callback) stores the callback and runs the interval gate on the splash
 * timestamp. If the gate passes, it flags showRequested and calls requestAd; if not, it finishes
 * at once. handleCallback is the exit path for both outcomes. It hides the container, drops
 * pending handler work and invokes the callback at most once.
 */
package com.github.fendarel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.github.commons.util.Logger
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class SplashAd(account: AdAccount,
                        protected val activity: Activity,
                        protected val container: ViewGroup,
                        protected val height: Int) : BaseAd(account) {

    protected val handler = Handler(Looper.getMainLooper())
    protected val weakActivity = WeakReference(activity)
    /**
     * Set to true by handleCallback, which makes repeated calls invoke the callback only once.
     */
    protected var isHandled = false//标记当前SplashAd是否已经回调完成了
        private set
    protected var showRequested = false
        private set
    private var callback: () -> Unit = {}

    @CallSuper
    open fun handleCallback() {
        container.visibility = View.INVISIBLE
        // Passing null removes every pending callback and message on this handler, so delayed work
        // cannot run after the splash has finished.
        handler.removeCallbacksAndMessages(null)
        if (!isHandled) {
            callback.invoke()
        }
        isHandled = true
    }

    protected abstract fun requestAd()

    fun show(callback: () -> Unit) {
        // The callback is stored before the gate so that the immediate handleCallback on the skip
        // path invokes it.
        this.callback = callback
        val lastShowingMillis = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_SPLASH_AD_LAST_SHOW_MILLIS)
        val showInterval = if (showInterval > 0) showInterval else defaultShowInterval()
        if (this.showInterval < 0 || showInterval >= 0 && canShow() && System.currentTimeMillis() - lastShowingMillis > showInterval) {
            showRequested = true
        } else {
            handleCallback()
            Logger.d("AdDebug", "SplashAd未达到显示要求")
            return
        }
        requestAd()
        Logger.d("AdDebug", "SplashAd开始请求广告")
    }
}
