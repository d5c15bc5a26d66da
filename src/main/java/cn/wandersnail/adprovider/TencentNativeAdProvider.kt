/*
 * Loads a native express ad from the com.qq.e NativeExpressAD SDK and places it in the container
 * given to NativeAd. doLoad starts a request whose results come back to this object. onADLoaded
 * takes the first returned view, makes it the container's only child and renders it, and the
 * listener hears onLoad only after onRenderSuccess. A lost activity, an empty result, onNoAD and
 * onRenderFail all reach the listener as onFail. adView holds the view currently shown so that the
 * next load or destroy can release it.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.NativeAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

class TencentNativeAdProvider(
    account: AdAccount, private val adProvider: AdProviderImpl, activity: Activity,
    container: ViewGroup, width: Int, eventName: String
) : NativeAd(account, activity, container, width, eventName), NativeExpressAD.NativeExpressADListener {
    /**
     * Assigned only in onADLoaded; doLoad and destroy release it without resetting it, so it keeps
     * pointing at the released view until a new list arrives.
     */
    private var adView: NativeExpressADView? = null
    
    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Zero when not configured, unlike the banner and interstitial fallbacks.
        return adProvider.adConfig?.showInterval?.`native` ?: 0
    }

    override fun destroy() {
        if (adView != null) {
            adView!!.destroy()
        }
    }

    override fun doLoad() {
        // The old view is destroyed even when the activity is gone and the load ends in onFail.
        if (adView != null) {
            adView!!.destroy()
        }
        if (weakActivity.get() == null) {
            if (listener != null) {
                listener!!.onFail()
            }
            return
        }
        val activity = weakActivity.get()!!
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
        // The ad object is local and kept nowhere, so results reach this class only through the
        // listener passed as this.
        val nativeExpressAD = NativeExpressAD(
            activity,
            adSize,
            account.posids!!.`native`,
            this
        )
        nativeExpressAD.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
        nativeExpressAD.setVideoPlayPolicy(1)
        nativeExpressAD.loadAD(1)
    }

    override fun onADClicked(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADClicked")
        if (listener != null) {
            listener!!.onClicked()
        }
        MobclickAgent.onEvent(weakActivity.get(), "ad_click", eventName)
    }

    override fun onADCloseOverlay(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADCloseOverlay")
    }

    override fun onADClosed(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADClosed")
        if (listener != null) {
            listener!!.onClosed()
        }
    }

    override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADExposure")
    }

    override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADLeftApplication")
    }

    override fun onADLoaded(list: List<NativeExpressADView>?) {
        Logger.d("AdDebug", "TencentNativeAd onADLoaded, size: ${list?.size}")
        // A null or empty list counts as a failure, and the previous adView is left as it was.
        if (list.isNullOrEmpty()) {
            if (listener != null) {
                listener!!.onFail()
            }
            return
        }
        if (adView != null) {
            adView!!.destroy()
        }
        MobclickAgent.onEvent(weakActivity.get(), "ad_show", eventName)
        adView = if (list.isNotEmpty()) list[0] else null
        if (adView != null) {
            if (container.childCount > 0) {
                // Clears every child, not only an earlier ad, so the container holds just the new
                // view.
                container.removeAllViews()
            }
            // Exceptions from adding or rendering are swallowed without calling the listener,
            // which otherwise hears the outcome from onRenderSuccess or onRenderFail.
            try {
                container.addView(adView)
                adView!!.render()
            } catch (e: Exception) {
            }
        }
    }

    override fun onADOpenOverlay(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onADOpenOverlay")
    }

    override fun onNoAD(adError: AdError?) {
        Logger.d("AdDebug", "TencentNativeAd onNoAD: ${adError?.errorCode}, ${adError?.errorMsg}")
        if (listener != null) {
            listener!!.onFail()
        }
    }

    override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
        // A render failure is reported to the listener, the same as onNoAD.
        Logger.d("AdDebug", "TencentNativeAd onRenderFail")
        if (listener != null) {
            listener!!.onFail()
        }
    }

    override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
        Logger.d("AdDebug", "TencentNativeAd onRenderSuccess")
        // The shown time is stored only after a successful render, so a loaded ad that fails to
        // render leaves it unchanged.
        MMKV.defaultMMKV().encode("native_ad_last_show_millis", System.currentTimeMillis())
        if (listener != null) {
            listener!!.onLoad()
        }
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
