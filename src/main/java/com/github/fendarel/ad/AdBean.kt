package com.github.fendarel.ad

/**
 * Hands a created ad to the caller, so that it can forward lifecycle calls and destroy it.
 */
class AdBean<T>(val ad: T)
