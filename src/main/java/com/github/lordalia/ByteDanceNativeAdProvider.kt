/*
 * Loads one ByteDance express native ad into a caller-supplied container and reports its life
 * cycle to the base NativeAd's listener and adStateListener. doLoad builds a slot from the
 * account's native id and the container width, and the SDK answers through onNativeExpressAdLoad,
 * which keeps the first ad, registers this object for dislike and interaction events and starts
 * rendering. A successful render replaces the container's children, stores the time in MMKV and
 * reports onLoad, while load or render failures report onFail. Eligibility and the show interval
 * are taken from the shared AdProviderImpl, and mTTAd is kept so destroy can release it.
 */
package com.github.lordalia

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.commons.util.Logger
import com.github.commons.util.UiUtils
import com.github.fendarel.AdAccount
import com.github.fendarel.NativeAd
import com.tencent.mmkv.MMKV

/**
 * 头条广告提供者
 */
class ByteDanceNativeAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    width: Int
) : NativeAd(
    account,
    activity,
    container,
    width
), TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.AdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * The SDK loader is created once per instance from the activity, and every doLoad reuses it.
     */
    private var mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Holds the last loaded ad, which is null until onNativeExpressAdLoad gets a non-empty list
     * and is the only thing destroy releases.
     */
    private var mTTAd: TTNativeExpressAd? = null

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    override fun canShow(): Boolean {
        // 调用真正的AdProvider来鉴权
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // 调用真正的AdProvider来获取showInterval
        return adProvider.adConfig?.nativeInterval?.toLong() ?: 0
    }

    override fun destroy() {
        if (mTTAd != null) {
            mTTAd!!.destroy()
        }
    }

    /**
     * Requests one ad, sized in dp. The height is the width divided by 1.78, so a width of 1080 px
     * at density 3 gives 360 x about 202.2.
     */
    override fun doLoad() {
        val adSlot = AdSlot.Builder()
            .setCodeId(account.nativeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(UiUtils.px2dpF(width), UiUtils.px2dpF(width) / 1.78f)
            .build()

        // Results come back asynchronously through this object's NativeExpressAdListener
        // callbacks, not as a return value.
        mTTAdNative.loadNativeExpressAd(adSlot, this)
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceNativeAd onAdShow: $${type}")

        adStateListener?.onShow()
    }

    override fun onAdClicked(view: View?, type: Int) {
        listener?.onClicked()

        adStateListener?.onClicked()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Logger.d("AdDebug", "ByteDanceNativeAd onSelected, position = $position, value = $value")

        // Choosing a dislike option is reported to the listener as onClosed, and position and
        // value are only logged.
        listener?.onClosed()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceNativeAd onError: $code, $message")

        listener?.onFail()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        if (ads == null || ads.isEmpty()) {
            listener?.onFail()
            return
        }
        // With the activity gone nothing is rendered and no callback fires, so the listener gets
        // neither onLoad nor onFail.
        if (weakActivity.get() == null) {
            return
        }

        // Only the first ad is used, which matches setAdCount(1) in doLoad.
        val ad = ads[0]
        mTTAd = ad
        ad.setDislikeCallback(weakActivity.get(), this)
        ad.setExpressInteractionListener(this)
        ad.render()
    }

    override fun onRenderFail(view: View?, error: String?, errorCode: Int) {
        listener?.onFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceNativeAd onRenderSuccess")

        // Clearing first keeps a single ad view in the container when doLoad runs again on the
        // same container.
        if (container.childCount > 0) container.removeAllViews()

        container.addView(view)

        // The show time is written when the rendered view is placed, not when onAdShow fires.
        MMKV.defaultMMKV().encode("native_ad_last_show_millis", System.currentTimeMillis())

        listener?.onLoad()
    }
}
