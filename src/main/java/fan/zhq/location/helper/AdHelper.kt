/*
 * Gives one entry point for each ad type over the application-wide ad provider. Each type has an
 * availability check that asks the provider whether a code id exists under a fixed key, and a
 * load-and-show call that passes its arguments on to the provider. Every call reads
 * MyApplication.instance.adProvider again, so the result depends on whatever provider is set at
 * that moment. When no provider is set, each loader ends at once through the failure or completion
 * path its caller gave, so the caller can go on without an ad.
 */
package fan.zhq.location.helper

import android.app.Activity
import android.view.ViewGroup
import com.github.fendarel.ad.AdBean
import com.github.fendarel.ad.AdStateListener
import com.github.fendarel.ad.BannerAd
import com.github.fendarel.ad.ILoadingDialog
import com.github.fendarel.ad.InstlAd
import com.github.fendarel.ad.NativeAd
import com.github.fendarel.ad.RewardVideoAd
import com.github.fendarel.ad.SplashAd
import fan.zhq.location.MyApplication

/**
 * 广告辅助工具类
 */
object AdHelper {

    // 激励视频
    fun isRewardVideoAvailable(): Boolean {
        val provider = MyApplication.instance.adProvider
        // False whenever no provider is set, even before asking about the "reward_video" code id.
        return provider != null && provider.isCodeIdExists("reward_video")
    }

    fun loadRewardVideoAd(
        activity: Activity, loadingDialog: ILoadingDialog,
        vertical: Boolean, force: Boolean,
        callback: (abort: Boolean) -> Unit
    ) {
        // With no provider the caller gets abort=false. This is the same value a finished video or
        // a failed load produces.
        if (MyApplication.instance.adProvider == null) {
            callback(false)
            return
        }
        val provider = MyApplication.instance.adProvider!!
        // A fixed 10000 goes to the provider next to the caller's flags. Every outcome comes back
        // through RewardCallback, which turns it into the abort flag.
        provider.loadAndShowRewardVideoAd(activity, loadingDialog, vertical, force, 10000, RewardCallback(callback))
    }

    /**
     * Reduces the three provider outcomes to one boolean: true only when the user closed the video
     * early. Each handler tells the caller first and only then destroys the ad.
     */
    private class RewardCallback(private val callback: (abort: Boolean) -> Unit) : RewardVideoAd.Callback {

        //1. 用户提前关闭了视频
        override fun onAbort(ad: RewardVideoAd) {
            callback(true)
            ad.destroy()
        }

        //2. 成功看完了视频
        override fun onFinish(ad: RewardVideoAd) {
            callback(false)
            ad.destroy()
        }

        /**
         * The ad can be null when loading failed, so it is destroyed only if present. The caller
         * still gets false.
         */
        override fun onLoadFail(ad: RewardVideoAd?) {
            callback(false)
            ad?.destroy()
        }
    }


    // 开屏广告
    fun isSplashAvailable(): Boolean {
        val provider = MyApplication.instance.adProvider
        return provider != null && provider.isCodeIdExists("splash")
    }

    fun loadSplashAd(
        activity: Activity, container: ViewGroup, height: Int,
        force: Boolean, timeout: Int,
        onAdLoad: (AdBean<SplashAd>) -> Unit, onFinish: () -> Unit
    ) {
        val provider = MyApplication.instance.adProvider
        if (provider == null) {
            // Without a provider onFinish runs directly, so the splash flow moves on and onAdLoad
            // is never called.
            onFinish()
            return
        }
        provider.loadAndShowSplashAd(activity, container, height, force, timeout, onAdLoad, onFinish)
    }


    // 插屏广告
    fun isInstlAvailable(): Boolean {
        val provider = MyApplication.instance.adProvider
        return provider != null && provider.isCodeIdExists("inst")
    }

    fun loadInstlAd(
        activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int,
        onAdLoad: (AdBean<InstlAd>) -> Unit, callback: AdStateListener? = null
    ) {
        val provider = MyApplication.instance.adProvider
        if (provider == null) {
            // The listener is optional. With no provider and no listener this call ends without
            // notifying anyone.
            callback?.onLoadFail()
            return
        }
        provider.loadAndShowInstlAd(activity, fullScreen, vertical, force, loadTimeout, onAdLoad, callback)
    }


    // Banner广告
    fun isBannerAvailable(): Boolean {
        val provider = MyApplication.instance.adProvider
        return provider != null && provider.isCodeIdExists("banner")
    }

    fun loadBannerAd(
        activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int,
        onAdLoad: (AdBean<BannerAd>) -> Unit, listener: AdStateListener? = null
    ) {
        val provider = MyApplication.instance.adProvider
        if (provider == null) {
            // As with interstitials, only onLoadFail can fire here, and onAdLoad is never called.
            listener?.onLoadFail()
            return
        }
        provider.loadAndShowBannerAd(activity, container, force, loadTimeout, onAdLoad, listener)
    }


    // 信息流广告
    fun isNativeAvailable(): Boolean {
        val provider = MyApplication.instance.adProvider
        return provider != null && provider.isCodeIdExists("native")
    }

    fun loadNativeAd(
        activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int,
        onAdLoad: (AdBean<NativeAd>) -> Unit, listener: NativeAd.Listener? = null
    ) {
        val provider = MyApplication.instance.adProvider
        if (provider == null) {
            // Native ads report failure through their own listener type, so this calls onFail
            // rather than onLoadFail.
            listener?.onFail()
            return
        }
        // The provider receives width, count and loadTimeout unchanged.
        provider.loadAndShowNativeAd(activity, width, force, count, loadTimeout, onAdLoad, listener)
    }


}
