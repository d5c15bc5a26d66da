/*
 * Shows an interstitial from the com.qq.e UnifiedInterstitialAD SDK. doShow builds and loads a new
 * ad, and the SDK calls back into this object, which serves as both the ad listener and the video
 * media listener. onADReceive shows the ad once it arrives and attaches the media listener only
 * for the video pattern type. Opening records a timestamp in MMKV and a show event, while clicking
 * closes the ad and drops the activity reference. The video callbacks only log.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.InstlAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

class TencentInstlAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity
) : InstlAd(account, activity), UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private var iad: UnifiedInterstitialAD? = null

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Falls back to 30 * 60 * 1000 = 1,800,000 ms, thirty minutes, when no interstitial
        // interval is configured.
        return adProvider.adConfig?.showInterval?.instl ?: 30 * 60 * 1_000L
    }

    override fun destroy() {
        iad?.destroy()
    }

    override fun doShow() {
        // Without an activity no ad is built. Each call destroys the previous ad and replaces iad
        // with a new ad object.
        if (weakActivity.get() != null) {
            val activity = weakActivity.get()!!
            iad?.destroy()
            iad =
                UnifiedInterstitialAD(activity, account.posids!!.instl, this)
            iad?.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .build()
            )
            iad?.setVideoPlayPolicy(1) ?: throw NullPointerException()
            iad?.loadAD() ?: throw NullPointerException()
        }
    }

    override fun onADClicked() {
        Logger.d("AdDebug", "TencentInstlAd onADClicked")
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", "tencent_interstitial")
        if (iad != null) {
            iad!!.close()
        }
        // Once cleared, weakActivity stays empty, so later doShow calls on this instance build no
        // ad and any later onADReceive returns before showing.
        weakActivity.clear()
    }

    override fun onADClosed() {
        Logger.d("AdDebug", "TencentInstlAd onADClosed")
    }

    override fun onADExposure() {
        Logger.d("AdDebug", "TencentInstlAd onADExposure")
    }

    override fun onADLeftApplication() {
        Logger.d("AdDebug", "TencentInstlAd onADLeftApplication")
    }

    override fun onADOpened() {
        Logger.d("AdDebug", "TencentInstlAd onADOpened")
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", "tencent_interstitial")
        // The timestamp is taken when the ad opens, not when it is received, so an ad that loads
        // but never opens leaves the stored value unchanged.
        MMKV.defaultMMKV().encode("interstitial_ad_last_show_millis", System.currentTimeMillis())
    }

    override fun onADReceive() {
        Logger.d("AdDebug", "TencentInstlAd onADReceive")
        // The received ad is shown only while the activity is still held; if it has been cleared,
        // for instance by a click, it is left unshown.
        if (weakActivity.get() == null) {
            return
        }
        // Pattern type 2 is a video ad
        if (iad != null && iad!!.adPatternType == 2) {
            iad?.setMediaListener(this) ?: throw NullPointerException()
        }
        iad?.show()
    }

    /**
     * A failed load only logs and changes no state, so a later doShow simply starts a new request.
     */
    override fun onNoAD(error: AdError?) {
        Logger.d("AdDebug", "TencentInstlAd onNoAD：${error?.errorMsg}")
    }

    override fun onVideoCached() {
        Logger.d("AdDebug", "TencentInstlAd onVideoCached")
    }

    override fun onVideoComplete() {
        Logger.d("AdDebug", "TencentInstlAd onVideoComplete")
    }

    override fun onVideoError(error: AdError?) {
        Logger.d("AdDebug", "TencentInstlAd onVideoError：${error?.errorMsg}")
    }

    override fun onVideoInit() {
        Logger.d("AdDebug", "TencentInstlAd onVideoInit")
    }

    override fun onVideoLoading() {
        Logger.d("AdDebug", "TencentInstlAd onVideoLoading")
    }

    override fun onVideoPageClose() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPageClose")
    }

    override fun onVideoPageOpen() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPageOpen")
    }

    override fun onVideoPause() {
        Logger.d("AdDebug", "TencentInstlAd onVideoPause")
    }

    override fun onVideoReady(p0: Long) {
        Logger.d("AdDebug", "TencentInstlAd onVideoReady")
    }

    override fun onVideoStart() {
        Logger.d("AdDebug", "TencentInstlAd onVideoStart")
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
