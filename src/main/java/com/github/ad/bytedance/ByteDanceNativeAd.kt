/*
 * Loads one express feed ad for each load call and hands its rendered view to the NativeAd
 * listener. load builds the slot and arms the timeout. onNativeExpressAdLoad cancels the timeout,
 * keeps the first ad, wires the dislike and interaction callbacks and renders it. onRenderSuccess
 * stores the view and reports onLoad and onCached, after which the caller places the view with
 * show. Click, show, dislike and destroy all act on the stored adView, which is the last view that
 * rendered.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.NativeAd

/**
 * Express feed ad: one ad per load, handed to the listener as a view once rendered.
 */
class ByteDanceNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger
) : NativeAd(account, activity, width, logger), TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Wraps the rendered view as the single Ad item given to listener.onLoad.
     */
    private class ExpressViewAd(override val view: View) : Ad

    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    private var expressAd: TTNativeExpressAd? = null
    /**
     * Set in onRenderSuccess and used to report show, click and close for that view.
     */
    private var adView: View? = null

    private fun removeAdView() {
        // Detaches the view from whatever ViewGroup holds it; a view without a parent is left as
        // it is.
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    override fun destroy() {
        removeAdView()
        expressAd?.destroy()
        expressAd = null
    }

    override fun load(count: Int) {
        val activity = weakActivity.get() ?: return
        val codeId = account.getNativeCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceNativeAd 没有可用广告位")
            return
        }
        // Any previous ad is released before a new request; expressAd itself is replaced only when
        // the new ad arrives.
        expressAd?.destroy()
        // The width in dp, at a 1.78:1 aspect ratio.
        val adWidth = width / activity.resources.displayMetrics.density
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(adWidth, adWidth / 1.78f)
            .build()
        startLoadTimeoutRunnable()
        adNative.loadNativeExpressAd(adSlot, this)
    }

    override fun show(container: ViewGroup, adView: View) {
        // A view that already has a parent is left where it is, because ViewGroup.addView throws
        // for a view that has a parent.
        if (adView.parent == null) container.addView(adView)
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceNativeAd onAdShow: $type")
        saveDisplayTime()
        adView?.let { listener?.onShow(it) }
        adStateListener?.onShow()
    }

    override fun onAdClicked(view: View?, type: Int) {
        adView?.let { listener?.onClicked(it) }
        adStateListener?.onClicked()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
    }

    /**
     * Picking any dislike option closes the ad.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        logger.d("ByteDanceNativeAd onSelected, position = $position, value = $value")
        // The listener hears onClosed while the view is still attached; the view is detached
        // afterwards.
        adView?.let { listener?.onClosed(it) }
        removeAdView()
        adStateListener?.onDismiss()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceNativeAd onError: $code, $message")
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        logger.d("ByteDanceNativeAd onNativeExpressAdLoad, size: ${ads?.size}")
        // Cancelled first, so none of the paths below can also fail on timeout.
        cancelLoadTimeoutRunnable()
        if (ads.isNullOrEmpty()) {
            onLoadFail()
            return
        }
        val activity = weakActivity.get() ?: return onLoadFail()
        val ad = ads[0]
        expressAd = ad
        ad.setDislikeCallback(activity, this)
        ad.setExpressInteractionListener(this)
        ad.render()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.e("ByteDanceNativeAd onRenderFail: $msg, $code")
        onLoadFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceNativeAd onRenderSuccess")
        // Without a view there is nothing to hand over, so this counts as a load failure.
        if (view == null) {
            onLoadFail()
            return
        }
        adView = view
        // A one-item list, since the slot asks for a single ad; onCached then follows with the
        // same view.
        listener?.onLoad(listOf(ExpressViewAd(view)))
        adStateListener?.onLoad()
        listener?.onCached(view)
    }
}
