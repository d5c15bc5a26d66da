/*
 * Contract that each ad platform implements for AdProvider. A provider is set up by init and then
 * initialize, with an account and a weight. AdProvider then sorts the providers by weightValue,
 * filters them by getInitState, isAdSupported and the account's code ids, and calls a create
 * method to build one ad per attempt.
 */
package com.github.fendarel.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

/**
 * One ad platform, initialised with one account. Every factory returns null until getInitState()
 * is 1.
 */
interface PlatformAdProvider {

    fun init(context: Context?)

    fun account(): AdAccount

    fun initialize(
        application: Application,
        controller: AdController,
        account: AdAccount,
        weight: Int,
        channel: String,
        logger: AdLogger
    )

    /**
     * AdProvider sorts providers by this value, highest first.
     */
    fun weightValue(): Int

    fun isAdSupported(type: String): Boolean

    fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd?

    fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd?

    fun createInstlAd(activity: Activity): InstlAd?

    fun createNativeAd(activity: Activity, width: Int): NativeAd?

    fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd?

    /**
     * -1: not initialised, 0: initialisation failed, 1: ready.
     */
    fun getInitState(): Int
}
