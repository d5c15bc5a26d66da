/*
 * Contract for an ad backend that is registered as an ARouter provider. It is initialized once
 * with the application, a host Controller and remote AdData. After that, each create method builds
 * an ad object for one placement, and any of them may return null. The companion holds a platform
 * name and the MMKV keys under which the ad classes keep their last-show times.
 */
package com.github.fendarel

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider
import com.github.widget.dialog.BaseDialog

interface AdProvider : IProvider {

    /**
     * Host-side hooks the provider can query for channel, debug mode, display permission and
     * phone-state permission.
     */
    interface Controller {

        fun appChannel(): String

        fun isDebugMode(): Boolean

        fun canAdShow(): Boolean

        fun hasReadPhoneStatePermission(): Boolean
    }

    fun initialize(app: Application, controller: Controller, remoteData: AdData)

    fun isInitialized(): Boolean

    val adConfig: AdConfig?

    fun canShow(): Boolean

    fun createSplashAd(activity: Activity, container: ViewGroup, bottomViewHeight: Int): SplashAd?

    fun createNativeAd(activity: Activity, container: ViewGroup, adWidth: Int): NativeAd?

    fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd?

    fun createInstlAd(activity: Activity): InstlAd?

    fun createRewardVideoAd(activity: Activity, loadDialog: BaseDialog<*>, callback: RewardVideoAd.Callback): RewardVideoAd?

    var isSplashAdShown: Boolean

    fun destroy()

    companion object {
        const val AD_PLATFORM_BYTEDANCE = "bytedance"
        // The splash, native, interstitial, video and banner ad classes read these keys. MMKV
        // decodeLong returns 0 for an unset key, so the first interval check passes as soon as any
        // time has elapsed.
        const val MMKV_KEY_SPLASH_AD_LAST_SHOW_MILLIS = "splash_ad_last_show_millis"
        const val MMKV_KEY_NATIVE_AD_LAST_SHOW_MILLIS = "native_ad_last_show_millis"
        const val MMKV_KEY_INTERSTITIAL_AD_LAST_SHOW_MILLIS = "interstitial_ad_last_show_millis"
        const val MMKV_KEY_LAST_PLAY_VIDEO_AD_TIME = "last_play_video_ad_time"
        const val MMKV_KEY_LAST_BANNER_AD_SHOWING_MILLIS = "last_banner_ad_showing_millis"
    }
}
