/*
 * Holds per-app ad settings and resolves the show interval for each ad type. A configured value is
 * used when set, and DefaultShowInterval is used when it is null. getInterval maps a type string
 * to the matching method.
 */
package com.github.fendarel.ad

class AdConfig : ShowInterval {

    var dispatchMode: String? = "waterfalls"
    var adPlatformRatio: String? = null
    var availableAccounts: String? = null

    var appId: String? = null
    var splashInterval: Int? = null
    var instlInterval: Int? = null
    var bannerInterval: Int? = null
    var nativeInterval: Int? = null
    var rewardInterval: Int? = null

    private val defaultShowInterval = DefaultShowInterval()

    /**
     * For example, when splashInterval is unset, this returns 3 * 60 * 1000 = 180000 from the
     * defaults.
     */
    override fun splash(): Int {
        return splashInterval ?: defaultShowInterval.splash()
    }

    override fun banner(): Int {
        return bannerInterval ?: defaultShowInterval.banner()
    }

    override fun inst(): Int {
        return instlInterval ?: defaultShowInterval.inst()
    }

    override fun native(): Int {
        return nativeInterval ?: defaultShowInterval.native()
    }

    override fun rewardVideo(): Int {
        return rewardInterval ?: defaultShowInterval.rewardVideo()
    }

    /**
     * These keys match the type strings the ad base classes write to ShowHistory. An unknown key
     * returns 0, not a default.
     */
    override fun getInterval(type: String): Int {
        return when (type) {
            "splash" -> splash()
            "inst" -> inst()
            "reward_video" -> rewardVideo()
            "banner" -> banner()
            "native" -> native()
            else -> 0
        }
    }
}
