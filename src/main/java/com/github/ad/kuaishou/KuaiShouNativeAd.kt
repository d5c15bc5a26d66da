/*
 * Loads a batch of Kuaishou feed ads for one code id, turns each into a view and hands the views
 * to the listener. load clears the earlier views, starts the load timeout and sends the request to
 * the SDK's load manager. The callback then fills the ads list, which destroy later detaches and
 * clears. Each feed ad gets a KuaiShouNativeInteractionListener tied to this object and its view,
 * so dislikes, clicks and shows reach the same listener and adStateListener. show only attaches a
 * view that has no parent yet.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.NativeAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

internal class KuaiShouNativeAd(account: AdAccount, activity: Activity, width: Int, logger: AdLogger)
    : NativeAd(account, activity, width, logger) {
    /**
     * Wraps one SDK feed view as the Ad type that listener.onLoad receives.
     */
    private class NativeViewAd(override val view: View) : Ad

    /**
     * Holds the views built by the latest load; load clears it at the start and destroy clears it
     * at the end.
     */
    private val ads = ArrayList<NativeViewAd>()

    // Protected members exposed for the interaction listener
    internal val adLogger get() = logger

    internal fun recordDisplayTime() = saveDisplayTime()

    override fun onActivityStop() {}

    override fun onActivityResume() {}

    override fun destroy() {
        for (ad in ads) {
            // Removes each view from the parent that show gave it, so a destroyed ad leaves
            // nothing on screen; a view whose parent is not a ViewGroup is skipped.
            ad.view.let { it.parent as? ViewGroup }?.removeView(ad.view)
        }
        ads.clear()
    }

    override fun load(count: Int) {
        // Drops the previous batch before the new request, so listener.onLoad only sees views from
        // this load.
        ads.clear()
        weakActivity.get() ?: return

        // Only the first native code id is used. A missing id throws at !! and a non-numeric one
        // throws at toLong; both are reported as a load failure before any request starts.
        val adPositionId = try {
            account.getNativeCodeId(0)!!.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouNativeAd 广告位ID错误")
            onLoadFail()
            return
        }

        // Runs only after the id is valid, so the early failure paths never leave a timeout
        // pending.
        startLoadTimeoutRunnable()

        KsAdSDK.getLoadManager().loadConfigFeedAd(
            KsScene.Builder(adPositionId)
                .adNum(count).build(),
            object : KsLoadManager.FeedAdListener {
                override fun onError(code: Int, msg: String?) {
                    logger.e("KuaiShouNativeAd onError: $code, $msg")
                    onLoadFail()

                    // Only this error code also records a display time, on top of the failure.
                    if (code == 40003) {
                        saveDisplayTime()
                    }
                }

                override fun onFeedAdLoad(adList: List<KsFeedAd>?) {
                    logger.d("KuaiShouNativeAd onFeedAdLoad size: ${adList?.size}")
                    // Every load result cancels the timeout, even an empty one; an empty result is
                    // then reported through onLoadFail.
                    cancelLoadTimeoutRunnable()

                    if (adList.isNullOrEmpty()) {
                        logger.e("KuaiShouNativeAd 没有广告数据")
                        onLoadFail()
                        return
                    }
                    val context = weakActivity.get() ?: return onLoadFail()
                    for (feedAd in adList) {
                        val ad = feedAd ?: continue
                        // Feed video starts muted and does not start on its own over mobile data.
                        ad.setVideoPlayConfig(KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false).build())

                        val view = ad.getFeedView(context)
                        // The listener keeps this same view object, even when it is null, so its
                        // events name the view that listener got in onLoad.
                        ad.setAdInteractionListener(KuaiShouNativeInteractionListener(this@KuaiShouNativeAd, view))
                        view?.let { ads.add(NativeViewAd(it)) }
                    }
                    // The listener gets the whole batch first, then onCached once per view;
                    // without a listener the loop does nothing.
                    listener?.onLoad(ads)
                    adStateListener?.onLoad()
                    ads.forEach {
                        (listener ?: return@forEach).onCached(it.view)
                    }
                }
            })
    }

    /**
     * A view that already has a parent stays where it is, so a second show does not trigger
     * addView's exception for views that already have a parent.
     */
    override fun show(container: ViewGroup, adView: View) {
        if (adView.parent == null)  container.addView(adView)
    }
}
