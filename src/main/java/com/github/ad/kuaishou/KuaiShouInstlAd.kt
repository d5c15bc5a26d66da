/*
 * Loads and shows a Kuaishou interstitial for the shared InstlAd base, choosing between a
 * full-screen video slot and a regular interstitial slot. doShow picks the code id, parses it to a
 * numeric position id, starts the base load timeout and calls one of two loaders. Each loader
 * takes the first returned ad, attaches a listener, cancels the timeout, reports onLoad and shows
 * the ad at once. The two listener classes turn SDK callbacks into adStateListener's onShow,
 * onClicked and onDismiss, and any failure along the way goes to onLoadFail.
 */
package com.github.ad.kuaishou

import android.app.Activity
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.InstlAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

class KuaiShouInstlAd(account: AdAccount, activity: Activity, logger: AdLogger)
    : InstlAd(account, activity, logger) {

    companion object {
        /**
         * Handles full-screen video callbacks. Playback start counts as the show, calling
         * saveDisplayTime before onShow, and onPageDismiss counts as the dismissal; skip, end and
         * playback errors are only logged.
         */
        class FullScreenInteractionListener(private val instlAd: KuaiShouInstlAd,
                                            private val ad: KsFullScreenVideoAd)
            : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClicked() {
                instlAd.logger.d("KuaiShouInstlAd onAdClicked")
                // Clears the stored activity reference after a click, so doShow on this instance
                // returns at its first check while get() yields nothing.
                instlAd.weakActivity.clear()
                instlAd.adStateListener?.onClicked()
            }

            override fun onPageDismiss() {
                instlAd.logger.d("KuaiShouInstlAd onPageDismiss")
                instlAd.adStateListener?.onDismiss()
            }

            override fun onSkippedVideo() {
                instlAd.logger.d("KuaiShouInstlAd onSkippedVideo")
            }

            override fun onVideoPlayEnd() {
                instlAd.logger.d("KuaiShouInstlAd onVideoPlayEnd")
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                instlAd.logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
            }

            override fun onVideoPlayStart() {
                instlAd.logger.d("KuaiShouInstlAd onVideoPlayStart，ECPM = ${ad.ecpm}")
                instlAd.saveDisplayTime()
                instlAd.adStateListener?.onShow()
            }
        }

        /**
         * Handles regular interstitial callbacks. Here onAdShow is the show event and onAdClosed
         * is the dismissal, while onPageDismiss and the video events only log.
         */
        class InterstitialInteractionListener(private val instlAd: KuaiShouInstlAd,
                                              private val ad: KsInterstitialAd)
            : KsInterstitialAd.AdInteractionListener {
            override fun onAdClicked() {
                instlAd.logger.d("KuaiShouInstlAd onAdClicked")
                instlAd.weakActivity.clear()
                instlAd.adStateListener?.onClicked()
            }

            override fun onAdClosed() {
                instlAd.logger.d("KuaiShouInstlAd onAdClosed")
                instlAd.adStateListener?.onDismiss()
            }

            override fun onAdShow() {
                instlAd.logger.d("KuaiShouInstlAd onAdShow，ECPM = ${ad.ecpm}")
                instlAd.saveDisplayTime()
                instlAd.adStateListener?.onShow()
            }

            override fun onPageDismiss() {
                instlAd.logger.d("KuaiShouInstlAd onPageDismiss")
            }

            override fun onSkippedAd() {
                instlAd.logger.d("KuaiShouInstlAd onSkippedAd")
            }

            override fun onVideoPlayEnd() {
                instlAd.logger.d("KuaiShouInstlAd onVideoPlayEnd")
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                instlAd.logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
            }

            override fun onVideoPlayStart() {
                instlAd.logger.d("KuaiShouInstlAd onVideoPlayStart")
            }
        }
    }

    private fun loadFullScreenAd(scene: KsScene, isVertical: Boolean) {
        KsAdSDK.getLoadManager()
            .loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    logger.e("KuaiShouInstlAd onError: $code, $msg")
                    onLoadFail()
                    // Besides reporting the failure, error code 40003 also triggers
                    // saveDisplayTime, the same call made when an ad starts playing.
                    if (code == 40003) {
                        saveDisplayTime()
                    }
                }

                override fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?) {
                    logger.d("KuaiShouInstlAd onFullScreenVideoAdLoad size: ${adList?.size}")
                    if (adList.isNullOrEmpty()) {
                        logger.d("KuaiShouInstlAd 没有广告数据")
                        onLoadFail()
                        return
                    }

                    // If the activity is gone by the time the ad arrives, the method returns
                    // without showing the ad and without calling onLoad or onLoadFail.
                    val activity = weakActivity.get() ?: return
                    // Landscape playback is requested exactly when isVertical is false, and sound
                    // is on here, whereas the interstitial loader turns it off.
                    val videoConfig = KsVideoPlayConfig.Builder()
                        .showLandscape(!isVertical)
                        .videoSoundEnable(true)
                        .build()

                    // Only the first ad in the list is used, and it is shown only if the SDK
                    // reports it enabled; otherwise the load counts as failed.
                    val ad = adList[0]
                    if (ad.isAdEnable) {
                        ad.fullScreenVideoAdInteractionListener =
                            FullScreenInteractionListener(this@KuaiShouInstlAd, ad)
                        // The timer started in doShow is cancelled before onLoad and before the ad
                        // is shown.
                        cancelLoadTimeoutRunnable()
                        adStateListener?.onLoad()
                        ad.showFullScreenVideoAd(activity, videoConfig)
                    } else {
                        logger.d("KuaiShouInstlAd 广告不可用")
                        onLoadFail()
                    }
                }

                override fun onRequestResult(adNumber: Int) {
                    logger.d("KuaiShouInstlAd onRequestResult：$adNumber")
                }
            })
    }

    private fun loadInterstitialAd(scene: KsScene) {
        KsAdSDK.getLoadManager()
            .loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
                // Unlike the full-screen loader, every error code is handled the same way here.
                override fun onError(code: Int, msg: String?) {
                    logger.e("KuaiShouInstlAd onError: $code, $msg")
                    onLoadFail()
                }

                override fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?) {
                    logger.d("KuaiShouInstlAd onInterstitialAdLoad size: ${adList?.size}")
                    if (adList.isNullOrEmpty()) {
                        logger.e("KuaiShouInstlAd 没有广告数据")
                        onLoadFail()
                        return
                    }

                    val activity = weakActivity.get() ?: return
                    val videoConfig = KsVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .build()

                    // The first ad is shown without an enabled check, unlike the full-screen path.
                    val ad = adList[0]
                    ad.setAdInteractionListener(InterstitialInteractionListener(this@KuaiShouInstlAd, ad))
                    cancelLoadTimeoutRunnable()
                    adStateListener?.onLoad()
                    ad.showInterstitialAd(activity, videoConfig)
                }

                override fun onRequestResult(adNumber: Int) {
                    logger.d("KuaiShouInstlAd onRequestResult：$adNumber")
                }
            })
    }

    override fun doShow(isVertical: Boolean) {
        // Nothing is loaded when no activity is held, and no failure is reported in that case.
        if (weakActivity.get() == null) return

        // Example: with fullScreen true and getInstlCodeId(1) = "123", slot 123 is used for
        // full-screen video. With getInstlCodeId(1) empty and getInstlCodeId(0) = "456", slot 456
        // is used and fullScreen is switched to false, so the interstitial loader runs. With both
        // empty, the load fails.
        var codeId = account.getInstlCodeId(1)
        val instlCodeId = account.getInstlCodeId(0)

        if (fullScreen && !codeId.isNullOrEmpty()) {
            //强制全屏
        } else if (!instlCodeId.isNullOrEmpty()) {
            codeId = instlCodeId
            fullScreen = false
        } else {
            logger.e("KuaiShouInstlAd 没有合适的广告位ID")
            onLoadFail()
            return
        }

        logger.d("KuaiShouInstlAd 加载广告位：$codeId")

        //广告位
        val posId: Long
        // A code id that is not a decimal long, such as "abc", throws here and ends in onLoadFail
        // rather than a crash.
        try {
            posId = codeId.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouInstlAd 广告位ID错误")
            onLoadFail()
            return
        }

        // The load timeout starts only after the code id has parsed, so none of the early failures
        // above start it.
        startLoadTimeoutRunnable()

        if (fullScreen) {
            val orientation = if (isVertical) 1
            else 2
            val scene = KsScene.Builder(posId).screenOrientation(orientation).build()
            loadFullScreenAd(scene, isVertical)
        } else {
            val scene = KsScene.Builder(posId).build()
            loadInterstitialAd(scene)
        }
    }

    override fun destroy() {
        // Only drops the activity reference, so a loader callback still pending returns at its
        // activity check and shows nothing.
        weakActivity.clear()
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }
}
