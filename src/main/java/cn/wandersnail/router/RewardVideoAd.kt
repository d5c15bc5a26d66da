/*
 * Base for rewarded video ads. A subclass implements loadAd, calls startTimeoutTask when loading
 * begins and cancelTimeoutTask once a result arrives, and calls onVideoCompletePlayed after a full
 * play. needShow checks that stored play time before another ad is offered. The timeout and the
 * subclass share isFailed, so onLoadFail reaches the callback at most once.
 */
package cn.wandersnail.router

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import cn.wandersnail.widget.dialog.BaseDialog
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class RewardVideoAd(
    account: AdAccount,
    activity: Activity,
    protected val loadDialog: BaseDialog<*>,
    protected val eventName: String,
    protected val callback: Callback
) : BaseAd(account) {
    protected var isFailed = false
    protected var reward = false
    protected val weakActivity = WeakReference(activity)
    protected val context: Context = activity.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread 10 s after startTimeoutTask. The isFailed check keeps onLoadFail
     * from firing twice.
     */
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            loadDialog.dismiss()
            weakActivity.clear()
            if (!isFailed) {
                callback.onLoadFail()
            }
            isFailed = true
        }
    }

    interface Callback {
        fun onLoadFail()
        fun onAbort()
        fun onFinish()
    }

    abstract fun loadAd()

    protected fun cancelTimeoutTask() {
        handler.removeCallbacks(timeoutRunnable)
    }

    fun needShow(): Boolean {
        val interval = showInterval
        if (interval < 0) {
            return true
        }
        val lastShowTime = MMKV.defaultMMKV().decodeLong("last_play_video_ad_time")
        // An interval of 0 falls back to defaultShowInterval(). With an interval of 60,000 and a
        // last play at 1,000,000, this returns true only once now passes 1,060,000.
        return System.currentTimeMillis() > lastShowTime + (if (interval > 0) interval else defaultShowInterval())
    }

    @CallSuper
    protected fun onVideoCompletePlayed() {
        MMKV.defaultMMKV().encode("last_play_video_ad_time", System.currentTimeMillis())
    }

    protected fun startTimeoutTask() {
        handler.postDelayed(timeoutRunnable, 10 * 1000L)
    }
}
