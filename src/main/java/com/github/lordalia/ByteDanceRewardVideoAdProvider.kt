/*
 * Loads a ByteDance rewarded video and plays it as soon as it is cached, turning SDK events into
 * RewardVideoAd callback results (onFinish, onAbort, onLoadFail) and adStateListener
 * notifications. loadAd checks needShow, sends the request, shows loadDialog and starts the base
 * timeout task. The SDK then calls onRewardVideoAdLoad to store the ad and attach listeners, and
 * onRewardVideoCached to start playback. onRewardVerify sets reward, which onAdClose reads to
 * choose onFinish or onAbort, and isFailed keeps the failure callback to a single call and
 * suppresses the close result. loadDialog is dismissed on load, cache, show, close and error.
 */
package com.github.lordalia

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.github.commons.util.Logger
import com.github.fendarel.AdAccount
import com.github.fendarel.RewardVideoAd
import com.github.widget.dialog.BaseDialog

/**
 * 头条广告提供者
 */
class ByteDanceRewardVideoAdProvider(
    account: AdAccount,
    private val adProvider: AdProviderImpl,
    activity: Activity,
    loadDialog: BaseDialog<*>,
    callback: RewardVideoAd.Callback
) : RewardVideoAd(
    account,
    activity,
    loadDialog,
    callback
), TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener,
    TTAppDownloadListener {

    /**
     * Set in onRewardVideoAdLoad, and onRewardVideoCached plays from it.
     */
    private var mttRewardVideoAd: TTRewardVideoAd? = null
    private val mTTAdNative: TTAdNative

    init {
        val ttAdManager: TTAdManager = TTAdSdk.getAdManager()
        ttAdManager.requestPermissionIfNecessary(activity)
        // The loader is built from the application context, while the activity itself is passed
        // later when showing.
        mTTAdNative = ttAdManager.createAdNative(activity.applicationContext)
    }

    override fun loadAd() {
        if (weakActivity.get() == null) return

        // When needShow is false no request is made and the caller gets onFinish straight away.
        if (needShow()) {
            try {
                // The slot carries a fixed reward name, a reward amount of 1, a fixed user id and
                // a 500 x 500 express size.
                val adSlot = AdSlot.Builder()
                    .setCodeId(account.rewardId)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(1) //奖励的数量
                    .setExpressViewAcceptedSize(500f, 500f)
                    .setUserID("user123")//用户id
                    .setOrientation(
                        1,
                    )//期望视频的播放方向
                    .build()

                //加载广告
                mTTAdNative.loadRewardVideoAd(adSlot, this)
                //广告加载时先弹出加载页面
                loadDialog.show()
                // Started after the dialog is shown, and onAdShow is the only place in this class
                // that cancels it.
                startTimeoutTask()
            } catch (e: Exception) {
                loadDialog.dismiss()
                // If building or sending the request throws, the caller gets onLoadFail directly
                // and isFailed is left unchanged.
                callback.onLoadFail()
            }
        } else {
            callback.onFinish()
        }
    }

    override fun canShow(): Boolean {
        // 调用真正的AdProvider来鉴权
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // 调用真正的AdProvider来获取showInterval
        return adProvider.adConfig?.rewardInterval?.toLong() ?: 30 * 60 * 1000
    }

    override fun destroy() {
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    /**
     * A load error is handled as a video error: the dialog closes and onLoadFail is reported once.
     */
    override fun onError(code: Int, message: String?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onPlayedError: $code, $message")
        onVideoError()
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onRewardVideoAdLoad")

        //广告加载完成，关闭加载页面
        loadDialog.dismiss()

        // The ad must be stored here because onRewardVideoCached plays mttRewardVideoAd, and a
        // null ad leaves the field null.
        mttRewardVideoAd = ad
        ad?.setRewardAdInteractionListener(this)

        mttRewardVideoAd?.setDownloadListener(this)
    }

    override fun onAdShow() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdShow")

        //广告显示后关闭加载页面
        loadDialog.dismiss()

        // Once the video is on screen the pending timeout task is cancelled.
        cancelTimeoutTask()

        adStateListener?.onShow()
    }

    override fun onAdVideoBarClick() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdVideoBarClick")

        adStateListener?.onClicked()
    }

    override fun onAdClose() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onAdClose")

        //广告关闭后关闭加载页面
        loadDialog.dismiss()

        //有报错的情况下，失败回调已触发，直接返回
        if (isFailed) return

        //进行callback的回调
        if (reward) {
            //需要放到activity中执行
            weakActivity.get()?.runOnUiThread {
                // Both calls run on the UI thread, with onFinish before onVideoCompletePlayed, and
                // neither runs if the activity is gone.
                callback.onFinish()
                onVideoCompletePlayed()
            }
        } else {
            //需要放到activity中执行
            weakActivity.get()?.runOnUiThread {
                // A close without a verified reward, such as closing before onRewardVerify reports
                // true, gives onAbort.
                callback.onAbort()
            }
        }

        // onDismiss is sent even when the activity is gone, but not after a failure, because of
        // the early return on isFailed.
        adStateListener?.onDismiss()
    }

    override fun onVideoComplete() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onVideoComplete")
    }

    override fun onVideoError() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onVideoError")

        // isFailed is only set while the activity exists, so with the activity gone onLoadFail is
        // not called and the flag stays false.
        if (weakActivity.get() != null) {
            //失败回调只触发一次
            if (!isFailed) {
                callback.onLoadFail()
            }

            isFailed = true
        }
        //广告加载失败，关闭加载页面
        loadDialog.dismiss()
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        Logger.d(
            "AdDebug",
            "ByteDanceRewardVideoAd onRewardVerify: ${rewardVerify}, $rewardAmount, $rewardName, $errorCode, $errorMsg"
        )

        // The last verification result wins, and onAdClose reads it to choose between onFinish and
        // onAbort.
        reward = rewardVerify
    }

    override fun onSkippedVideo() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onRewardVideoCached() {
        Logger.d("AdDebug", "ByteDanceRewardVideoAd onRewardVideoCached")
        //广告缓存成功后关闭加载页面
        loadDialog.dismiss()
        if (weakActivity.get() != null) {
            // Playback starts with a custom scene named "scenes" as soon as the video is cached,
            // and it never starts if the activity is gone.
            mttRewardVideoAd!!.showRewardVideoAd(
                weakActivity.get(),
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "scenes"
            )
        }
    }

    /**
     * Download progress and results for advertised apps are received but ignored, as are onIdle
     * and onInstalled.
     */
    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onDownloadFinished(
        totalBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onIdle() {
    }

    override fun onInstalled(
        fileName: String?,
        appName: String?
    ) {
    }

}
