/*
 * Wraps every call this app makes to its backend server and handles what comes back. Each request
 * builder starts from a fresh RequestConfig whose headers are signed with the current timestamp,
 * and the server address comes from getBaseUrl. The login, config and app-info calls send
 * commonParams plus their own fields. Their callbacks store the results through AppUtils, MMKV and
 * MyApplication. The login callback and the config callback both write the shared
 * "last_get_config_time" key, and pullAppConfig reads it to throttle itself. MyApplication.channel
 * is an address string that getAppInfo's IP lookups fill in and that login and pullAppConfig read.
 */
package fan.zhq.location.net

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import lib.common.android.util.NetworkUtil
import cn.wandersnail.commons.util.EncryptUtils
import lib.common.android.util.LogUtil

import com.github.jalvovia.HttpFactory
import com.github.jalvovia.RequestConfig
import com.github.jalvovia.converter.JsonResponseConverter
import com.github.jalvovia.callback.ResponseCallback

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.AppConfigResp
import fan.zhq.location.data.entity.AppInfo
import fan.zhq.location.data.entity.AppInfoResp
import fan.zhq.location.data.entity.LoginResp
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.service.LocationService
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.IpLocator
import fan.zhq.location.util.PhoneUtil

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

import java.net.URLEncoder

object ApiUtil {
    /**
     * Cached after the first read so the manifest meta-data is queried only once per process.
     */
    private var baseUrl: String? = null
    fun getBaseUrl(): String {
        if (baseUrl == null) {
            val app = MyApplication.getInstance()
            // Reads the SERVER_BASE_URL meta-data entry from the application's manifest, and uses
            // the built-in default when the entry or the whole meta-data bundle is missing.
            baseUrl = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("SERVER_BASE_URL") ?: "https://app.location.example/api"
        }
        return baseUrl!!
    }

    /**
     * The getter builds a new map on every access, so login and pullAppConfig can add their own
     * keys without leaking them into other requests.
     */
    val commonParams: HashMap<String, Any>
         get() {
            val params = HashMap<String, Any>()
            params["version"] = AppUtils.versionCode
            params["channel"] = AppUtils.channel
            params["appName"] = AppUtils.appName
            params["appId"] = AppUtils.packageName
            return params
        }

    /**
     * Called once per request, so every request gets its own timestamp and signature.
     */
    fun createRequestConfig(): RequestConfig {
        val config = RequestConfig()
        config.timeout = 20
        config.headers = HashMap()
        config.headers["SSpl-AppId"] = AppUtils.packageName
        // The app name is URL-encoded so that non-ASCII characters can travel in an HTTP header.
        config.headers["SSpl-AppName"] = URLEncoder.encode(AppUtils.appName.toString(), "UTF-8")
        config.headers["SSpl-Version"] = AppUtils.versionCode.toString()
        config.headers["SSpl-Channel"] = AppUtils.channel
        val timestamp = System.currentTimeMillis().toString()
        config.headers["SSpl-Timestamp"] = timestamp
        // The signature is the MD5 of the package name, a dot and the timestamp string; for
        // package "a.b" at timestamp 1000 it is MD5("a.b.1000"). The server can only check it if
        // both headers come from the same timestamp value.
        val sign = EncryptUtils.getMD5Code(AppUtils.packageName + "." + timestamp)
        config.headers["SSpl-Sign"] = sign
        config.headers["Dev-Model"] = Build.MODEL
        config.headers["Dev-Brand"] = Build.BRAND
        config.headers["Dev-Manufacturer"] = Build.MANUFACTURER
        val token = AppUtils.token
        // The token header is only added once a token is stored, so requests made before login
        // carry no token header.
        if (!TextUtils.isEmpty(token)) {
            config.headers["token"] = token
        }
        return config
    }

    /**
     * Joins the entries as key=value pairs separated by "&", using each value's string form
     * unchanged. For {a=1, b=x} the result is "?a=1&b=x", in the map's iteration order, and an
     * empty map yields just "?".
     */
    fun buildQuery(params: Map<String, Any>): String {
        val builder = StringBuilder("?")
        for ((key, value) in params) {
            // A "&" is added only after the first pair, which is detected by the builder still
            // holding only the leading "?".
            if (builder.toString() != "?") {
                builder.append("&")
            }
            builder.append("$key=$value")
        }
        return builder.toString()
    }

    fun <T> post(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonPostRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .subscribe(callback)
    }

    fun <T> postWithParams(
        path: String,
        params: Map<String, Any?>,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonPostRequest<T>().setParams(params)
            .setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .subscribe(callback)
    }

    /**
     * Sends the given string as the JSON body instead of building one from a parameter map.
     */
    fun <T> postBody(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonPostRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .jsonBody(body)
            .subscribe(callback)
    }

    fun <T> get(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.getRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .subscribe(callback)
    }

    /**
     * The parameters go into the URL through buildQuery rather than into a body.
     */
    fun <T> getWithParams(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.getRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path + buildQuery(params))
            .setConverter(converter)
            .subscribe(callback)
    }

    /**
     * This delete overload and the two that follow use the jsonRequest builder; they differ only
     * in whether a raw body, a parameter map or nothing is attached.
     */
    fun <T> delete(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .jsonBody(body)
            .subscribe(callback)
    }

    fun <T> delete(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonRequest<T>().setParams(params)
            .setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .subscribe(callback)
    }

    fun <T> delete(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: ResponseCallback<T>
    ) {
        val config = createRequestConfig()
        HttpFactory.jsonRequest<T>().setConfig(config)
            .setUrl(getBaseUrl() + path)
            .setConverter(converter)
            .subscribe(callback)
    }

    /**
     * Sends the MD5 of the password, never the raw value. The caller receives true with an empty
     * message on success, or false with a server or fallback message.
     */
    fun login(username: String, password: String, callback: (Boolean, String) -> Unit = { _, _ -> }) {
        val params = commonParams
        params["username"] = username
        params["password"] = EncryptUtils.getMD5Code(password)
        params["isCharge"] = AppUtils.shouldCharge
        // The stored channel string is sent as the address.
        val address = MyApplication.getInstance().channel
        if (!address.isNullOrEmpty()) {
            params["address"] = address
        }
        val fullAddress = MyApplication.getInstance().pushId
        // fullAddress prefers pushId and falls back to the channel address; it is omitted when
        // both are empty.
        if (!fullAddress.isNullOrEmpty()) {
            params["fullAddress"] = fullAddress
        } else if (!address.isNullOrEmpty()) {
            params["fullAddress"] = address
        }
        postWithParams(
            "/login/app",
            params,
            JsonResponseConverter(LoginResp::class.java),
            LoginCallback(username, password, callback)
        )
    }

    fun tryAutoLogin(callback: (Boolean, String) -> Unit = { _, _ -> }) {
        val username = AppUtils.username
        val password = AppUtils.password
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // The !! operators cannot fail here because both values passed the emptiness check.
            // The stored password is the plain one that LoginCallback saved, and login hashes it
            // again.
            login(username!!, password!!, callback)
        } else {
            callback(false, "登录失败")
        }
    }

    fun pullAppConfig(force: Boolean = false, callback: () -> Unit = {}) {
        val kv = MMKV.defaultMMKV()
        val lastGetConfigTime = kv.decodeLong("last_get_config_time")
        val app = MyApplication.getInstance()
        // Without force, the call is skipped when it comes less than 1,800,000 ms (30 minutes)
        // after the last stored time, unless configPulledWithAddress is set; once that flag is
        // true, the time check no longer applies. MMKV returns 0 for a missing key, so the first
        // run always proceeds.
        if (!force && !app.configPulledWithAddress && (System.currentTimeMillis() - lastGetConfigTime < 1000 * 60 * 30)) {
            return
        }
        // 记录之前是否有地址
        val hasAddress = !TextUtils.isEmpty(app.channel)
        val params = commonParams
        val exactAddress = app.pushId
        // An exact pushId address wins over the approximate channel address, and isExactAddress
        // tells the server which kind was sent.
        val isExactAddress = if (!exactAddress.isNullOrEmpty()) {
            params["address"] = exactAddress
            true
        } else {
            params["address"] = (app.channel ?: "")
            false
        }
        params["isExactAddress"] = isExactAddress
        params["isWifiConnected"] = NetworkUtil.isWifiConnected(MyApplication.getInstance())
        postWithParams(
            "/app/config", params, JsonResponseConverter(
                AppConfigResp::class.java
            ), AppConfigCallback(app, hasAddress, callback)
        )
    }

    /**
     * 启动时预先获取 App 信息
     */
    fun prefetch() {
        getAppInfo()
    }

    fun getAppInfo(callback: ((AppInfo?, String) -> Unit)? = null) {
        // This flag is shared by the cached reply, the delayed fallback and the network callbacks,
        // so the caller's callback runs at most once. The response is still saved even when the
        // callback has already run.
        val callbackConsumed = Ref.BooleanRef()
        if (AppUtils.appInfo != null) {
            LogUtil.d("ApiUtil", "使用缓存的AppInfo = ${JSON.toJSONString(AppUtils.appInfo)}")
            callback?.invoke(AppUtils.appInfo, "成功")
            callbackConsumed.element = true
        }
        // A repeated request within 2s answers with the cached AppInfo after a delay if the response has not arrived
        if (System.currentTimeMillis() - lastAppInfoTime < 2000) {
            if (callback != null) {
                Handler(Looper.getMainLooper())
                    .postDelayed({ invokeOnce(callbackConsumed, callback) }, 1500)
            }
        }
        // The timestamp is set before the request is sent, so the 2-second window is counted from
        // the previous call, not from its response.
        lastAppInfoTime = System.currentTimeMillis()
        get("/app/info", JsonResponseConverter(AppInfoResp::class.java), object : NetCallback<AppInfoResp>(){
            override fun onSuccess(data: AppInfoResp) {
                if (data.isSuccessful && data.data != null) {
                    LogUtil.d("ApiUtil", "获取到AppInfo = ${JSON.toJSONString(data.data)}")
                    AppUtils.saveAppInfo(data.data!!)
                    // Up to three lookups each assign the address they find to channel, so the
                    // value left in channel comes from whichever callback runs last.
                    data.data?.ip?.let { ip ->
                        IpLocator.query126Net(ip, { address ->
                            MyApplication.getInstance().channel = address
                        })
                        IpLocator.queryIpApi(ip, { address ->
                            MyApplication.getInstance().channel = address
                        })
                        data.data?.douyacunIpGeoToken?.let { token ->
                            IpLocator.queryDouyacun(token, ip, { address ->
                                MyApplication.getInstance().channel = address
                            })
                        }
                    }
                } else {
                    LogUtil.error(
                        "ApiUtil",
                        "应用相关信息获取失败：${data.msg}"
                    )
                }
                // The flag is set even when no callback was given, so a fallback that is still
                // pending stays silent.
                if (!callbackConsumed.element) {
                    callback?.invoke(data.data, data.msg)
                }
                callbackConsumed.element = true
            }

            override fun onError(throwable: Throwable) {
                if (!callbackConsumed.element) {
                    callback?.invoke(null, throwable.message?:"")
                }
                callbackConsumed.element = true
                LogUtil.error("ApiUtil", "应用相关信息获取失败：${throwable.message}")
            }

        })
    }

    /**
     * Runs on the main looper after the delay and passes whatever AppInfo is cached at that
     * moment, with an empty message.
     */
    private fun invokeOnce(callbackConsumed: Ref.BooleanRef, callback: (AppInfo?, String) -> Unit) {
        if (!callbackConsumed.element) {
            callback(AppUtils.appInfo, "")
        }
        callbackConsumed.element = true
    }

    /**
     * Zero at start, so the first getAppInfo call never schedules the fallback.
     */
    private var lastAppInfoTime: Long = 0

    fun checkToken() {
        get("/check/token/valid", JsonResponseConverter(Resp::class.java), TokenCheckCallback())
    }

    class TokenCheckCallback : ResponseCallback<Resp> {
        override fun onSuccess(response: Response<ResponseBody>, data: Resp?, errorBody: ResponseBody?) {
            // Logout only happens when the server answers and rejects the token; a null body or a
            // network error in onError leaves the session as it is.
            if (data != null && !data.isSuccessful) {
                val app = MyApplication.getInstance()
                // The push alias is removed for the stored user id before the service stops and
                // the forced-offline login screen opens.
                AppUtils.loginRespData?.userInfo?.id?.apply { PhoneUtil.deleteAlias(app, this) }
                MMKV.defaultMMKV().encode("auto_login", false)
                app.stopService(Intent(app, LocationService::class.java))
                ActivityNavigator.openLogin(app, ActivityNavigator.TYPE_FORCED_OFFLINE)
            }
        }

        override fun onError(throwable: Throwable) {
        }
    }

    class LoginCallback(
        private val username: String,
        private val password: String,
        private val callback: (Boolean, String) -> Unit
    ) : ResponseCallback<LoginResp> {
        override fun onSuccess(response: Response<ResponseBody>, data: LoginResp?, errorBody: ResponseBody?) {
            if (data != null && data.isSuccessful && data.data != null) {
                // The plain password is kept because tryAutoLogin passes it back through login,
                // which hashes it.
                AppUtils.saveLoginRespData(data.data!!)
                AppUtils.saveUsername(username)
                AppUtils.savePassword(password)
                MyApplication.getInstance().isLoggingEnabled = true
                // Counts as a fresh config time, so a pullAppConfig call without force within 30
                // minutes of login is skipped unless configPulledWithAddress is set.
                MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
                callback(true, "")
            } else {
                // Falls back to the default message when the body is null or carries no msg.
                callback(false, if (data != null) data.msg ?: "登录失败" else "登录失败")
            }
        }

        override fun onError(t: Throwable) {
            LogUtil.error("HttpUtil", "登录失败：${t.message}")
            callback(false, "登录失败，服务器内部错误")
        }

    }

    class AppConfigCallback(
        private val instance: MyApplication,
        private val hasAddress: Boolean,
        private val callback: () -> Unit
    ) : NetCallback<AppConfigResp>() {

        override fun onSuccess(data: AppConfigResp) {
            if (data.isSuccessful && data.data != null) {
                // The config is saved before initMobSdk runs, presumably so the SDK sees the new
                // settings.
                AppUtils.saveAppConfig(data.data!!)
                instance.initMobSdk()
                if (hasAddress) {
                    instance.configPulledWithAddress = true
                }
                LogUtil.d("HttpUtil", "APP配置：${JSON.toJSONString(data.data)}")
                // The throttle time is only written on success, so a failed pull does not delay
                // the next attempt.
                MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
            } else {
                LogUtil.error(
                    "HttpUtil", "APP配置获取失败：${data.msg}"
                )
            }
            // The callback runs on both success and failure, and onError calls it too, so a caller
            // waiting on it always continues.
            callback()
        }

        override fun onError(t: Throwable) {
            LogUtil.error("HttpUtil", "APP配置获取失败：${t.message}")
            callback()
        }
    }
}
