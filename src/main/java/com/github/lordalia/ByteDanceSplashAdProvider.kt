/*
 * Requests a ByteDance splash ad sized to the screen width and the given height, adds its view to
 * the container, and ends the splash through the base class's handleCallback. requestAd loads with
 * a timeout, and onSplashAdLoad attaches the view and registers this object for interaction
 * events. onAdShow marks the splash as shown in AdProviderImpl and stores the time in MMKV, while
 * skip, time-over, error and timeout each call handleCallback. mForceGoMain ties this flow to the
 * activity lifecycle, so a stop after showRequested makes the next resume call handleCallback.
 */
package com.github.lordalia

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.github.commons.util.Logger
import com.github.commons.util.UiUtils
import com.github.fendarel.AdAccount
import com.github.fendarel.SplashAd
import com.tencent.mmkv.MMKV

/**
 * 头条开屏广告提供者
 */
class ByteDanceSplashAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    height: Int
) : SplashAd(
    account,
    activity,
    container,
    height
), TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    private var mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Becomes true only in onActivityStop once showRequested is set, and is not cleared in this
     * class, so every later resume calls handleCallback.
     */
    private var mForceGoMain = false

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    override fun canShow(): Boolean {
        // 调用真正的AdProvider来鉴权
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // 调用真正的AdProvider来获取showInterval
        return adProvider.adConfig?.splashInterval?.toLong() ?: (2 * 60 * 1000)
    }

    override fun destroy() {
    }

    override fun requestAd() {
        // Without an activity nothing is requested and the splash is ended at once.
        if (weakActivity.get() == null) {
            Logger.d("AdDebug", "ByteDanceSplashAd weakActivity == null")
            handleCallback()
            return
        }

        // The width and height are passed as they are, with no px2dp conversion as in the native
        // ad.
        val adSlot = AdSlot.Builder()
            .setCodeId(account.splashId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(
                UiUtils.getDisplayScreenWidth(),
                height
            )
            .build()

        // 5000 is the load timeout in milliseconds, and going past it leads to onTimeout.
        mTTAdNative.loadSplashAd(adSlot, this, 5000)

        Logger.d("AdDebug", "ByteDanceSplashAd ${account.splashId}")
    }

    override fun onActivityResume() {
        //请求展示后页面曾停止，回到页面时直接回调
        if (mForceGoMain) handleCallback()

        Logger.d("AdDebug", "ByteDanceSplashAd onActivityResume, mForceGoMain = $mForceGoMain")
    }

    override fun onActivityStop() {
        if (showRequested) mForceGoMain = true
        Logger.d(
            "AdDebug",
            "ByteDanceSplashAd onActivityStop, showRequested = $showRequested, mForceGoMain = $mForceGoMain"
        )
    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceSplashAd onAdShow")

        // The shared provider is told the splash appeared before the show time is stored and
        // listeners are notified.
        adProvider.setSplashAdShown(true)

        MMKV.defaultMMKV().encode("splash_ad_last_show_millis", System.currentTimeMillis())

        adStateListener?.onShow()
    }

    override fun onAdSkip() {
        Logger.d("AdDebug", "ByteDanceSplashAd onAdSkip")

        handleCallback()
    }

    override fun onAdTimeOver() {
        Logger.d("AdDebug", "ByteDanceSplashAd onAdTimeOver")

        // Only the natural end of the countdown reports onDismiss, while skip, error and timeout
        // call handleCallback alone.
        handleCallback()

        adStateListener?.onDismiss()
    }

    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceSplashAd onError: $code, $message")
        handleCallback()
    }

    override fun onSplashAdLoad(ad: TTSplashAd?) {
        // A null ad returns quietly and calls neither handleCallback nor the state listener.
        if (ad == null) {
            return
        }

        Logger.d(
            "AdDebug",
            "ByteDanceSplashAd onSplashAdLoad, ad = $ad, container = $container, type = ${ad.interactionType}"
        )

        //获取SplashView
        val view = ad.splashView
        //把SplashView添加到ViewGroup中
        container.addView(view)
        // The listener is attached after the view is added, so show, click, skip and time-over
        // events come back to this object.
        ad.setSplashInteractionListener(this)
    }

    override fun onTimeout() {
        Logger.d("AdDebug", "ByteDanceSplashAd onTimeout")

        handleCallback()
    }
}
