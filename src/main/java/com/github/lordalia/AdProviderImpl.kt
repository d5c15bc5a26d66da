/*
 * Picks one ByteDance ad account from the supplied data and starts the ByteDance SDK with it, then
 * acts as a factory for splash, interstitial, banner, native and reward-video ads. initialize must
 * run first: it stores the controller and data that every other method reads, and it resolves the
 * account once. Each create method returns null unless the controller allows ads, an account was
 * resolved, and that account has an id for the requested ad type. Each ad it creates gets this
 * provider back, so it can read the config's intervals and check canShow.
 */
package com.github.lordalia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.github.commons.util.Logger
import com.github.fendarel.AdAccount
import com.github.fendarel.AdConfig
import com.github.fendarel.AdData
import com.github.fendarel.AdProvider
import com.github.fendarel.BannerAd
import com.github.fendarel.InstlAd
import com.github.fendarel.NativeAd
import com.github.fendarel.RewardVideoAd
import com.github.fendarel.SplashAd
import com.github.widget.dialog.BaseDialog

@Route(path = "/ad/provider")
class AdProviderImpl : AdProvider {

    /**
     * This flag is only set through setSplashAdShown and read through isSplashAdShown; nothing
     * else in this class changes it.
     */
    private var splashAdShown = false

    private var adData: AdData? = null
    private var byteDanceAccount: AdAccount? = null

    private var controller: AdProvider.Controller? = null

    /**
     * This is null until initialize has stored adData.
     */
    override fun getAdConfig(): AdConfig? = adData?.config

    override fun init(context: Context?) {

    }

    /**
     * adData must be assigned before getByteDanceAccount runs, because that lookup reads adData.
     */
    override fun initialize(application: Application, controller: AdProvider.Controller, adData: AdData) {
        this.controller = controller
        this.adData = adData

        byteDanceAccount = getByteDanceAccount()

        // The SDK is initialized only when a ByteDance account was found; with no account, nothing
        // is initialized and every create method returns null.
        byteDanceAccount?.let {
            val config = TTAdConfig
                .Builder()
                .appId(it.unionAppId)
                .useTextureView(false)
                .appName(it.unionAppName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(controller.isDebugMode)
                .supportMultiProcess(false)
                .build()
            TTAdSdk.init(application, config)
            Logger.d("AdDebug", "穿山甲初始化，name = ${it.unionAppName}， appId = ${it.unionAppId}")
        }
    }

    /**
     * This is true as soon as initialize has run, even if no account was found.
     */
    override fun isInitialized(): Boolean = controller != null

    /**
     * It stays false before initialize, because the controller is still null.
     */
    override fun canShow(): Boolean = controller?.canAdShow() ?: false

    override fun isSplashAdShown(): Boolean = splashAdShown

    override fun setSplashAdShown(shown: Boolean) {
        splashAdShown = shown
    }

    override fun destroy() {

    }

    /**
     * Each create method follows the same chain of checks. An empty per-type id (here instlId) or
     * a platform other than "bytedance" gives null, even when an account exists.
     */
    override fun createInstlAd(activity: Activity): InstlAd? {
        if (!canShow()) return null
        val account = randomAccount() ?: return null
        return when {
            TextUtils.isEmpty(account.instlId) -> null
            account.platform == "bytedance" -> ByteDanceInstlAdProvider(account, this, activity)
            else -> null
        }
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        if (!canShow()) return null
        val account = randomAccount() ?: return null
        return when {
            TextUtils.isEmpty(account.splashId) -> null
            account.platform == "bytedance" -> ByteDanceSplashAdProvider(account, this, activity, container, height)
            else -> null
        }
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        if (!canShow()) return null
        val account = randomAccount() ?: return null
        return when {
            TextUtils.isEmpty(account.bannerId) -> null
            account.platform == "bytedance" -> ByteDanceBannerAdProvider(account, this, activity, container)
            else -> null
        }
    }

    override fun createNativeAd(activity: Activity, container: ViewGroup, width: Int): NativeAd? {
        if (!canShow()) return null
        val account = randomAccount() ?: return null
        return when {
            TextUtils.isEmpty(account.nativeId) -> null
            account.platform == "bytedance" -> ByteDanceNativeAdProvider(account, this, activity, container, width)
            else -> null
        }
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: BaseDialog<*>, callback: RewardVideoAd.Callback): RewardVideoAd? {
        if (!canShow()) return null
        val account = randomAccount() ?: return null
        return when {
            TextUtils.isEmpty(account.rewardId) -> null
            account.platform == "bytedance" -> ByteDanceRewardVideoAdProvider(account, this, activity, loadDialog, callback)
            else -> null
        }
    }

    /**
     * It always returns the single account resolved during initialize; no selection happens here.
     * It logs when that account is null.
     */
    private fun randomAccount(): AdAccount? {
        if (byteDanceAccount == null) Logger.d("AdDebug", "随机广告APPID：没有可用广告")
        return byteDanceAccount
    }

    // Returns the bytedance account of the first available id that refers to one
    private fun getByteDanceAccount(): AdAccount? {
        val ids = getAvailableAdIds()
        var found = false
        var foundId = 0

        for (id in ids) {
            // " 7" from "3, 7" is read as 7; an entry that is no integer, such as the empty one from
            // "3,,7", is skipped.
            val parsedId = id.trim().toIntOrNull() ?: continue
            if (adData?.accounts?.firstOrNull { it.id == parsedId && it.platform == "bytedance" } != null) {
                found = true
                foundId = parsedId
                break
            }
        }

        return when (found) {
            true -> adData?.accounts?.firstOrNull { it.id == foundId && it.platform == "bytedance" }
            false -> null
        }
    }

    /**
     * A null or empty availableAccounts gives an empty list. Otherwise the string is split on
     * commas without trimming, for example "3, 7" gives "3" and " 7".
     */
    private fun getAvailableAdIds(): List<String> = (when (adData?.config?.availableAccounts) {
        null -> ""
        else -> adData?.config?.availableAccounts
    }.let { it?.isNotEmpty() == true }).let {
        when (it) {
            false -> emptyList()
            true -> adData?.config?.availableAccounts?.split(",")
        }
    }.orEmpty()
}
