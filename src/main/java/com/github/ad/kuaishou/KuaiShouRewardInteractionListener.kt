/*
 * Turns the reward video's SDK events into state on KuaiShouRewardVideoAd and into calls to its
 * callbacks. onVideoPlayStart marks the ad as shown and cancels the load timeout, and
 * onRewardVerify marks it as rewarded. onPageDismiss reads both flags: it records a display time
 * if the ad was shown and, unless the ad failed, picks onFinish or onAbort on the UI thread.
 */
package com.github.ad.kuaishou

import com.kwad.sdk.api.KsRewardVideoAd

/**
 * 快手
 */
internal class KuaiShouRewardInteractionListener(private val rewardAd: KuaiShouRewardVideoAd, private val ad: KsRewardVideoAd): KsRewardVideoAd.RewardAdInteractionListener {
    override fun onRewardVerify() {
        // onPageDismiss reads this flag to choose onFinish over onAbort.
        rewardAd.rewarded = true
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onRewardVerify")
    }

    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onRewardStepVerify: taskType = $taskType，currentTaskStatus = $currentTaskStatus")
    }

    override fun onVideoSkipToEnd(playDuration: Long) {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onVideoPlayEnd: $playDuration")
    }

    override fun onPageDismiss() {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onPageDismiss")
        // If the page closes before playback starts, no display time is recorded.
        if (rewardAd.shown) rewardAd.recordDisplayTime()
        // A failed ad stops here, with no onDismiss, onFinish or onAbort.
        if (rewardAd.failed) {
            return
        }

        rewardAd.adStateListener?.onDismiss()

        // The callbacks run on the UI thread; if the activity is gone, neither onFinish nor
        // onAbort is called.
        rewardAd.activityRef.get()?.let { activity -> activity.runOnUiThread {
                if (rewardAd.rewarded) {
                    rewardAd.callback?.onFinish(rewardAd)
                } else {
                    rewardAd.callback?.onAbort(rewardAd)
                }
            }
        }
    }

    override fun onVideoPlayError(errorCode: Int, extra: Int) {
        rewardAd.adLogger.e("KuaiShouRewardVideoAd onVideoPlayError：$errorCode，$extra")
        // A play error takes the same failure path as a load error.
        rewardAd.failLoad()
    }

    override fun onVideoPlayEnd() {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onVideoPlayEnd")
    }

    override fun onVideoPlayStart() {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onVideoPlayStart，ECPM = ${ad.getECPM()}")
        rewardAd.cancelLoadTimeout()
        rewardAd.adStateListener?.onShow()
        rewardAd.shown = true
    }

    override fun onAdClicked() {
        rewardAd.adLogger.d("KuaiShouRewardVideoAd onAdClicked")
        rewardAd.adStateListener?.onClicked()
    }
}
