/*
 * Shows a Tencent rewarded video through the RewardVideoAd flow and acts as the SDK's listener for
 * it. loadAd builds and loads the ad behind a load dialog and timeout. onADLoad shows the ad,
 * onADShow cancels the timeout, and onReward or onVideoComplete mark the reward. onADClose then
 * reports finish or abort to the callback, unless onError has already reported a failure through
 * isFailed.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.text.format.DateUtils

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.AdProvider
import cn.wandersnail.router.RewardVideoAd
import cn.wandersnail.widget.dialog.BaseDialog

import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent

class TencentRewardVideoAdProvider(
    account: AdAccount, private val adProvider: AdProviderImpl, activity: Activity, loadDialog: BaseDialog<*>,
    eventName: String, callback: RewardVideoAd.Callback
) : RewardVideoAd(account, activity, loadDialog, eventName, callback), RewardVideoADListener {
    /**
     * Created anew on each loadAd call, and read by onADLoad to show the ad.
     */
    private var rewardAd: RewardVideoAD? = null

    override fun canShow(): Boolean {
        return adProvider.canShow()
    }

    override fun defaultShowInterval(): Long {
        // Uses the configured reward-video interval, otherwise 30 minutes.
        return adProvider.adConfig?.showInterval?.rewardVideo ?: (30 * DateUtils.MINUTE_IN_MILLIS)
    }

    override fun destroy() {

    }

    override fun loadAd() {
        // If the activity has been collected, loading ends silently with no callback.
        val activity = weakActivity.get() ?: return
        // When needShow is false, the callback gets onFinish straight away and no ad is created.
        if (needShow()) {
            try {
                rewardAd = RewardVideoAD(activity, account.posids!!.rewardVideo, this, true)
                rewardAd!!.loadAD()
                loadDialog.show()
                startTimeoutTask()
            } catch (e: Exception) {
                loadDialog.dismiss()
                callback.onLoadFail()
            }
        } else {
            callback.onFinish()
        }
    }

    override fun onADClick() {
        Logger.d("AdDebug", "TencentRewardVideoAd onADClick")
        MobclickAgent.onEvent(context, AdProvider.UMENG_EVENT_KEY_AD_CLICK, eventName)
    }

    override fun onADClose() {
        Logger.d("AdDebug", "TencentRewardVideoAd onADClose")
        loadDialog.dismiss()
        // Once onError has reported a failure, closing sends no further callback.
        if (isFailed) {
            return
        }

        // reward is set by onReward or onVideoComplete. Both branches post to the UI thread and do
        // nothing if the activity is gone.
        if (reward) {
            weakActivity.get()?.runOnUiThread {
                this.callback.onFinish()
                this.onVideoCompletePlayed()
            }
        } else {
            weakActivity.get()?.runOnUiThread {
                this.callback.onAbort()
            }
        }
    }

    override fun onADExpose() {
        Logger.d("AdDebug", "TencentRewardVideoAd onADExpose")
    }

    override fun onADLoad() {
        Logger.d("AdDebug", "TencentRewardVideoAd onADLoad")
        loadDialog.dismiss()
        // The ad is shown only while the activity is still alive.
        if (weakActivity.get() != null) {
            rewardAd?.showAD()
        }
    }

    override fun onADShow() {
        Logger.d("AdDebug", "TencentRewardVideoAd onADShow")
        loadDialog.dismiss()
        // Showing stops the timeout begun in loadAd.
        cancelTimeoutTask()
    }

    override fun onError(error: AdError?) {
        Logger.d("AdDebug", "TencentRewardVideoAd onError: $error")
        loadDialog.dismiss()
        // isFailed makes onLoadFail fire at most once, and only while the activity exists.
        if (weakActivity.get() != null) {
            if (!isFailed) {
                callback.onLoadFail()
            }
            isFailed = true
        }
    }

    override fun onReward() {
        Logger.d("AdDebug", "TencentRewardVideoAd onReward")
        reward = true
    }

    override fun onVideoCached() {
        Logger.d("AdDebug", "TencentRewardVideoAd onVideoCached")
        loadDialog.dismiss()
    }

    override fun onVideoComplete() {
        Logger.d("AdDebug", "TencentRewardVideoAd onVideoComplete")
        reward = true
    }

    override fun pause() {
        
    }

    override fun resume() {

    }
}
