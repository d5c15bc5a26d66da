/*
 * Configures and starts TTAdSdk from an AdAccount and an AdController, then creates splash,
 * banner, interstitial, native and reward-video ad objects that share this provider's account and
 * logger. initialize must run first because it fills the lateinit fields and starts the SDK's
 * asynchronous setup. The SDK's callback then moves initState from -1 to 1 or 0. Each create
 * method returns null unless that state is 1, so calls made before the success callback arrive get
 * no ad.
 */
package com.github.ad.bytedance

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.github.fendarel.ad.AdAccount
import com.github.fendarel.ad.AdController
import com.github.fendarel.ad.AdLogger
import com.github.fendarel.ad.BannerAd
import com.github.fendarel.ad.ILoadingDialog
import com.github.fendarel.ad.InstlAd
import com.github.fendarel.ad.NativeAd
import com.github.fendarel.ad.PlatformAdProvider
import com.github.fendarel.ad.RewardVideoAd
import com.github.fendarel.ad.SplashAd

@Suppress("unused")
class ByteDanceAdProvider : PlatformAdProvider {

    /**
     * Lateinit, so account() called before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var account: AdAccount
    private lateinit var logger: AdLogger
    /**
     * Stays 1 until initialize replaces it with the caller's weight.
     */
    private var weight = 1

    // -1: not initialized, 0: initialization failed, 1: initialized
    private var initState = -1

    override fun account(): AdAccount = account

    /**
     * Intentionally empty; all setup happens in initialize.
     */
    override fun init(context: Context?) {
    }

    override fun initialize(
        application: Application,
        controller: AdController,
        account: AdAccount,
        weight: Int,
        channel: String,
        logger: AdLogger
    ) {
        this.account = account
        this.weight = weight
        this.logger = logger
        // Multi-process support is on only when the controller returns exactly true, so a null
        // answer counts as false; debug output follows logger.enabled.
        val builder = TTAdConfig.Builder()
            .appId(account.unionAppId)
            .useTextureView(false)
            .appName(account.unionAppName)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .supportMultiProcess(controller.supportMultiProcess() == true)
            .directDownloadNetworkType()
            .debug(logger.enabled)
        // The custom controller is skipped only when IMEI and OAID are both null or empty and
        // phone-state reading is allowed. For example, imei "", oaid null and canReadPhoneState()
        // true skip it, but the same ids with canReadPhoneState() null install it.
        if (controller.getImei().isNullOrEmpty()
            && controller.getOaid().isNullOrEmpty() && controller.canReadPhoneState() == true
        ) {
            // ignore
        } else {
            // Each override asks the controller again on every call instead of caching the values
            // seen during initialize.
            builder.customController(object : TTCustomController() {
                override fun getDevImei(): String? = controller.getImei()
                override fun getDevOaid(): String? = controller.getOaid()
                override fun isCanUsePhoneState(): Boolean = controller.canReadPhoneState() == true
            })
        }
        // Setup finishes later on the SDK's callback, so initState remains -1 between this call
        // and success or fail.
        TTAdSdk.init(application, builder.build(), object : TTAdSdk.InitCallback {
            override fun success() {
                initState = 1
                logger.d("穿山甲初始化成功，name = ${account.unionAppName}，appId = ${account.unionAppId}")
            }

            override fun fail(code: Int, msg: String?) {
                initState = 0
                logger.e("穿山甲初始化失败：$msg，name = ${account.unionAppName}，appId = ${account.unionAppId}")
            }
        })
    }

    override fun weightValue(): Int = weight

    /**
     * Every type is reported as supported, though the create methods can still return null.
     */
    override fun isAdSupported(type: String): Boolean = true

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int
    ): SplashAd? {
        // Both the not-yet-initialized (-1) and failed (0) states produce null here, as in the
        // other create methods.
        return if (initState != 1) {
            null
        } else ByteDanceSplashAd(
            account,
            activity,
            container,
            height,
            logger
        )
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return if (initState != 1) {
            null
        } else ByteDanceBannerAd(
            account,
            activity,
            container,
            logger
        )
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        return if (initState != 1) {
            null
        } else ByteDanceInstlAd(
            account,
            activity,
            logger
        )
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        return if (initState != 1) {
            null
        } else ByteDanceNativeAd(
            account,
            activity,
            width,
            logger
        )
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog
    ): RewardVideoAd? {
        return if (initState != 1) {
            null
        } else ByteDanceRewardVideoAd(
            account,
            activity,
            loadDialog,
            logger
        )
    }

    /**
     * Returns -1, 0 or 1 with the meanings listed on the field.
     */
    override fun getInitState(): Int {
        return initState
    }
}
