/*
 * Requests a fresh interstitial express ad each time doShow runs and displays it over the activity
 * once it has rendered. The object is its own load, interaction and dislike listener. doShow
 * builds the slot and arms the base class's load timeout. onNativeExpressAdLoad cancels that
 * timeout, keeps the first ad, wires the callbacks and starts rendering, and onRenderSuccess then
 * shows the ad. A missing code id, a load error, an empty result, a lost activity or a render
 * failure each end in onLoadFail, while show, click and dismiss events go on to adStateListener.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.InstlAd

/**
 * Interstitial that is loaded on each show and shown over the activity once rendered.
 */
class ByteDanceInstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger
) : InstlAd(account, activity, logger), TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Created once from the construction-time activity and reused for every request.
     */
    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    /**
     * The last loaded ad, held so that destroy can release it.
     */
    private var expressAd: TTNativeExpressAd? = null

    override fun destroy() {
        expressAd?.destroy()
        expressAd = null
    }

    override fun doShow(vertical: Boolean) {
        val activity = weakActivity.get() ?: return
        // Only the first interstitial code id of the account is used.
        val codeId = account.getInstlCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceInstlAd 没有可用广告位")
            return
        }
        // Width is 84% of the screen width in dp, and height is 1.5 times that.
        val displayMetrics = activity.resources.displayMetrics
        // For example, 1080 px wide at density 3 gives 1080 * 0.84 / 3 = 302.4 dp, so the slot
        // asks for 302.4 x 453.6 dp.
        val adWidth = displayMetrics.widthPixels * 0.84f / displayMetrics.density
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(adWidth, 3 * adWidth / 2)
            .build()
        // Armed before the request so that an SDK that never answers still ends in onLoadTimeout;
        // onNativeExpressAdLoad cancels it.
        startLoadTimeoutRunnable()
        adNative.loadInteractionExpressAd(adSlot, this)
    }

    override fun onAdClicked(view: View?, type: Int) {
        adStateListener?.onClicked()
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceInstlAd onError: $code, $message")
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        logger.d("ByteDanceInstlAd onNativeExpressAdLoad, size: ${ads?.size}")
        // Cancelled before any check, so the failure paths below report once instead of again on
        // timeout.
        cancelLoadTimeoutRunnable()
        if (ads.isNullOrEmpty()) {
            onLoadFail()
            return
        }
        val activity = weakActivity.get() ?: return onLoadFail()
        // onLoad is reported before rendering, so a later render failure arrives after a load.
        adStateListener?.onLoad()
        val ttAd = ads[0]
        expressAd = ttAd
        // Both callbacks are attached before render, so the render and show results reach this
        // object.
        ttAd.setExpressInteractionListener(this)
        ttAd.setDislikeCallback(activity, this)
        ttAd.render()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceInstlAd onAdShow")
        saveDisplayTime()
        adStateListener?.onShow()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    /**
     * Dislike choices are only logged here.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logger.d("ByteDanceInstlAd onSelected, position = $position, value = $value")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceInstlAd onRenderSuccess")
        // A collected activity leaves the rendered ad unshown.
        weakActivity.get()?.let { expressAd?.showInteractionExpressAd(it) }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.e("ByteDanceInstlAd onRenderFail: $msg, $code")
        onLoadFail()
    }

    /**
     * The dislike dialog's cancel and show need no action.
     */
    override fun onCancel() {
    }

    override fun onShow() {
    }
}
