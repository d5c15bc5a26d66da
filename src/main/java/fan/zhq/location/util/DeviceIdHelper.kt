/*
 * Obtains device identifiers: the IMEI straight from TelephonyManager, and the OAID asynchronously
 * through the mdid SDK, falling back to the DeviceID library when mdid is absent, unsupported or
 * returns nothing. Both OAID paths deliver their result to a callback that writes it into
 * SharedPreferences under one key. getOaid starts a request and then returns whatever is stored at
 * that moment, so a freshly obtained value is seen only by a later call.
 */
package fan.zhq.location.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.telephony.TelephonyManager
import lib.common.android.util.LogUtil
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.github.commons.base.AppManager
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

object DeviceIdHelper {
    private const val TAG = "SysInfoUtil"
    /**
     * The single key that both saveOaid and OaidCallback write, and that getOaid reads.
     */
    private const val OAID_KEY = "nvvlocation_sp_oaid"

    /**
     * This is the mdid callback. A null supplier, an unsupported device or an empty OAID hands off
     * to the DeviceID fallback instead of storing anything.
     */
    private fun saveOaid(sp: SharedPreferences, context: Context, supplier: IdSupplier?) {
        if (supplier == null || !supplier.isSupported || supplier.oaid.isNullOrEmpty()) {
            requestOaidFallback(context)
        } else {
            LogUtil.d(TAG, "OAID获取成功(mdid)，oaid = ${supplier.oaid}，aaid = ${supplier.aaid}，vaid = ${supplier.vaid}")
            // apply writes asynchronously, so the value may not yet be on disk when this returns.
            sp.edit().putString(OAID_KEY, supplier.oaid).apply()
        }
    }

    private fun requestOaidFallback(context: Context) {
        try {
            // The class lookup throws first if that library is absent, so the Throwable is caught
            // before DeviceID.getOAID is reached.
            Class.forName("com.github.gzuliyujiang.oaid.DeviceID")
            DeviceID.getOAID(context, OaidCallback(context))
        } catch (t: Throwable) {
            LogUtil.error(TAG, "OAID获取失败(Android_CN_OAID)：未依赖")
        }
    }

    private fun getSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("mymkmp_sp", Context.MODE_PRIVATE)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context = AppManager.getInstance().context): String? {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tm.imei
            } else {
                tm.deviceId
            }
        } catch (e: Throwable) {
            null
        }
    }

    fun getOaid(context: Context = AppManager.getInstance().context): String? {
        val sharedPrefs = getSharedPrefs(context)
        try {
            // Throws ClassNotFoundException when the mdid SDK is absent, sending control to the
            // catch and the fallback.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper")
            MdidSdkHelper.InitSdk(context, true) { supplier: IdSupplier? ->
                saveOaid(sharedPrefs, context, supplier)
            }
        } catch (t: Throwable) {
            LogUtil.error(TAG, "OAID获取失败(mdid)：${t.message ?: t.javaClass.name}")
            requestOaidFallback(context)
        }
        // Returns null until some callback has stored a value. A value stored by an earlier run is
        // returned even while the new request is still pending.
        return sharedPrefs.getString(OAID_KEY, null)
    }

    /**
     * Null or empty results are ignored, so any previously stored OAID is kept.
     */
    class OaidCallback(private val context: Context) : IGetter {
        override fun onOAIDGetComplete(oaid: String?) {
            if (!oaid.isNullOrEmpty()) {
                getSharedPrefs(context).edit().putString(OAID_KEY, oaid).apply()
                LogUtil.d(TAG, "OAID获取成功(Android_CN_OAID)，oaid = $oaid")
            }
        }

        override fun onOAIDGetError(e: java.lang.Exception?) {
            LogUtil.error(TAG, "OAID获取失败(Android_CN_OAID)：${e?.message ?: e?.javaClass?.name}")
        }
    }
}
