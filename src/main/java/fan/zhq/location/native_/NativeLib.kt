/*
 * Loads native-lib on first use of the object and exposes its calls, including the server base
 * URL.
 */
package fan.zhq.location.native_

import android.content.Context

object NativeLib {
    init {
        System.loadLibrary("native-lib")
    }

    external fun initialize(context: Context): Boolean
    external fun checkAppLegality()
    external fun getServerBaseUrl(): String
    external fun getEmailPassword(): String
}
