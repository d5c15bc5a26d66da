/*
 * Maps the splash ad's SDK events onto KuaiShouSplashAd. When the show starts, it removes the
 * pending timeoutTask, records the display time and reports onShow. Show end and skip both end the
 * splash through handleDeferredCallback, which may wait for the activity to resume, while a show
 * error ends it at once with handleCallback(true). Clicks go to adStateListener, and download tip
 * events are only logged.
 */
package com.github.ad.kuaishou

import com.kwad.sdk.api.KsSplashScreenAd

/**
 * 快手
 */
internal class KuaiShouSplashInteractionListener(private val splashAd: KuaiShouSplashAd, private val ad: KsSplashScreenAd) : KsSplashScreenAd.SplashScreenAdInteractionListener {
    override fun onAdClicked() {
        splashAd.adLogger.d("KuaiShouSplashAd onAdClicked")
        splashAd.adStateListener?.onClicked()
    }

    override fun onAdShowError(code: Int, extra: String?) {
        splashAd.adLogger.e("KuaiShouSplashAd onAdShowError：$code，$extra")
        // A show error ends the splash with true, like a normal end, but without waiting for a
        // resume and without onDismiss.
        splashAd.handleCallback(true)
    }

    override fun onAdShowStart() {
        splashAd.adLogger.d("KuaiShouSplashAd onAdShowStart：ECPM = ${ad.getECPM()}")
        // Removing the timeout here stops it from ending a splash that is already on screen with
        // handleCallback(false).
        splashAd.adHandler.removeCallbacks(splashAd.timeoutTask)
        splashAd.recordDisplayTime()
        splashAd.adStateListener?.onShow()
    }

    override fun onAdShowEnd() {
        splashAd.adLogger.d("KuaiShouSplashAd onAdShowEnd")
        // Ending and skipping both go through handleDeferredCallback, which holds the callback
        // while the activity is paused.
        splashAd.handleDeferredCallback()
        // onDismiss is reported right away, even when handleCallback is held back for a paused
        // activity.
        splashAd.adStateListener?.onDismiss()
    }

    override fun onSkippedAd() {
        splashAd.adLogger.d("KuaiShouSplashAd onSkippedAd")
        splashAd.handleDeferredCallback()
        splashAd.adStateListener?.onDismiss()
    }

    override fun onDownloadTipsDialogShow() {
        splashAd.adLogger.d("KuaiShouSplashAd onDownloadTipsDialogShow")
    }

    override fun onDownloadTipsDialogDismiss() {
        splashAd.adLogger.d("KuaiShouSplashAd onDownloadTipsDialogDismiss")
    }

    override fun onDownloadTipsDialogCancel() {
        splashAd.adLogger.d("KuaiShouSplashAd onDownloadTipsDialogCancel")
    }
}
