/*
 * Base for reward video ads. Subclasses implement loadAd and bound the load with startTimeoutTask
 * and cancelTimeoutTask, which post to and clear from the main looper. On completion they call
 * onVideoCompletePlayed so that needShow can measure the interval from that play. If the timeout
 * fires, the loading dialog is dismissed, the activity reference is dropped and onLoadFail is
 * reported at most once.
 */
package com.github.fendarel

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import com.github.widget.dialog.BaseDialog
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

abstract class RewardVideoAd(account: AdAccount,
                             activity: Activity,
                             protected val loadDialog: BaseDialog<*>,
                             protected val callback: RewardVideoAd.Callback) : BaseAd(account) {

    protected val weakActivity = WeakReference(activity)
    protected val context: Context = activity.applicationContext
    /**
     * Once this is true, the timeout no longer calls callback.onLoadFail, so a failure already
     * reported is not repeated.
     */
    protected var isFailed = false // 标记是否已通知callback
    protected var reward = false// 能否奖励的标记
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fires 10000 ms after startTimeoutTask unless cancelTimeoutTask removes it first. isFailed is
     * set after the check, so a second run stays silent.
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

    abstract fun loadAd()

    protected fun startTimeoutTask() {
        handler.postDelayed(timeoutRunnable, 1000L * 10)
    }

    protected fun cancelTimeoutTask() {
        handler.removeCallbacks(timeoutRunnable)
    }

    fun needShow(): Boolean {
        // A negative override always shows. With no override and a negative default, the video
        // never shows.
        if (showInterval < 0) {
            return true
        } else if (showInterval == 0L && defaultShowInterval() < 0) {
            return false
        }
        val lastShowingTime = MMKV.defaultMMKV().decodeLong(AdProvider.MMKV_KEY_LAST_PLAY_VIDEO_AD_TIME)
        val interval = if (showInterval > 0) showInterval else defaultShowInterval()
        // Example: with an interval of 60000 and the last play at T, the video shows only once the
        // clock passes T + 60000.
        return if (System.currentTimeMillis() > lastShowingTime + interval) {
            true
        } else {
            false
        }
    }

    @CallSuper
    protected fun onVideoCompletePlayed() {
        // This is the only write to the video timestamp, so needShow keeps returning true until a
        // subclass calls it.
        MMKV.defaultMMKV().encode(AdProvider.MMKV_KEY_LAST_PLAY_VIDEO_AD_TIME, System.currentTimeMillis())
    }

    interface Callback {

        fun onLoadFail()

        fun onAbort()

        fun onFinish()
    }
}
