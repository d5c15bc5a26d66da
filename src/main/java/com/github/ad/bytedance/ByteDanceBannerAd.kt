/*
 * Loads one banner through TTAdSdk's express-ad API and serves as its own load, dislike and
 * interaction listener. load sizes a slot to the screen width and starts the base-class timeout.
 * onNativeExpressAdLoad cancels that timeout, keeps the first ad and renders it, and
 * onRenderSuccess puts the rendered view into the container. Errors, empty results and render
 * failures all report through onLoadFail. Dislike choices, dismissal and destroy remove the view.
 * Only a weak reference to the activity is kept, so the steps check it before using it.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.BannerAd

class ByteDanceBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger
) : BannerAd(account, activity, container, logger), TTAdNative.NativeExpressAdListener,
    TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.AdInteractionListener {

    /**
     * Created once when the object is constructed and reused by every load.
     */
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    private var expressAd: TTNativeExpressAd? = null
    private var adView: View? = null

    /**
     * Removes only the view this instance added, and does nothing when no view has rendered yet.
     */
    private fun removeAdView() {
        adView?.let {
            container.removeView(it)
        }
    }

    override fun destroy() {
        removeAdView()

        expressAd?.destroy()
        // Cleared so a second destroy does not destroy the same ad again.
        expressAd = null
    }

    override fun load() {
        // If the activity has been collected, it returns without reporting a failure.
        val activity = weakActivity.get() ?: return

        // Only the banner code id at index 0 is used.
        val codeId = account.getBannerCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceBannerAd 没有可用广告位")
            return
        }

        // Releases the previous ad before requesting a new one; the field keeps the old reference
        // until a new ad arrives.
        expressAd?.destroy()

        // full screen width in dp, with a 640:100 aspect ratio
        val displayMetrics = activity.resources.displayMetrics
        // Example: 1080 px at density 3.0 gives 360 + 0.5 = 360.5 dp wide, and 100 * 360.5 / 640 ≈
        // 56.3 dp tall.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density) + 0.5f
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setExpressViewAcceptedSize(adWidth, 100 * adWidth / 640)
            .build()
        // Started before the request, and cancelled only in onNativeExpressAdLoad.
        startLoadTimeoutRunnable()
        adNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()

        removeAdView()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceBannerAd onAdShow")
        saveDisplayTime()
        adStateListener?.onShow()
    }

    override fun onCancel() {
    }

    override fun onError(code: Int, msg: String?) {
        logger.e("ByteDanceBannerAd onError: $code, $msg")
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        logger.d("ByteDanceBannerAd onNativeExpressAdLoad")
        cancelLoadTimeoutRunnable()

        // An empty result or a collected activity fails here, after the timeout is cancelled.
        val activity = weakActivity.get()
        if (ads.isNullOrEmpty() || activity == null) {
            onLoadFail()
            return
        }

        // Load is reported before rendering, so a later render failure can still call onLoadFail.
        adStateListener?.onLoad()

        val ttNativeExpressAd = ads[0]
        expressAd = ttNativeExpressAd
        // The carousel interval is given in milliseconds: 45 * 1000 = 45000, or 45 seconds.
        ttNativeExpressAd.setSlideIntervalTime(45 * 1000)
        ttNativeExpressAd.setExpressInteractionListener(this)
        // The dislike dialog is bound to the live activity obtained just above.
        ttNativeExpressAd.setDislikeCallback(activity, this)
        ttNativeExpressAd.render()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.d("ByteDanceBannerAd onError: $msg, $code")
        onLoadFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceBannerAd onRenderSuccess")
        saveDisplayTime()

        // The view is attached only while the activity is alive; removeAllViews also drops any
        // other children of the container.
        if (weakActivity.get() != null) {
            adView = view
            container.removeAllViews()
            container.addView(view)
        }
    }

    /**
     * A dislike choice hides the banner without notifying adStateListener.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logger.d("ByteDanceBannerAd onSelected, position = $position, value = $value")
        removeAdView()
    }

    override fun onShow() {
        adStateListener?.onShow()
    }
}
