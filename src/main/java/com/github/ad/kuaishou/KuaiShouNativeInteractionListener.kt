/*
 * Relays one feed ad's SDK events to the KuaiShouNativeAd that created it and logs each one.
 * Dislike, click and show go to listener with the ad's view when that view is non-null, and also
 * to adStateListener. A show records the display time before anything else is reported. Download
 * tip dialog events are only logged.
 */
package com.github.ad.kuaishou

import android.view.View
import com.kwad.sdk.api.KsFeedAd

/**
 * 快手
 */
internal class KuaiShouNativeInteractionListener(private val nativeAd: KuaiShouNativeAd, private val view: View?) : KsFeedAd.AdInteractionListener {
    override fun onDislikeClicked() {
        nativeAd.adLogger.d("KuaiShouNativeAd onADClosed，ad = $view")
        view?.let { nativeAd.listener?.onClosed(it) }
        nativeAd.adStateListener?.onDismiss()
    }

    override fun onDownloadTipsDialogDismiss() {
        nativeAd.adLogger.d("KuaiShouNativeAd onDownloadTipsDialogDismiss")
    }

    override fun onAdClicked() {
        nativeAd.adLogger.d("KuaiShouNativeAd onAdClicked，ad = $view")
        view?.let { nativeAd.listener?.onClicked(it) }
        nativeAd.adStateListener?.onClicked()
    }

    override fun onAdShow() {
        nativeAd.adLogger.d("KuaiShouNativeAd onAdShow，ad = $view")
        nativeAd.recordDisplayTime()
        view?.let { nativeAd.listener?.onShow(it) }
        nativeAd.adStateListener?.onShow()
    }

    override fun onDownloadTipsDialogShow() {
        nativeAd.adLogger.d("KuaiShouNativeAd onDownloadTipsDialogShow")
    }
}
