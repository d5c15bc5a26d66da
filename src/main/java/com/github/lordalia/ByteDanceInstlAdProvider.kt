/*
 * Loads one ByteDance interaction express ad on each doShow and displays it over the activity once
 * it has rendered. The flow is doShow, then onNativeExpressAdLoad, which replaces any earlier ad,
 * wires its listeners and renders it, then onRenderSuccess, which shows it. Load and render errors
 * are only logged, and the listener is not notified. Each show stores the current time in MMKV
 * under "interstitial_ad_last_show_millis".
 */
package com.github.lordalia

import android.app.Activity
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.commons.util.Logger
import com.github.commons.util.UiUtils
import com.github.fendarel.AdAccount
import com.github.fendarel.InstlAd
import com.tencent.mmkv.MMKV

class ByteDanceInstlAdProvider(account: AdAccount, private val adProvider: AdProviderImpl, activity: Activity) : InstlAd(account, activity), TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    private var mTTAd: TTNativeExpressAd? = null
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    /**
     * The default is 1800000 when the config or its instlInterval is null.
     */
    override fun defaultShowInterval(): Long = adProvider.getAdConfig()?.instlInterval?.toLong() ?: 1800000L

    override fun canShow(): Boolean = adProvider.canShow()

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun doShow() {
        // The slot is 84% of the screen width, converted to dp, with a height of 1.5 times that. A
        // width of 300 gives 450.
        val dp = UiUtils.px2dpF(UiUtils.getDisplayScreenWidth() * 0.84f)
        val adSlot = AdSlot.Builder()
                .setCodeId(account.instlId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dp, 3 * dp / 2)
                .build()
        mTTAdNative.loadInteractionExpressAd(adSlot, this)
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onAdClicked(view: View?, type: Int) {
        // Clearing the weak reference makes any later load or render callback for this object find
        // no activity and do nothing.
        weakActivity.clear()
        adStateListener?.onClicked()
    }

    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $code, $message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onNativeExpressAdLoad, size: ${ads?.size}")
        if (ads == null || ads.isEmpty() || weakActivity.get() == null) {
            return
        }
        // The earlier ad is destroyed before its reference is overwritten, so only one ad is held.
        mTTAd?.destroy()
        mTTAd = ads[0]
        mTTAd!!.let { ttAd ->
            ttAd.setExpressInteractionListener(this)
            ttAd.setDislikeCallback(weakActivity.get()!!, this)
            ttAd.render()
        }
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onAdShow")
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
        adStateListener?.onShow()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Logger.d("AdDebug", "ByteDanceInstlAd onSelected, position = $position, value = $value")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceInstlAd onRenderSuccess")
        // mTTAd is the ad assigned in onNativeExpressAdLoad. It is shown only if the activity is
        // still reachable.
        if (weakActivity.get() != null) {
            mTTAd!!.showInteractionExpressAd(weakActivity.get()!!)
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $msg, $code")
    }

    override fun onCancel() {

    }

    override fun onShow() {

    }
}
