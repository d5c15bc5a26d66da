/*
 * Common state for every ad type: a showInterval override, an adStateListener, and lifecycle and
 * release hooks.
 */
package com.github.fendarel

abstract class BaseAd(protected val account: AdAccount) {

    /**
     * 假如配置中有此值, 以此为准
     */
    var showInterval = 0L// 毫秒

    abstract fun canShow(): Boolean

    protected abstract fun defaultShowInterval(): Long

    abstract fun onActivityStop()

    abstract fun onActivityResume()

    var adStateListener: AdStateListener? = null

    /**
     * 释放资源方法
     */
    abstract fun destroy()
}
