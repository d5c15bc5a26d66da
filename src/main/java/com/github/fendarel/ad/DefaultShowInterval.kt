/*
 * Fixed fallback intervals that AdConfig uses when it has no value: 3 * 60 * 1000 for splash,
 * banner and reward video, 5 * 60 * 1000 for interstitial, and 60 * 1000 for native.
 */
package com.github.fendarel.ad

class DefaultShowInterval : ShowInterval {

    override fun splash(): Int {
        return 3 * 60 * 1000
    }

    override fun banner(): Int {
        return 3 * 60 * 1000
    }

    override fun inst(): Int {
        return 5 * 60 * 1000
    }

    override fun native(): Int {
        return 60 * 1000
    }

    override fun rewardVideo(): Int {
        return 3 * 60 * 1000
    }

    /**
     * Unknown type keys return 0.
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
