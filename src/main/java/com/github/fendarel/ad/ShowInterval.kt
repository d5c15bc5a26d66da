/*
 * Gives the show interval for each ad type and a lookup by type key.
 */
package com.github.fendarel.ad

interface ShowInterval {

    fun splash(): Int

    fun banner(): Int

    fun inst(): Int

    fun native(): Int

    fun rewardVideo(): Int

    fun getInterval(type: String): Int
}
