/*
 * Loads a ByteDance express banner into the given container and tracks whether the last attempt
 * failed. doLoad clears the old ad and view, then requests one banner sized to the screen width.
 * onNativeExpressAdLoad takes the first ad, registers this object as its interaction and dislike
 * listener, and renders it. onRenderSuccess then swaps the rendered view into the container. Show
 * timing and availability come from the shared AdProviderImpl, and shows and clicks are reported
 * as events under eventName.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.BannerAd

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

/**
 * 穿山甲banner广告。
 */
class ByteDanceBannerAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity,
    container: ViewGroup,
    eventName: String
) : BannerAd(account, activity, container, eventName), TTAdNative.NativeExpressAdListener,
    TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {
    /**
     * Created once per banner from the constructing activity and reused for every doLoad.
     */
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    private var mTTAd: TTNativeExpressAd? = null
    /**
     * Set by load or render errors, cleared by a successful render, and read through isLoadFailed.
     */
    private var loadFail = false

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    override fun canShow() = adProvider.canShow()

    /**
     * Falls back to 90000 when the config or its banner interval is missing.
     */
    override fun defaultShowInterval() = adProvider.adConfig?.showInterval?.banner ?: 90000L

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun doLoad() {
        weakActivity.get() ?: return
        // The previous ad is destroyed and the container emptied before the new request, so a
        // reload does not leave the old banner in the container.
        mTTAd?.destroy()
        container.removeAllViews()
        val width = UiUtils.px2dp(UiUtils.getDisplayScreenWidth())
        // Height keeps a 100:640 ratio to the width, e.g. a 360 dp wide screen asks for 360 x
        // 56.25. account.posids must be non-null here, or the !! throws.
        val adSlot = AdSlot.Builder()
            .setCodeId(account.posids!!.banner) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1到3条
            .setExpressViewAcceptedSize(width.toFloat(), 100 * width.toFloat() / 640)
            .build()
        mTTAdNative.loadBannerExpressAd(adSlot, this)
    }

    override fun isLoadFailed() = loadFail

    override fun onAdClicked(view: View?, type: Int) {
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", eventName)
    }

    override fun onAdDismiss() {

    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onAdShow")
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", eventName)
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onCancel() {

    }

    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $code, $message")
        loadFail = true
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onNativeExpressAdLoad")
        if (ads == null || ads.isEmpty() || weakActivity.get() == null) {
            return
        }
        // Only the first ad is kept. Listeners are attached before render so the render and
        // interaction callbacks reach this object.
        mTTAd = ads[0]
        mTTAd!!.setSlideIntervalTime(45000)
        mTTAd!!.setExpressInteractionListener(this)
        mTTAd!!.setDislikeCallback(weakActivity.get(), this)
        mTTAd!!.render()
    }

    override fun onRefuse() {

    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceBannerAd onError: $msg, $code")
        // A render failure, like a load error in onError, marks the banner as failed until a later
        // render succeeds.
        loadFail = true
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceBannerAd onRenderSuccess")
        // The show time is saved here as well as in onAdShow, under the same key, so either
        // callback refreshes it.
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
        loadFail = false
        // If the activity is gone, the view is not attached, even though the failure flag was
        // already cleared.
        weakActivity.get() ?: return
        container.removeAllViews()
        container.addView(view)
    }

    override fun onSelected(position: Int, value: String?) {
        Logger.d("AdDebug", "ByteDanceBannerAd onSelected, position = $position, value = $value")
        // A dislike choice removes the banner view, but mTTAd is kept until the next doLoad or
        // destroy.
        container.removeAllViews()
    }

    override fun pause() {
        
    }

    override fun resume() {

    }
}
