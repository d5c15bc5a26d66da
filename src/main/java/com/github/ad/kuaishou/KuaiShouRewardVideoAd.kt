/*
 * Requests one Kuaishou reward video and shows it as soon as it loads. loadAndShow reads the first
 * reward code id, starts the load timeout and sends the request to the load manager. When the ads
 * arrive, the first one, if enabled, gets a KuaiShouRewardInteractionListener and is shown in the
 * activity. The internal members expose the base class's logger, activity reference, reward, shown
 * and failed flags and helpers, so that listener can read and set them. The flags it writes decide
 * which final callback runs.
 */
package com.github.ad.kuaishou

import android.app.Activity
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.ILoadingDialog
import com.github.fendarel.ad.RewardVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

internal class KuaiShouRewardVideoAd(account: AdAccount, activity: Activity, loadDialog: ILoadingDialog, logger: AdLogger)
    : RewardVideoAd(account, activity, loadDialog, logger) {
    // Protected members exposed for the interaction listener
    internal val adLogger get() = logger

    internal val activityRef get() = weakActivity

    /**
     * The listener's onRewardVerify sets this to true, and it is read when the page is dismissed.
     */
    internal var rewarded: Boolean
        get() = reward
        set(value) {
            reward = value
        }

    /**
     * Set when playback starts; it decides whether a display time is recorded on dismiss.
     */
    internal var shown: Boolean
        get() = isShown
        set(value) {
            isShown = value
        }

    internal val failed get() = isFailed

    internal fun recordDisplayTime() = saveDisplayTime()

    internal fun failLoad() = onLoadFail()

    internal fun cancelLoadTimeout() = cancelLoadTimeoutRunnable()

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    override fun destroy() {}

    override fun loadAndShow(portrait: Boolean) {
        weakActivity.get() ?: return

        val adId = try {
            account.getRewardVideoCodeId(0)!!.toLong()
        } catch (e: Exception) {
            logger.e("KuaiShouRewardVideoAd 广告位ID错误")
            onLoadFail()
            return
        }

        // Portrait maps to 1 and anything else to 2; the value goes to the scene's screen
        // orientation.
        val orientation = if (portrait) 1 else 2
        startLoadTimeoutRunnable()

        logger.d("KuaiShouRewardVideoAd 开始请求广告，ID = $adId")
        KsAdSDK.getLoadManager().loadRewardVideoAd(
            KsScene.Builder(adId)
                .screenOrientation(orientation)
                .build(),
            object : KsLoadManager.RewardVideoAdListener {
                override fun onRewardVideoAdLoad(adList: List<KsRewardVideoAd>?) {
                    // Every load result dismisses the loading dialog before anything else, and
                    // onError does the same.
                    loadDialog.dismiss()
                    logger.d("KuaiShouRewardVideoAd onRewardVideoAdLoad size: ${adList?.size}")

                    if (adList.isNullOrEmpty()) {
                        logger.e("KuaiShouRewardVideoAd 没有广告数据")
                        onLoadFail()
                        return
                    }
                    val activity = weakActivity.get() ?: return
                    // Only the first ad in the list is used; any others are ignored.
                    val ad = adList[0]

                    if (ad == null) {
                        logger.e("KuaiShouRewardVideoAd 没有广告数据")
                        onLoadFail()
                        return
                    }
                    // Landscape display is the opposite of the portrait flag, and sound is on,
                    // unlike the muted feed ads.
                    val videoConfig =
                        KsVideoPlayConfig.Builder().showLandscape(!portrait).videoSoundEnable(true).build()
                    ad.let {
                        // An ad that loads but is not enabled counts as a load failure and is
                        // never shown.
                        if (it.isAdEnable) {
                            // The listener is attached before showRewardVideoAd, so events from
                            // the shown ad reach it.
                            ad.setRewardAdInteractionListener(KuaiShouRewardInteractionListener(this@KuaiShouRewardVideoAd, it))
                            // Cancelled before the show starts; onVideoPlayStart cancels it again.
                            cancelLoadTimeoutRunnable()
                            adStateListener?.onLoad()
                            ad.showRewardVideoAd(activity, videoConfig)
                        } else {
                            logger.e("KuaiShouRewardVideoAd 广告不可用")
                            onLoadFail()
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    loadDialog.dismiss()
                    logger.e("KuaiShouRewardVideoAd onError: $code, $msg")
                    onLoadFail()

                    // Only this error code also records a display time.
                    if (code == 40003) {
                        saveDisplayTime()
                    }
                }

                // Only logs the request result code; nothing else changes here.
                override fun onRequestResult(code: Int) {
                    logger.d("KuaiShouRewardVideoAd onRequestResult：$code")
                }
            }
        )

    }
}
