/*
 * Shows a ByteDance express interstitial on demand. doShow requests one ad sized to 84% of the
 * screen width, with a box 1.5 times as tall as it is wide. onNativeExpressAdLoad replaces any
 * earlier ad with the first result and renders it. onRenderSuccess then shows it over the activity
 * held by the base class's weak reference. Show and click events go out under a fixed label, and
 * each show stores its time under its own key.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.View

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.InstlAd

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

/**
 * 穿山甲插屏广告。
 */
class ByteDanceInstlAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity
) : InstlAd(account, activity), TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {
    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    /**
     * Only ever assigned a non-null ad, in onNativeExpressAdLoad before render is called.
     */
    private var mTTAd: TTNativeExpressAd? = null

    init {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity)
    }

    override fun canShow() = adProvider.canShow()

    /**
     * Defaults to 30 * 60000 = 1800000 when the config gives no interstitial interval.
     */
    override fun defaultShowInterval() = adProvider.adConfig?.showInterval?.instl ?: (30 * 60000L)

    override fun destroy() {
        mTTAd?.destroy()
    }

    override fun doShow() {
        // px2dpF converts the scaled pixel width to dp; if it yields 300, the box requested is 300
        // x 450. account.posids must be non-null, or the !! below throws.
        val width = UiUtils.px2dpF(UiUtils.getDisplayScreenWidth() * 0.84f)
        val adSlot = AdSlot.Builder()
            .setCodeId(account.posids!!.instl) //广告位id
            .setSupportDeepLink(true)
            .setAdCount(1) //请求广告数量为1到3条
            .setExpressViewAcceptedSize(width, width * 1.5f)
            .build()
        mTTAdNative.loadInteractionExpressAd(adSlot, this)
    }

    override fun onAdClicked(view: View?, type: Int) {
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", "bytedance_interstitial")
        // Clearing the reference after a click makes later weakActivity.get() calls return null.
        // onNativeExpressAdLoad and onRenderSuccess then stop before touching any ad for this
        // object.
        weakActivity.clear()
    }

    override fun onAdDismiss() {

    }

    override fun onAdShow(view: View?, type: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onAdShow")
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", "bytedance_interstitial")
        // Uses a key separate from the banner's, so interstitial and banner show times are tracked
        // independently.
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onCancel() {

    }

    /**
     * Load and render errors are only logged; unlike the banner, no failure flag is kept.
     */
    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $code, $message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onNativeExpressAdLoad, size: ${ads?.size}")
        if (ads == null || ads.isEmpty() || weakActivity.get() == null) {
            return
        }
        // An ad left from a previous doShow is destroyed before being replaced.
        mTTAd?.destroy()
        mTTAd = ads[0]
        mTTAd!!.setExpressInteractionListener(this)
        mTTAd!!.setDislikeCallback(weakActivity.get(), this)
        //渲染广告
        mTTAd!!.render()
    }

    override fun onRefuse() {

    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Logger.d("AdDebug", "ByteDanceInstlAd onError: $msg, $code")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Logger.d("AdDebug", "ByteDanceInstlAd onRenderSuccess")
        weakActivity.get() ?: return
        // The activity is fetched again for the show call after the null check above.
        mTTAd!!.showInteractionExpressAd(weakActivity.get())
    }

    override fun onSelected(position: Int, value: String?) {
        Logger.d("AdDebug", "ByteDanceInstlAd onSelected, position = $position, value = $value")
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
