/*
 * Host-side hooks for showing ads. Only canAdShow must be implemented; every other method returns
 * null unless overridden.
 */
package com.github.fendarel.ad

interface AdController {

    fun canAdShow(): Boolean

    fun canReadPhoneState(): Boolean? = null

    fun getImei(): String? = null

    fun canReadMacAddress(): Boolean? = null

    fun getMacAddress(): String? = null

    fun getOaid(): String? = null

    fun supportMultiProcess(): Boolean? = null
}
