/*
 * Runs a Tencent splash ad inside the given container and ends the splash through handleCallback.
 * requestAd fetches the ad and posts a 5-second timeout. onADLoaded cancels that timeout and
 * records the show time. Dismissal, no ad or the timeout each call handleCallback. canJump, driven
 * by pause and resume, decides whether a resume also ends the splash.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.text.format.DateUtils
import android.view.ViewGroup

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.AdProvider
import cn.wandersnail.router.SplashAd

import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

class TencentSplashAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    height: Int
) : SplashAd(account, activity, container, height), SplashADListener {
    private val ad: SplashAD
    /**
     * Starts false. resume sets it true and pause clears it.
     */
    private var canJump = false
    private val timeoutRunnable: Runnable

    init {
        ad = SplashAD(activity, account.posids!!.splash, this, 0)
        timeoutRunnable = Runnable {
            Logger.d("AdDebug", "TencentSplashAd 加载超时")
            handleCallback()
        }
    }

    /**
     * Called only from resume when canJump is already true, so it always reaches handleCallback.
     */
    private fun next() {
        if (canJump) {
            handleCallback()
        } else {
            canJump = true
        }
    }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Uses the configured splash interval, otherwise 2 minutes.
        return adProvider.adConfig?.showInterval?.splash ?: (2 * DateUtils.MINUTE_IN_MILLIS)
    }

    override fun destroy() {
    }

    override fun onADClicked() {
        Logger.d("AdDebug", "TencentSplashAd onADClicked")
        MobclickAgent.onEvent(weakActivity.get(), AdProvider.UMENG_EVENT_KEY_AD_CLICK, "tencent_splash")
    }

    override fun onADDismissed() {
        Logger.d("AdDebug", "TencentSplashAd onADDismissed")
        handleCallback()
    }

    override fun onADExposure() {
        Logger.d("AdDebug", "TencentSplashAd onADExposure")
    }

    override fun onADLoaded(time: Long) {
        Logger.d("AdDebug", "TencentSplashAd onADLoaded")
        // Loading cancels the timeout, so the splash then ends on dismissal instead.
        handler.removeCallbacks(timeoutRunnable)
        adProvider.isSplashAdShown = true
        MobclickAgent.onEvent(weakActivity.get(), AdProvider.UMENG_EVENT_KEY_AD_SHOW, "tencent_splash")
        // Stores the current millis under the splash last-show key.
        MMKV.defaultMMKV().encode(AdProvider.MMKV_KEY_SPLASH_AD_LAST_SHOW_MILLIS, System.currentTimeMillis())
    }

    override fun onADPresent() {
        Logger.d("AdDebug", "TencentSplashAd onADPresent")
    }

    override fun onADTick(millisUntilFinished: Long) {
        Logger.d("AdDebug", "TencentSplashAd onADTick: $millisUntilFinished")
        weakActivity.get()
    }

    override fun onNoAD(error: AdError?) {
        Logger.d("AdDebug", "TencentSplashAd onNoAD: ${error?.errorMsg}")
        handleCallback()
    }

    override fun pause() {
        canJump = false
    }

    override fun requestAd() {
        // Without a live activity, the splash ends at once.
        if (weakActivity.get() == null) {
            handleCallback()
            return
        }
        ad.fetchAndShowIn(container)
        handler.postDelayed(timeoutRunnable, 5000)
    }

    override fun resume() {
        // Trace: resume sets it true, pause clears it, and the next resume only sets it again. So
        // handleCallback runs only when one resume follows another with no pause between them.
        if (canJump) {
            next()
        }
        canJump = true
    }
}
