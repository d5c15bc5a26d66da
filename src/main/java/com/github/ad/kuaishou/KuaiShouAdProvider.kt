/*
 * Plugs the Kuaishou ad SDK into the app's generic ad layer. initialize stores the account, weight
 * and logger, starts KsAdSDK and records the result in initState. Each create method then hands
 * out a Kuaishou ad object only when that start succeeded, and banner ads are never produced,
 * which matches isAdSupported. CustomControllerAdapter passes the AdController's answers about
 * device identifiers and permissions through to the SDK.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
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
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig

//快手广告平台
class KuaiShouAdProvider : PlatformAdProvider {

    /**
     * Does nothing, because all setup happens in initialize. initialize must run before account()
     * is called, since adAccount and adLogger are lateinit and reading them earlier throws.
     */
    override fun init(context: Context?) {
    }

    private lateinit var adAccount: AdAccount
    private var weight: Int = 1
    private lateinit var adLogger: AdLogger

    //-1：未初始化，1：初始化完成，0：初始化失败
    private var initState = -1

    override fun account(): AdAccount {
        return adAccount
    }

    override fun getInitState(): Int {
        return initState
    }

    override fun weightValue(): Int {
        return weight
    }

    override fun isAdSupported(type: String): Boolean {
        // Only the exact string "banner" is rejected, and every other type is reported as
        // supported, in step with createBannerAd always returning null.
        return type != "banner"
    }

    override fun initialize(
        application: Application,
        controller: AdController,
        account: AdAccount,
        weight: Int,
        channel: String,
        logger: AdLogger
    ) {
        adAccount = account
        this.weight = weight
        adLogger = logger

        // The app name falls back to a fixed label when the account has none, and SDK debug output
        // follows the logger's enabled flag.
        val builder = SdkConfig.Builder()
            .appId(account.unionAppId)
            .appName(account.unionAppName ?: "Android tool app")
            .showNotification(true)
            .canReadMacAddress(controller.getMacAddress().isNullOrEmpty())
            .debug(logger.enabled)
        // When no IMEI, OAID or MAC is supplied and both read permissions are granted, the SDK
        // starts without a custom controller; in every other case the adapter below is attached.
        // Either way, a true result from KsAdSDK.init sets initState to 1 and false sets it to 0.
        if (controller.getImei().isNullOrEmpty()
            && controller.getOaid().isNullOrEmpty()
            && controller.getMacAddress().isNullOrEmpty()
            && controller.canReadPhoneState() == true
            && controller.canReadMacAddress() == true
        ) {
            initState = if (KsAdSDK.init(application, builder.build())) 1 else 0
        } else {
            initState = if (KsAdSDK.init(application,
                    builder.customController(CustomControllerAdapter(controller)).build())
            ) 1 else 0
        }
        logger.d("快手联盟初始化，appid = ${account.unionAppId}")
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        // Returns null before initialize or after a failed init, so callers get no ad instead of
        // one built on an unstarted SDK.
        return if (initState == 1) KuaiShouSplashAd(adAccount, activity, container, height, adLogger)
        else null
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        return if (initState == 1) KuaiShouNativeAd(adAccount, activity, width, adLogger)
        else null
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return null
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        return if (initState == 1) KuaiShouInstlAd(adAccount, activity, adLogger)
        else null
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        return if (initState == 1) KuaiShouRewardVideoAd(adAccount, activity, loadDialog, adLogger)
        else null
    }

    /**
     * Answers the SDK's device queries from AdController. Nullable strings become empty strings,
     * and a null permission answer counts as false through the == true checks.
     */
    class CustomControllerAdapter(private val controller: AdController) : KsCustomController() {
        override fun canUsePhoneState(): Boolean {
            return controller.canReadPhoneState() == true
        }

        override fun getImei(): String {
            return controller.getImei() ?: ""
        }

        override fun getOaid(): String {
            return controller.getOaid() ?: ""
        }

        override fun canUseOaid(): Boolean {
            return controller.getOaid().isNullOrEmpty()
        }

        override fun getMacAddress(): String {
            return controller.getMacAddress() ?: ""
        }

        override fun canUseMacAddress(): Boolean {
            return controller.canReadMacAddress() == true
        }
    }
}
