/*
 * Plays a ByteDance rewarded video and reports whether the viewer earned the reward. loadAndShow
 * sends the request with this object as listener, then shows the loading dialog and starts the
 * inherited load timeout. onRewardVideoAdLoad cancels that timeout, and onRewardVideoCached
 * attaches the other listeners and plays the ad. Inherited flags carry state between callbacks:
 * onAdShow sets isShown, onRewardVerify sets reward, and onAdClose reads both, plus isFailed, to
 * decide what to report.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.util.DisplayMetrics
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.ILoadingDialog
import com.github.fendarel.ad.RewardVideoAd

class ByteDanceRewardVideoAd(
    account: AdAccount,
    activity: Activity,
    loadDialog: ILoadingDialog,
    logger: AdLogger
) : RewardVideoAd(account, activity, loadDialog, logger), TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {

    private val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity.applicationContext)

    /**
     * Sends onFinish when reward is true and onAbort otherwise; in this class only onRewardVerify
     * writes reward.
     */
    private fun dispatchRewardResult() {
        if (reward) {
            callback?.onFinish(this)
        } else {
            callback?.onAbort(this)
        }
    }

    override fun destroy() {

    }

    override fun loadAndShow(vertical: Boolean) {
        // With the activity already released, the method returns without calling onLoadFail or any
        // listener.
        val activity = weakActivity.get() ?: return
        // Only the first reward video code id (index 0) is tried; a null or empty one ends the
        // request through onLoadFail.
        val codeId: String? = account.getRewardVideoCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceRewardVideoAd 没有可用广告位")
            return
        }
        // Any exception thrown in this block, including from the dialog or timeout calls, is
        // reported through onLoadFail.
        try {
            val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
            val width: Float = displayMetrics.widthPixels.toFloat()
            // Both sizes are converted to density-independent units and have 0.5 added; a
            // 1080x1920 pixel screen at density 3 gives 360.5 by 640.5.
            val height: Float = displayMetrics.heightPixels.toFloat() / displayMetrics.density + 0.5f

            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(codeId) // 广告位 id
                .setSupportDeepLink(true)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1) // 奖励的数量
                .setExpressViewAcceptedSize(
                    width / displayMetrics.density + 0.5f,
                    height
                )
                .setUserID("user123") // 用户id
                .setOrientation(if (vertical) 1 else 2)
                .build()

            adNative.loadRewardVideoAd(adSlot, this)
            loadDialog.show()
            startLoadTimeoutRunnable()
            logger.d("ByteDanceRewardVideoAd 开始请求广告")
        } catch (e: Exception) {
            onLoadFail()
        }
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    override fun onAdClose() {
        logger.d("ByteDanceRewardVideoAd onAdClose")
        loadDialog.dismiss()
        // Display time is saved only if onAdShow ran first, so a close without a show records
        // nothing.
        if (isShown) {
            saveDisplayTime()
        }
        adStateListener?.onDismiss()
        // After a failure the dismiss listener has still fired, but neither onFinish nor onAbort
        // is sent.
        if (isFailed) {
            return
        }
        // The result goes through the UI thread; if the activity has been released, no result is
        // sent at all.
        weakActivity.get()?.runOnUiThread { dispatchRewardResult() }
    }

    override fun onAdShow() {
        logger.d("ByteDanceRewardVideoAd onAdShow")
        loadDialog.dismiss()
        adStateListener?.onShow()
        isShown = true
    }

    override fun onAdVideoBarClick() {
        logger.d("ByteDanceRewardVideoAd onAdVideoBarClick")
        adStateListener?.onClicked()
    }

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

    override fun onDownloadFinished(
        totalBytes: Long, fileName: String?, appName: String?
    ) {
    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceRewardVideoAd onPlayedError: $code, $message")
        onLoadFail()
    }

    override fun onIdle() {
    }

    override fun onInstalled(fileName: String?, appName: String?) {

    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        logger.d("ByteDanceRewardVideoAd onRewardVerify: $rewardVerify, $rewardAmount, $rewardName, $errorCode, $errorMsg")
        // Each verify callback overwrites the flag, so the last one before onAdClose decides
        // between finish and abort.
        this.reward = rewardVerify
    }

    /**
     * Nothing is shown at this point; playback waits for onRewardVideoCached.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        logger.d("ByteDanceRewardVideoAd onRewardVideoAdLoad")
        cancelLoadTimeoutRunnable()
        loadDialog.dismiss()
        adStateListener?.onLoad()
    }

    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {
        logger.d("ByteDanceRewardVideoAd onRewardVideoCached")
        loadDialog.dismiss()
        // With a released activity or a null ad, the dialog is dismissed but nothing plays and no
        // failure is reported.
        if (weakActivity.get() != null && rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(this)
            rewardVideoAd.setDownloadListener(this)
            rewardVideoAd.showRewardVideoAd(
                weakActivity.get(),
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "scenes"
            )
        }
    }

    override fun onSkippedVideo() {
        logger.d("ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onVideoComplete() {
        logger.d("ByteDanceRewardVideoAd onVideoComplete")
    }

    override fun onVideoError() {
        logger.e("ByteDanceRewardVideoAd onVideoError")
        // onLoadFail is skipped once the activity is released, but the dialog is dismissed either
        // way.
        if (weakActivity.get() != null) {
            onLoadFail()
        }
        loadDialog.dismiss()
    }
}
