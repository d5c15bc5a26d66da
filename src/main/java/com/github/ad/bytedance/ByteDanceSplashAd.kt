/*
 * Loads a ByteDance splash ad into the given container and reports the outcome through the
 * inherited handleCallback. Errors, SDK timeouts, a null ad, and a missing show within 2000 ms of
 * loading all end with handleCallback(false). A skip ends with true at once, while the natural end
 * goes through handleDeferredCallback. While the activity is stopped, resumedFlag holds that
 * deferred success back until the next resume.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.SplashAd

class ByteDanceSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    height: Int,
    logger: AdLogger
) : SplashAd(account, activity, container, height, logger),
    TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private val timeoutRunnable: Runnable = Runnable { handleTimeoutCallback() }

    // false while the activity is stopped; a finished ad then waits for the next resume
    private var resumedFlag: Boolean? = null

    /**
     * A released activity or a missing first splash code id fails at once, with both
     * handleCallback(false) and onLoadFail.
     */
    override fun requestAd() {
        val activity = weakActivity.get()
        if (activity == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }
        val codeId = account.getSplashCodeId(0)
        if (codeId.isNullOrEmpty()) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("ByteDanceSplashAd 没有可用广告位")
            return
        }
        val metrics: DisplayMetrics = activity.resources.displayMetrics
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(metrics.widthPixels, height)
            .build()
        // The 5000 is passed to the SDK as its load timeout; onTimeout below reports the failure.
        adNative.loadSplashAd(adSlot, this, 5000)
    }

    override fun destroy() {
    }

    /**
     * For example, a stop sets false, a time-over then sets true, and this resume calls
     * handleCallback(true); every resume resets the flag to null.
     */
    override fun onActivityResume() {
        if (resumedFlag == true) {
            handleDeferredCallback()
        }
        resumedFlag = null
    }

    override fun onActivityStop() {
        resumedFlag = false
    }

    override fun onAdClicked(view: View?, type: Int) {
        logger.d("ByteDanceSplashAd onAdClicked")
        adStateListener?.onClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceSplashAd onAdShow")
        saveDisplayTime()
        // Cancels the 2000 ms watchdog posted in onSplashAdLoad, so a shown ad is not reported as
        // failed.
        handler.removeCallbacks(timeoutRunnable)
        adStateListener?.onShow()
    }

    override fun onAdSkip() {
        logger.d("ByteDanceSplashAd onAdSkip")
        handleCallback(true)
        adStateListener?.onDismiss()
    }

    override fun onAdTimeOver() {
        logger.d("ByteDanceSplashAd onAdTimeOver")
        handleDeferredCallback()
        adStateListener?.onDismiss()
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceSplashAd onError: $code, $message")
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun onSplashAdLoad(ad: TTSplashAd?) {
        logger.d("ByteDanceSplashAd onSplashAdLoad：${ad?.interactionType}")
        // A null ad reports handleCallback(false) but, unlike the other failures, does not call
        // onLoadFail.
        if (ad == null) {
            handleCallback(false)
            return
        }
        adStateListener?.onLoad()
        container.addView(ad.splashView)
        // If onAdShow does not arrive within 2000 ms, timeoutRunnable reports failure.
        handler.postDelayed(timeoutRunnable, 2000)
        ad.setSplashInteractionListener(this)
    }

    override fun onTimeout() {
        logger.e("ByteDanceSplashAd onTimeout")
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    // Finishes now unless the activity is stopped, in which case it is marked for the next resume
    private fun handleDeferredCallback() {
        // Null or true both mean the activity is not stopped, so the result is delivered now.
        if (resumedFlag != false) {
            handleCallback(true)
        } else {
            resumedFlag = true
        }
    }

    private fun handleTimeoutCallback() {
        handleCallback(false)
    }
}
