/*
 * Loads a banner from the com.qq.e UnifiedBannerView SDK into the container given to BannerAd,
 * sized to the full display width. Each doLoad discards the previous view and builds a new one
 * whose SDK callbacks come back to this object. Those callbacks set loadFail, which isLoadFailed
 * reports. They also write the time of the last received or closed banner to MMKV and send click
 * events to MobclickAgent.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.graphics.Point
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import kotlin.math.roundToInt

class TencentBannerAdProvider(
    account: AdAccount, private val adProvider: AdProviderImpl, activity: Activity,
    container: ViewGroup, eventName: String
) : BannerAd(account, activity, container, eventName), UnifiedBannerADListener {
    private var bv: UnifiedBannerView? = null
    private var loadFail = false

    /**
     * Recomputed on each read from the current display width, with a 6.4:1 ratio; a 1080 px wide
     * display gives 1080 / 6.4 = 168.75, rounded to 169 px high. Throws if the activity has been
     * collected.
     */
    private val uniBannerLayoutParams: FrameLayout.LayoutParams
        get() {
            val point = Point()
            val activity = weakActivity.get() ?: throw NullPointerException()
            activity.windowManager.defaultDisplay.getSize(point)
            val width = point.x
            return FrameLayout.LayoutParams(width, (width / 6.4f).roundToInt())
        }

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 90 * 1000 = 90,000 ms when the config or its banner interval is missing.
        return adProvider.adConfig?.showInterval?.banner ?: 90 * 1_000L
    }

    override fun destroy() {
        bv?.destroy()
    }

    override fun doLoad() {
        if (weakActivity.get() == null) {
            return
        }
        // The old view is destroyed and detached before a new one replaces bv, so the container
        // holds at most one banner from this provider.
        bv?.destroy()
        container.removeView(bv)
        val activity = weakActivity.get()!!
        val posId = account.posids!!.banner
        bv = UnifiedBannerView(activity, posId, this)
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", eventName)
        bv?.setRefresh(45)
        container.addView(bv, uniBannerLayoutParams)
        bv?.loadAD() ?: throw NullPointerException()
    }

    override fun isLoadFailed(): Boolean {
        return loadFail
    }

    override fun onADClicked() {
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", eventName)
    }

    override fun onADCloseOverlay() {
        Logger.d("AdDebug", "TencentBannerAd onADCloseOverlay")
    }

    /**
     * Removes the banner from the container but leaves bv set, so the next doLoad still destroys
     * it.
     */
    override fun onADClosed() {
        if (bv != null) {
            container.removeView(bv)
        }
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
    }

    override fun onADExposure() {
        Logger.d("AdDebug", "TencentBannerAd onADExposure")
    }

    override fun onADLeftApplication() {

    }

    override fun onADOpenOverlay() {
        Logger.d("AdDebug", "TencentBannerAd onADOpenOverlay")
    }

    override fun onADReceive() {
        Logger.d("AdDebug", "TencentBannerAd onADReceive")
        MMKV.defaultMMKV().encode("last_banner_ad_showing_millis", System.currentTimeMillis())
        loadFail = false
    }

    override fun onNoAD(error: AdError?) {
        Logger.d("AdDebug", "TencentBannerAd onNoAD：${error?.errorMsg}")
        // Stays true until a later load or refresh receives an ad.
        loadFail = true
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
