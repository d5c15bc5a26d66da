/*
 * Requests one ByteDance express banner and renders it into the given container. The flow is
 * doLoad, then onNativeExpressAdLoad, which takes the first ad, wires its listeners and renders
 * it, then onRenderSuccess, which swaps the rendered view into the container. loadFail records
 * whether the latest load or render failed. The time of each successful render and each show is
 * written to MMKV under "last_banner_ad_showing_millis".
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
import com.github.fendarel.BannerAd
import com.tencent.mmkv.MMKV

class ByteDanceBannerAdProvider(account: AdAccount, private val adProvider: AdProviderImpl, activity: Activity, container: ViewGroup) : BannerAd(account, activity, container),
        TTAdNative.NativeExpressAdListener, TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {

    private var mTTAd: TTNativeExpressAd? = null
    private val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    private var loadFail = false

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    /**
     * The default is 90000 when the config or its bannerInterval is null.
     */
    override fun defaultShowInterval(): Long = adProvider.getAdConfig()?.bannerInterval?.toLong() ?: 90000L

    override fun canShow(): Boolean = adProvider.canShow()

    override fun isLoadFailed() = loadFail

    override fun destroy() {
        mTTAd?.destroy()
    }

    /**
     * Without an activity the request is skipped. Otherwise the previous ad is destroyed and the
     * container emptied before the new request, so two banners never stack.
     */
    override fun doLoad() {
        if (weakActivity.get() == null) {
            return
        }
        mTTAd?.destroy()
        container.removeAllViews()

        // The slot is screen-wide in dp, with a height of 100/640 of the width. A width of 360
        // gives a height of 56.25.
        val width = UiUtils.px2dp(UiUtils.getDisplayScreenWidth()).toFloat()
        val adSlot = AdSlot.Builder()
                .setCodeId(account.bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 100f * width / 640)
                .build()
        mTTAdNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    /**
     * A load error sets loadFail, which only a later successful render clears.
     */
    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $code, $message")
        loadFail = true
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onNativeExpressAdLoad")
        // With no ads, or once the activity has been collected, the callback does nothing, so
        // mTTAd keeps its previous reference.
        if (ads == null || ads.isEmpty() || weakActivity.get() == null) {
            return
        }
        mTTAd = ads[0]
        mTTAd!!.setSlideIntervalTime(45000)
        mTTAd!!.setExpressInteractionListener(this)
        mTTAd!!.setDislikeCallback(weakActivity.get()!!, this)
        mTTAd!!.render()
    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onAdShow")
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
        adStateListener?.onShow()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Logger.d("AdDebug", "ByteDanceBannerAd onSelected, position = $position, value = $value")
        // When the user picks a dislike option, the banner is removed by emptying the container.
        container.removeAllViews()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceBannerAd onRenderSuccess")
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
        loadFail = false
        // The view is attached only while the activity is alive. The timestamp and the cleared
        // failure flag are recorded either way.
        if (weakActivity.get() != null) {
            container.removeAllViews()
            container.addView(view)
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $msg, $code")
        // isLoadFailed reports true until a later render succeeds.
        loadFail = true
    }

    override fun onCancel() {

    }

    override fun onShow() {

    }
}
