/*
 * Common base for each ad kind. showInterval 0 means defaultShowInterval is used, and a negative
 * value makes BannerAd, InstlAd and NativeAd skip the interval and canShow checks.
 */
package cn.wandersnail.router

abstract class BaseAd(protected val account: AdAccount) {
    protected abstract fun defaultShowInterval(): Long
    
    /**
     * 展示时间的间隔
     */
    var showInterval: Long = 0
    
    abstract fun pause()
    abstract fun resume()
    abstract fun destroy()
    abstract fun canShow(): Boolean
}
