/*
 * Holds app settings read from a JSON string cached in MMKV, plus a built-in ad configuration.
 * saveConfig stores the string. load reads it back, passes it to ConfigJson.parse to fill this
 * object's fields, then initializes the application's ad provider if one exists and is not yet
 * initialized. Any exception in that step deletes the cached string. getDefaultConfig builds its
 * AdConfig without reading the cache.
 */
package fan.zhq.location.entity

import lib.common.android.util.LogUtil
import cn.wandersnail.router.AdAccount
import cn.wandersnail.router.AdConfig
import cn.wandersnail.router.AdShowInterval
import com.tencent.mmkv.MMKV
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.Notice
import fan.zhq.location.data.entity.RecommendApp
import fan.zhq.location.data.entity.TextBanner
import fan.zhq.location.h.ConfigJson

class NetInfo {
    /**
     * These defaults stay in place when no config is cached.
     */
    var canShowAd = true
    var available = false
    var notice: Notice? = null
    var recommendApps: List<RecommendApp>? = null
    var textBanners: List<TextBanner>? = null
    var adConfig: AdConfig? = null

    companion object {
        private const val MMKV_KEY_APP_CONFIG = "app_config"
    }

    /**
     * Intervals per ad type. 30 * 60_000L is 1,800,000, which is thirty minutes if read as
     * milliseconds. Native and reward video are kept at 0.
     */
    private fun defaultAdShowInterval(): AdShowInterval {
        return AdShowInterval().apply {
            this.banner = 90_000L
            this.instl = 30 * 60_000L
            this.native = 0L
            this.rewardVideo = 0L
            this.splash = 120_000L
        }
    }

    /**
     * Builds a new AdConfig on each call. It holds two accounts, index 1 and index 2, each with
     * only splash and reward video position ids set, plus the default intervals.
     */
    fun getDefaultConfig(): cn.wandersnail.router.AdConfig {
        return AdConfig().apply {
            val accountList = mutableListOf<AdAccount>()
            accountList.add(AdAccount().also {
                it.index = 1  // 字节跳动
                it.posids = AdAccount.PosIds()
                it.adPlatform = "bytedance"
                it.appid = "YOUR_BYTEDANCE_APP_ID"
                it.appName = "手机定位专家_android"
                it.posids!!.splash = "YOUR_BYTEDANCE_SPLASH_POS_ID"
                it.posids!!.rewardVideo = "YOUR_BYTEDANCE_REWARD_VIDEO_POS_ID"
                it.posids!!.native = ""
                it.posids!!.instl = ""
                it.posids!!.banner = ""
            })
            accountList.add(AdAccount().also {
                it.index = 2  // 腾讯
                it.posids = AdAccount.PosIds()
                it.adPlatform = "tencent"
                it.appid = "YOUR_TENCENT_APP_ID"
                it.posids!!.splash = "YOUR_TENCENT_SPLASH_POS_ID"
                it.posids!!.rewardVideo = "YOUR_TENCENT_REWARD_VIDEO_POS_ID"
                it.posids!!.native = ""
                it.posids!!.instl = ""
                it.posids!!.banner = ""
            })

            this.accounts = accountList
            showInterval = defaultAdShowInterval()
            availableAccounts = "1,1,1,2"
        }
    }

    fun load() {
        val json = MMKV.defaultMMKV().decodeString(MMKV_KEY_APP_CONFIG)
        if (json != null) {
            try {
                ConfigJson.parse(this, json)
                val application = MyApplication.instance
                
                // 自动初始化广告SDK
                val adProvider = application.adProvider
                if (adProvider != null && !adProvider.isInitialized()) {
                    adProvider.initialize(application, application)
                }
            } catch (e: Exception) {
                LogUtil.d("AdDebug", "配置解析失败: ${e.message}")
                // 配置解析失败时删除缓存的配置
                MMKV.defaultMMKV().remove(MMKV_KEY_APP_CONFIG)
            }
        }
    }

    fun saveConfig(data: String) {
        MMKV.defaultMMKV().encode(MMKV_KEY_APP_CONFIG, data)
        val application = MyApplication.instance
        
        // 确保广告SDK已初始化
        val adProvider = application.adProvider
        if (adProvider != null && !adProvider.isInitialized()) {
            // The saved string is parsed here only when the provider is not yet initialized.
            // Otherwise it takes effect on a later load().
            load() // 重新加载以初始化广告SDK
        }
    }
}
