/*
 * Decides which platform serves each ad request and chains to the next platform on failure. The
 * constructor turns the config into a weight-sorted list of initialised providers, and that list
 * is only read afterwards. ready keeps the providers that are initialised, support the type and
 * hold a code id. waterfall also drops the platforms shown too recently and walks the remaining
 * ones one at a time. Each public loadAndShow method supplies a factory, a start step that ties
 * the ad's failure callback to the next platform, and a final callback for when no ad is left.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.github.ad.bytedance.ByteDanceAdProvider
import com.github.ad.kuaishou.KuaiShouAdProvider

/**
 * Dispatches each ad request over the platforms. One platform provider is initialised per
 * platform, with the first account of that platform listed in config.availableAccounts (comma
 * separated account ids). Its weight comes from config.adPlatformRatio ("platform:weight" pairs,
 * comma separated, default 1); requests try the platforms by descending weight and fall through
 * to the next one when an ad fails. Types: "splash", "inst", "banner", "native", "reward_video".
 */
class AdProvider(
    application: Application,
    private val controller: AdController,
    adData: AdData,
    channel: String,
    debug: Boolean
) {
    /**
     * A missing config falls back to a default-constructed AdConfig.
     */
    private val config = adData.config ?: AdConfig()
    private val providers = ArrayList<PlatformAdProvider>()

    init {
        val logger = AdLogger(debug)
        // For example, "x:3, y:1,z" gives {x=3, y=1}: an entry without a numeric weight is
        // dropped, and a repeated platform keeps its last weight.
        val weights = config.adPlatformRatio?.split(",")?.mapNotNull { pair ->
            val parts = pair.split(":")
            parts.getOrNull(1)?.trim()?.toIntOrNull()?.let { parts[0].trim() to it }
        }.orEmpty().toMap()
        // Platforms that already have a provider, so a later account of the same platform is
        // skipped.
        val platforms = HashSet<String>()
        config.availableAccounts?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.forEach { id ->
            val account = adData.accounts?.firstOrNull { it.id == id } ?: return@forEach
            // add returns false for a platform seen before; an account with no platform is skipped
            // as well.
            if (!platforms.add(account.platform ?: return@forEach)) return@forEach
            val provider: PlatformAdProvider = when (account.platform) {
                "bytedance" -> ByteDanceAdProvider()
                "kuaishou" -> KuaiShouAdProvider()
                else -> return@forEach
            }
            provider.init(application)
            provider.initialize(application, controller, account, weights[account.platform] ?: 1, channel, logger)
            providers.add(provider)
        }
        // The sort is stable, so platforms of equal weight keep their order from
        // availableAccounts.
        providers.sortByDescending { it.weightValue() }
    }

    /**
     * Only index 0 of each type is consulted; an unknown type gives null, so ready excludes every
     * provider for it.
     */
    private fun codeId(account: AdAccount, type: String): String? = when (type) {
        "splash" -> account.getSplashCodeId(0)
        "inst" -> account.getInstlCodeId(0)
        "banner" -> account.getBannerCodeId(0)
        "native" -> account.getNativeCodeId(0)
        "reward_video" -> account.getRewardVideoCodeId(0)
        else -> null
    }

    private fun ready(type: String) = providers.filter {
        it.getInitState() == 1 && it.isAdSupported(type) && !codeId(it.account(), type).isNullOrEmpty()
    }

    /**
     * True when at least one platform could be tried; it ignores controller.canAdShow and the show
     * interval.
     */
    fun isCodeIdExists(type: String): Boolean = ready(type).isNotEmpty()

    /**
     * Tries each eligible platform in turn: start gets the created ad and the step to the next
     * platform; noAd runs when none is left.
     */
    private fun <T : BaseAd> waterfall(
        type: String, force: Boolean, timeout: Int, create: (PlatformAdProvider) -> T?,
        start: (T, () -> Unit) -> Unit, noAd: () -> Unit
    ) {
        // For example, with an interval of 30000, a platform shown 20000 ms ago is skipped unless
        // force is set; the check is made per account id and type.
        val now = System.currentTimeMillis()
        // When the controller forbids ads, no platform is tried and noAd runs at once.
        val candidates = if (!controller.canAdShow()) emptyList() else ready(type).filter {
            force || now - ShowHistory.getDisplayTime(it.account().id, type) >= config.getInterval(type)
        }
        // One iterator is shared by every call of next, so each platform is tried at most once per
        // request.
        val iterator = candidates.iterator()
        fun next() {
            while (iterator.hasNext()) {
                // A provider whose factory returns null is skipped at once.
                val ad = create(iterator.next()) ?: continue
                ad.loadTimeout = timeout.toLong()
                // start must make the given step run when the ad fails; returning here leaves the
                // rest of the list to that step.
                start(ad) { next() }
                return
            }
            // Reached when the list runs out, including when it was empty to begin with.
            noAd()
        }
        next()
    }

    /**
     * Forwards the ad's events to listener; a load failure moves on to the next platform instead.
     */
    private class FallThrough(private val listener: AdStateListener?, private val next: () -> Unit) : AdStateListener {
        override fun onLoad() {
            listener?.onLoad()
        }

        /**
         * The failure is not forwarded; the caller learns of it only through the method's no-ad
         * callback.
         */
        override fun onLoadFail() = next()

        override fun onShow() {
            listener?.onShow()
        }

        override fun onClicked() {
            listener?.onClicked()
        }

        override fun onDismiss() {
            listener?.onDismiss()
        }
    }

    /**
     * With no ad, callback.onLoadFail(null).
     */
    fun loadAndShowRewardVideoAd(
        activity: Activity, loadingDialog: ILoadingDialog, vertical: Boolean, force: Boolean,
        timeout: Int, callback: RewardVideoAd.Callback
    ) {
        waterfall("reward_video", force, timeout, { it.createRewardVideoAd(activity, loadingDialog) }, { ad, next ->
            ad.callback = object : RewardVideoAd.Callback {
                // The failed ad is destroyed before the next platform is tried; a null ad just
                // moves on.
                override fun onLoadFail(ad: RewardVideoAd?) {
                    ad?.destroy()
                    next()
                }

                override fun onAbort(ad: RewardVideoAd) = callback.onAbort(ad)

                override fun onFinish(ad: RewardVideoAd) = callback.onFinish(ad)
            }
            ad.loadAndShow(vertical)
        }, { callback.onLoadFail(null) })
    }

    /**
     * onAdLoad gets each splash ad before it loads; onFinish runs once, when the flow ends
     * whichever way.
     */
    fun loadAndShowSplashAd(
        activity: Activity, container: ViewGroup, height: Int, force: Boolean, timeout: Int,
        onAdLoad: (AdBean<SplashAd>) -> Unit, onFinish: () -> Unit
    ) {
        waterfall("splash", force, timeout, { it.createSplashAd(activity, container, height) }, { ad, next ->
            onAdLoad(AdBean(ad))
            // Splash results come back as a success flag rather than through adStateListener, so
            // no FallThrough is used here.
            ad.show { success -> if (success) onFinish() else next() }
        }, onFinish)
    }

    /**
     * With no ad, callback.onLoadFail().
     */
    fun loadAndShowInstlAd(
        activity: Activity, fullScreen: Boolean, vertical: Boolean, force: Boolean, loadTimeout: Int,
        onAdLoad: (AdBean<InstlAd>) -> Unit, callback: AdStateListener?
    ) {
        waterfall("inst", force, loadTimeout, { it.createInstlAd(activity) }, { ad, next ->
            ad.adStateListener = FallThrough(callback, next)
            onAdLoad(AdBean(ad))
            ad.show(fullScreen, vertical)
        }, { callback?.onLoadFail() })
    }

    /**
     * With no ad, listener.onLoadFail().
     */
    fun loadAndShowBannerAd(
        activity: Activity, container: ViewGroup, force: Boolean, loadTimeout: Int,
        onAdLoad: (AdBean<BannerAd>) -> Unit, listener: AdStateListener?
    ) {
        waterfall("banner", force, loadTimeout, { it.createBannerAd(activity, container) }, { ad, next ->
            ad.adStateListener = FallThrough(listener, next)
            onAdLoad(AdBean(ad))
            ad.load()
        }, { listener?.onLoadFail() })
    }

    /**
     * listener hears onFail only when no platform is left.
     */
    fun loadAndShowNativeAd(
        activity: Activity, width: Int, force: Boolean, count: Int, loadTimeout: Int,
        onAdLoad: (AdBean<NativeAd>) -> Unit, listener: NativeAd.Listener?
    ) {
        waterfall("native", force, loadTimeout, { it.createNativeAd(activity, width) }, { ad, next ->
            ad.adStateListener = FallThrough(null, next)
            ad.listener = listener?.let {
                // A delegate that swallows onFail for each attempt and passes every other call to
                // the caller's listener.
                object : NativeAd.Listener by it {
                    override fun onFail() {}
                }
            }
            onAdLoad(AdBean(ad))
            ad.load(count)
        }, { listener?.onFail() })
    }
}
