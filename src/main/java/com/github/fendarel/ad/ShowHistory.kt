/*
 * Stores the last display time for each account and ad type. The data is one JSON string in the
 * default MMKV store, nested by account id and then by type.
 */
package com.github.fendarel.ad

import com.tencent.mmkv.MMKV
import org.json.JSONObject

object ShowHistory {

    /**
     * Each call reads and parses the whole record. When time is given, it writes time, re-encodes
     * the full JSON and returns time. Otherwise it returns the stored value, or 0 via optLong if
     * the value is absent.
     */
    private fun setOrPut(accountId: Int, type: String, time: Long? = null): Long {
        val value = MMKV.defaultMMKV().decodeString("_router_ad_show_history")
        val json = if (value.isNullOrEmpty()) JSONObject() else JSONObject(value)
        var accountJson = json.optJSONObject(accountId.toString())
        if (accountJson == null) {
            accountJson = JSONObject()
            json.put(accountId.toString(), accountJson)
        }
        return if (time != null) {
            accountJson.put(type, time)
            MMKV.defaultMMKV().encode("_router_ad_show_history", json.toString())
            time
        } else {
            accountJson.optLong(type)
        }
    }

    fun getDisplayTime(accountId: Int, type: String): Long {
        return setOrPut(accountId, type)
    }

    fun setDisplayTime(accountId: Int, type: String, time: Long) {
        setOrPut(accountId, type, time)
    }
}
