/*
 * Loads one Kuaishou splash ad into the given container and calls handleCallback once the splash
 * should end. It passes false when the id is bad, the request fails, no ad comes or the timeout
 * fires, and true when the ad ends, is skipped or fails to show. requestAd sends the request and
 * posts timeoutTask on handler, and KuaiShouSplashInteractionListener removes that task when the
 * ad starts showing. Activity pause and resume change resumedFlag, which handleDeferredCallback
 * uses to hold the end callback while the activity is paused.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.view.ViewGroup
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.SplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

internal class KuaiShouSplashAd(account: AdAccount, activity: Activity, container: ViewGroup, height: Int, logger: AdLogger)
    : SplashAd(account, activity, container, height, logger) {
    /**
     * Null until the first resume, false after a pause, and true after a resume or after an ad end
     * that came during a pause.
     */
    private var resumedFlag: Boolean? = null
    /**
     * Posted 5 seconds after the request in requestAd; only the interaction listener's
     * onAdShowStart removes it.
     */
    internal val timeoutTask = Runnable {
        logger.d("KuaiShouSplashAd 加载超时")
        handleCallback(false)
    }

    // Protected members exposed for the interaction listener
    internal val adLogger get() = logger

    internal val adHandler get() = handler

    internal fun recordDisplayTime() = saveDisplayTime()

    override fun onActivityPause() {
        resumedFlag = false
    }

    /**
     * The first resume only sets the flag. A resume after a pause finishes the splash through
     * handleDeferredCallback.
     */
    override fun onActivityResume() {
        // The flag is true here only when an ad end arrived during the pause, or on a second
        // resume with no pause between them. A plain resume after a pause only sets the flag.
        if (resumedFlag == true) {
            handleDeferredCallback()
        }
        resumedFlag = true
    }

    override fun destroy() {
    }

    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback(false)
            return
        }

        // Only the first splash code id is used. A missing or non-numeric id is reported to
        // adStateListener and ends the splash with handleCallback(false), and no timeout is
        // posted.
        val adId = try {
            account.getSplashCodeId(0)!!.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouSplashAd 广告位ID错误")
            adStateListener?.onLoadFail()
            handleCallback(false)
            return
        }

        KsAdSDK.getLoadManager().loadSplashScreenAd(
            KsScene.Builder(adId).build(),
            object : KsLoadManager.SplashScreenAdListener {
                override fun onError(code: Int, msg: String?) {
                    logger.e("KuaiShouSplashAd onError: $code, $msg")
                    adStateListener?.onLoadFail()
                    handleCallback(false)

                    // Only this error code also records a display time.
                    if (code == 40003) {
                        saveDisplayTime()
                    }
                }

                override fun onRequestResult(code: Int) {
                    logger.d("KuaiShouSplashAd onRequestResult：$code")
                }

                override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                    logger.d("KuaiShouSplashAd onSplashScreenAdLoad")
                    if (ad == null) {
                        logger.d("KuaiShouSplashAd 没有广告数据")
                        adStateListener?.onLoadFail()
                        handleCallback(false)
                        return
                    }
                    // If the activity is gone, no view is built and no load is reported.
                    val context = weakActivity.get() ?: return
                    val splashView = ad.getView(context, KuaiShouSplashInteractionListener(this@KuaiShouSplashAd, ad))
                    // The splash view fills the container in both directions.
                    container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adStateListener?.onLoad()
                }
            }
        )
        // Posted after the request call returns; the early returns above post nothing.
        handler.postDelayed(timeoutTask, 5_000L)
    }

    /**
     * Example: a pause sets the flag to false, and an ad end during the pause only turns it to
     * true. The next resume then sees true and calls handleCallback(true). When the flag is null
     * or true, no pause is pending and the callback runs at once.
     */
    internal fun handleDeferredCallback() {
        if (resumedFlag != false) {
            handleCallback(true)
        } else {
            resumedFlag = true
        }
    }
}
