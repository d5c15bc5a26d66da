/*
 * Service contract, registered as an ARouter IProvider, for an ad platform. It is initialized once
 * with a Controller and then creates banner, interstitial, native, reward-video and splash ads,
 * each as a nullable result.
 */
package cn.wandersnail.router

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import cn.wandersnail.widget.dialog.BaseDialog

import com.alibaba.android.arouter.facade.template.IProvider

interface AdProvider : IProvider {
    /**
     * The host-app side passed to initialize. It supplies the configuration, a debug flag, the
     * phone-state permission status, a canAdShow gate and the channel name.
     */
    interface Controller {
        fun adConfig(): AdConfig
        fun isDebugMode(): Boolean
        fun hasReadPhoneStatePermission(): Boolean
        fun canAdShow(): Boolean
        fun appChannel(): String
    }

    /**
     * The Tencent providers read showInterval from here and fall back to their own defaults when
     * it is null.
     */
    val adConfig: AdConfig?
    var isSplashAdShown: Boolean
    val isInitialized: Boolean
    fun initialize(application: Application, controller: Controller)
    fun createBannerAd(activity: Activity, container: ViewGroup, eventName: String): BannerAd?
    fun createInstlAd(activity: Activity): InstlAd?
    fun createNativeAd(activity: Activity, container: ViewGroup, width: Int, eventName: String): NativeAd?
    fun createRewardVideoAd(activity: Activity, loadDialog: BaseDialog<*>, eventName: String, callback: RewardVideoAd.Callback): RewardVideoAd?
    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd?
    fun canShow(): Boolean
    fun destroy()

    companion object {
        const val AD_PLATFORM_BYTEDANCE = "bytedance"
        const val AD_PLATFORM_TENCENT = "tencent"
        // MMKV keys that hold last-show times in milliseconds. The splash key is written here, and
        // the banner, native and interstitial keys are read by those ad bases.
        const val MMKV_KEY_SPLASH_AD_LAST_SHOW_MILLIS = "splash_ad_last_show_millis"
        const val MMKV_KEY_NATIVE_AD_LAST_SHOW_MILLIS = "native_ad_last_show_millis"
        const val MMKV_KEY_LAST_BANNER_AD_SHOWING_MILLIS = "last_banner_ad_showing_millis"
        const val MMKV_KEY_INTERSTITIAL_AD_LAST_SHOW_MILLIS = "interstitial_ad_last_show_millis"
        const val MMKV_KEY_LAST_PLAY_VIDEO_AD_TIME = "last_play_video_ad_time"
        // Umeng event IDs, sent with a label that names the ad or event.
        const val UMENG_EVENT_KEY_AD_CLICK = "ad_click"
        const val UMENG_EVENT_KEY_AD_SHOW = "ad_show"
    }
}
