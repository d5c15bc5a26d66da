/*
 * Gates the debug and error logging of the ad classes on the flag that AdProvider builds it from.
 */
package com.github.fendarel.ad

import android.util.Log

/**
 * Logs under the tag "AdDebug", only when enabled.
 */
class AdLogger(val enabled: Boolean) {

    fun d(msg: String) {
        if (enabled) Log.d("AdDebug", msg)
    }

    fun e(msg: String) {
        if (enabled) Log.e("AdDebug", msg)
    }
}
