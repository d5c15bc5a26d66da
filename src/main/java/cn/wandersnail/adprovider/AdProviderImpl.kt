/*
 * Sends each ad request to one of two ad SDKs, picking the configured account at random.
 * initialize stores the controller and starts each SDK once, using the first account found for
 * that platform and keeping its app id. Until initialize runs, canShow is false and every create
 * method returns null. Each create method then asks randomAccount for an account and wraps it in
 * the matching ByteDance or Tencent ad class, passing itself so the ad can query canShow and the
 * config. The splash flag is plain shared state that callers set and read.
 */
package cn.wandersnail.adprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.AdConfig
import cn.wandersnail.router.AdProvider
import cn.wandersnail.router.BannerAd
import cn.wandersnail.router.InstlAd
import cn.wandersnail.router.NativeAd
import cn.wandersnail.router.RewardVideoAd
import cn.wandersnail.router.SplashAd
import cn.wandersnail.widget.dialog.BaseDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.embedapplog.AppLog
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.managers.setting.GlobalSetting

import java.util.Random

@Route(path = "/ad/provider")
class AdProviderImpl : AdProvider {
    /**
     * Set only by initialize. Its presence is what isInitialized reports, and it is the source of
     * canShow and of the ad config.
     */
    private var controller: AdProvider.Controller? = null
    /**
     * App id the Tencent SDK was started with. It stays null until initialize meets the first
     * tencent account, then stops later tencent accounts from starting the SDK again or being
     * picked.
     */
    private var tencentInitedAppId: String? = null
    /**
     * App id the ByteDance SDK was started with, filled in the same way from the first bytedance
     * account.
     */
    private var byteDanceInitedAppId: String? = null
    private var splashAdShown = false

    /**
     * Picks one entry at random from availableAccounts, a comma-separated list of account indices.
     * For example, "2,5" may give 5, and then the account with index 5 is returned only if its app
     * id equals the one its platform was started with. An empty list, a non-numeric entry (the
     * exception is swallowed and index stays -1), an index of 0 or below, or no matching account
     * all give null.
     */
    private fun randomAccount(): AdAccount? {
        // Reads getAdConfig through Kotlin property syntax, so it is null before initialize.
        val adConfig = adConfig
        val available = adConfig?.availableAccounts ?: ""
        var index = -1
        if (available.isNotEmpty()) {
            try {
                val list = available.split(",")
                index = list[Random().nextInt(list.size)].toInt()
            } catch (e: Exception) {
            }
        }
        Logger.d("AdDebug", "可用广告：${available}，随机账号索引：${index}")
        if (index > 0) {
            adConfig?.accounts?.forEach { account ->
                val idx = account.index
                if (idx != null && idx == index) {
                    // && binds tighter than ||, so this accepts a bytedance account matching
                    // byteDanceInitedAppId or a tencent account matching tencentInitedAppId. An
                    // account on any other platform never matches.
                    if (account.adPlatform == "bytedance" && account.appid == byteDanceInitedAppId || account.adPlatform == "tencent" && account.appid == tencentInitedAppId) {
                        Logger.d("AdDebug", "选中广告：${account.appid}")
                        return account
                    }
                }
            }
        }
        return null
    }

    override fun canShow(): Boolean {
        // A null controller, as before initialize, yields false rather than null.
        return controller?.canAdShow() == true
    }

    override fun getAdConfig(): AdConfig? {
        return controller?.adConfig()
    }

    override fun createBannerAd(
        activity: Activity,
        container: ViewGroup,
        eventName: String
    ): BannerAd? {
        if (!canShow()) {
            return null
        }
        var bannerAd: BannerAd? = null
        // No usable account means no ad. The when below also leaves the result null for any
        // platform other than the two handled.
        val account = randomAccount() ?: return null
        when (account.adPlatform) {
            "bytedance" -> {
                bannerAd = ByteDanceBannerAdProvider(account, this, activity, container, eventName)
            }
            "tencent" -> {
                bannerAd = TencentBannerAdProvider(account, this, activity, container, eventName)
            }
        }
        return bannerAd
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (!canShow()) {
            return null
        }
        var instlAd: InstlAd? = null
        // Same pattern as the banner: the gate, then a random account, then the platform-specific
        // wrapper.
        val account = randomAccount() ?: return null
        when (account.adPlatform) {
            "bytedance" -> {
                instlAd = ByteDanceInstlAdProvider(account, this, activity)
            }
            "tencent" -> {
                instlAd = TencentInstlAdProvider(account, this, activity)
            }
        }
        return instlAd
    }

    override fun createNativeAd(
        activity: Activity,
        container: ViewGroup,
        width: Int,
        eventName: String
    ): NativeAd? {
        if (!canShow()) {
            return null
        }
        var nativeAd: NativeAd? = null
        val account = randomAccount() ?: return null
        when (account.adPlatform) {
            "bytedance" -> {
                nativeAd = ByteDanceNativeAdProvider(
                    account, this, activity, container, width, eventName
                )
            }
            "tencent" -> {
                nativeAd = TencentNativeAdProvider(
                    account, this, activity, container, width, eventName
                )
            }
        }
        return nativeAd
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: BaseDialog<*>,
        eventName: String,
        callback: RewardVideoAd.Callback
    ): RewardVideoAd? {
        if (!canShow()) {
            return null
        }
        var rewardAd: RewardVideoAd? = null
        val account = randomAccount() ?: return null
        when (account.adPlatform) {
            "bytedance" -> {
                rewardAd = ByteDanceRewardVideoAdProvider(
                    account, this, activity, loadDialog, eventName, callback
                )
            }
            "tencent" -> {
                rewardAd = TencentRewardVideoAdProvider(
                    account, this, activity, loadDialog, eventName, callback
                )
            }
        }
        return rewardAd
    }

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int
    ): SplashAd? {
        if (!canShow()) {
            return null
        }
        var splashAd: SplashAd? = null
        val account = randomAccount() ?: return null
        when (account.adPlatform) {
            "bytedance" -> {
                splashAd = ByteDanceSplashAdProvider(account, this, activity, container, height)
            }
            "tencent" -> {
                splashAd = TencentSplashAdProvider(account, this, activity, container, height)
            }
        }
        return splashAd
    }

    override fun isInitialized(): Boolean {
        return controller != null
    }

    override fun isSplashAdShown(): Boolean {
        return splashAdShown
    }

    /**
     * Only stores the flag; within this class it is read only by isSplashAdShown.
     */
    override fun setSplashAdShown(shown: Boolean) {
        splashAdShown = shown
    }

    override fun init(context: Context?) {

    }

    /**
     * Accounts are handled in list order, so the first account of each platform decides that SDK's
     * app id. Any later account of the same platform is skipped here and is also never selected by
     * randomAccount.
     */
    override fun initialize(application: Application, controller: AdProvider.Controller) {
        this.controller = controller
        controller.adConfig().accounts?.forEach { account ->
            when (account.adPlatform) {
                "bytedance" -> {
                    if (byteDanceInitedAppId == null) {
                        byteDanceInitedAppId = account.appid
                        // The controller's debug mode drives both the SDK's debug output and
                        // AppLog logging below.
                        TTAdSdk.init(
                            application,
                            TTAdConfig.Builder()
                                .appId(account.appid) //必须，穿山甲平台上注册应用的id
                                .useTextureView(false) //默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
                                .appName(account.appName) //必须，穿山甲平台上注册的应用名称
                                .titleBarTheme(1)
                                //推荐：允许sdk展示通知栏提示,若穿山甲SDK的下载模块展示通知栏的推荐使用/否则不推荐
                                .allowShowNotify(true)
                                .debug(controller.isDebugMode) //测试阶段打开，可以通过日志排查问题
                                //允许直接下载的网络状态集合
                                .directDownloadNetworkType(4, 5, 3)
                                .supportMultiProcess(false) //是否支持多进程，true支持。若无需支持多进程，调用时传false。避免资源浪费
                                .build()
                        )
                        AppLog.setEnableLog(controller.isDebugMode)
                        Logger.d("AdDebug", "穿山甲初始化，name = ${account.accountName}")
                    }
                }
                "tencent" -> {
                    if (tencentInitedAppId == null) {
                        tencentInitedAppId = account.appid
                        GDTADManager.getInstance().initWith(application, account.appid)
                        // Maps the app's channel name to a numeric code for the Tencent SDK; any
                        // name not listed falls to 999.
                        val channel = when (controller.appChannel()) {
                            "tencent" -> 9
                            "huawei" -> 8
                            "xiaomi" -> 10
                            "vivo" -> 7
                            "baidu" -> 12
                            else -> 999
                        }
                        GlobalSetting.setChannel(channel)
                        Logger.d("AdDebug", "优量汇初始化，name = ${account.appid}")
                    }
                }
            }
        }
    }

    override fun destroy() {

    }
}
