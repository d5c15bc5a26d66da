/*
 * Wraps EasyHttp so every request goes to one server base URL, which is read once from the native
 * library and then cached. The generic get, postForm and postJson all follow one path: build a
 * 20-second configuration, attach the SessionStore token unless told not to, and enqueue the call
 * with the caller's converter and callback. Login and auto-login post credentials without a token,
 * and a successful login saves the session and the plain password. Token checks clear user data on
 * failure, and config fetches store a new AppConfig, with MMKV keeping the last fetch time to
 * throttle them.
 */
package fan.zhq.location.net

import android.content.Intent
import android.text.TextUtils

import cn.wandersnail.commons.util.EncryptUtils
import lib.common.android.util.LogUtil
import cn.wandersnail.http.Configuration
import cn.wandersnail.http.EasyHttp
import cn.wandersnail.http.callback.RequestCallback
import cn.wandersnail.http.converter.JsonResponseConverter

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.AppConfig
import fan.zhq.location.data.entity.LoginResp
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.entity.StringResp
import fan.zhq.location.util.ServiceController
import fan.zhq.location.util.SessionStore
import fan.zhq.location.util.UserDataCleaner
import fan.zhq.location.native_.NativeLib
import fan.zhq.location.service.LocationService

import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Converter

import java.util.HashMap

/**
 * http工具类
 */
object HttpUtil {
    /**
     * Filled only by resolveBaseUrl, so read it through that method; reading it directly before
     * the first call throws.
     */
    private lateinit var baseUrl: String

    /**
     * Returns true after putting the token into the map. If the token is null or empty, it sends
     * the error to the callback and returns false, and the caller must then stop without sending.
     */
    private fun <T> addTokenHeader(map: MutableMap<String, String>, callback: NetCallback<T>): Boolean {
        val token = SessionStore.token
        if (TextUtils.isEmpty(token)) {
            callback.onError(Throwable("token为空"))
            return false
        }
        map["token"] = token!!
        return true
    }

    /**
     * 创建请求配置
     */
    private fun createConfiguration(): Configuration = Configuration().apply {
        // Each call gets a new header map, so a token added for one request never carries into
        // another.
        callTimeout = 20
        headers = HashMap()
    }

    /**
     * 检查token是否有效
     */
    fun checkTokenValid() {
        val configuration = createConfiguration()
        val token = SessionStore.token
        if (TextUtils.isEmpty(token)) {
            LogUtil.error("HttpUtil", "token为空")
            return
        }
        configuration.headers["token"] = token!!

        val converter = JsonResponseConverter(Resp::class.java)
        val callback = object : RequestCallback<Resp> {
            // Only a parsed body that reports failure logs the user out; a null body or a network
            // error leaves the session unchanged.
            override fun onSuccess(response: Response, resp: Resp?) {
                // token无效则退出登录
                if (resp != null && !resp.isSuccessful()) {
                    val app = MyApplication.instance
                    // 清除数据
                    val loginResp = SessionStore.getLoginData()
                    // User data is cleared only when the stored login data has a user id, and the
                    // rest of the logout still runs without one.
                    loginResp?.userInfo?.id?.let { UserDataCleaner.clean(app, it) }
                    // 关闭自动登录
                    MMKV.defaultMMKV().encode("auto_login", false)
                    app.stopService(Intent(app, LocationService::class.java))
                    ServiceController.setStatus(app, 1)
                }
            }

            override fun onError(t: Throwable) {
            }
        }
        val url = resolveBaseUrl() + "/check/token/valid"
        EasyHttp.enqueueGet(configuration, url, converter, callback)
    }

    fun <T> get(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: NetCallback<T>,
        ignoreToken: Boolean = false
    ) {
        val configuration = createConfiguration()
        // With ignoreToken false, a missing token ends the call here, because addTokenHeader has
        // already given the error to the callback.
        if (!ignoreToken && !addTokenHeader(configuration.headers, callback)) {
            return
        }

        EasyHttp.enqueueGet(configuration, resolveBaseUrl() + path, converter, callback)
    }

    /**
     * 获取服务器地址，首次调用时从native库读取
     */
    fun resolveBaseUrl(): String {
        // Checking isInitialized on the property reference means the native call runs only on the
        // first use.
        if (!HttpUtil::baseUrl.isInitialized) {
            baseUrl = NativeLib.getServerBaseUrl()
        }
        return baseUrl
    }

    /**
     * The callback gets (true, "") on success, or false with the server message or a fallback
     * text; the default callback does nothing.
     */
    fun login(username: String, password: String, callback: (Boolean, String) -> Unit = { _, _ -> }) {
        val params = HashMap<String, String>()
        params["username"] = username
        // Only the MD5 digest is sent, while the plain password is stored on success for
        // tryAutoLogin.
        val md5Psd = EncryptUtils.getMD5Code(password)
        params["password"] = md5Psd
        params["appId"] = SessionStore.appId
        params["version"] = SessionStore.version
        params["channel"] = SessionStore.channel
        params["isCharge"] = SessionStore.charge
        val address = MyApplication.instance.address
        if (!TextUtils.isEmpty(address)) {
            params["address"] = address!!
        }
        val fullAddress = MyApplication.instance.fullAddress
        // fullAddress falls back to address, so with only address set both fields carry the same
        // value, and with neither set both are left out.
        if (!TextUtils.isEmpty(fullAddress)) {
            params["fullAddress"] = fullAddress!!
        } else if (!TextUtils.isEmpty(address)) {
            params["fullAddress"] = address!!
        }
        // Login builds its own configuration with a 30-second timeout and no token header.
        val configuration = Configuration().apply {
            callTimeout = 30
        }
        EasyHttp.enqueuePostForm(
            configuration,
            resolveBaseUrl() + "/login/app",
            params,
            JsonResponseConverter(LoginResp::class.java),
            object : RequestCallback<LoginResp> {
                override fun onSuccess(response: Response, resp: LoginResp?) {
                    // Success needs a parsed body, a successful status and non-null data; anything
                    // else reports the server message if there is one.
                    if (resp != null && resp.isSuccessful() && resp.data != null) {
                        SessionStore.saveLoginData(resp.data!!)
                        SessionStore.setUsername(username)
                        // 存储密码
                        SessionStore.setPassword(password)
                        // 保存配置获取时间
                        MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
                        callback(true, "")
                    } else {
                        val msg = resp?.msg ?: "登录失败"
                        callback(false, msg)
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.error("HttpUtil", "登录失败：" + t.message)
                    callback(false, "登录失败，服务器内部错误")
                }
            }
        )
    }

    /**
     * Uses the same token handling as get, and sends params as a form body to the base URL plus
     * path.
     */
    fun <T> postForm(
        path: String,
        params: Map<String, Any>,
        converter: Converter<ResponseBody, T>,
        callback: NetCallback<T>,
        ignoreToken: Boolean = false
    ) {
        val configuration = createConfiguration()
        if (!ignoreToken && !addTokenHeader(configuration.headers, callback)) {
            return
        }
        EasyHttp.enqueuePostForm(configuration, resolveBaseUrl() + path, params, converter, callback)
    }

    fun <T> postJson(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: NetCallback<T>,
        ignoreToken: Boolean = false
    ) {
        val configuration = createConfiguration()
        if (!ignoreToken && !addTokenHeader(configuration.headers, callback)) {
            return
        }
        EasyHttp.enqueuePostJson(configuration, resolveBaseUrl() + path, body, converter, callback)
    }

    /**
     * 获取App配置
     * @param execForce true为强制获取
     */
    fun fetchAppConfig(execForce: Boolean = false) {
        // 距离上次获取小于半个小时且账号未切换就不获取了
        val lastGetConfigTime = MMKV.defaultMMKV().decodeLong("last_get_config_time")
        val app = MyApplication.instance
        // Skips unless the fetch is forced, the account changed, or 1000 * 60 * 30 = 1,800,000 ms
        // have passed. For example, a fetch 10 minutes ago gives 600,000, which is below the
        // limit, so nothing is sent.
        if (!execForce && !app.isAccountChanged() && System.currentTimeMillis() - lastGetConfigTime < 1000 * 60 * 30) {
            return
        }
        // Whether to refresh the location is decided from the address known before the request,
        // not when the response arrives.
        val shouldRefreshLocation = !TextUtils.isEmpty(app.address)
        val appId = SessionStore.appId
        val version = SessionStore.version
        val channel = SessionStore.channel
        val params = HashMap<String, String>()
        params["appId"] = appId
        params["version"] = version
        params["channel"] = channel
        // Sent with ignoreToken set to true, so the config can be fetched without a session token.
        postForm(
            "/app/config",
            params,
            JsonResponseConverter(StringResp::class.java),
            object : NetCallback<StringResp>() {
                override fun onSuccess(resp: StringResp) {
                    if (resp.isSuccessful && resp.data != null) {
                        try {
                            // Malformed JSON is only logged, and the fetch time is saved only
                            // after a config is stored, so a failed or null result lets the next
                            // call try again.
                            val config = JSON.parseObject(resp.data, AppConfig::class.java)
                            if (config != null) {
                                SessionStore.saveAppConfig(config)
                                // 刷新地理位置
                                if (shouldRefreshLocation) {
                                    app.refreshLocation(true)
                                }
                                LogUtil.d("HttpUtil", "APP配置获取成功")
                                // 保存配置获取时间
                                MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
                            }
                        } catch (e: Exception) {
                            LogUtil.error("HttpUtil", "APP配置获取失败：" + e.message)
                        }
                    } else {
                        LogUtil.error("HttpUtil", "APP配置获取失败：" + resp.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.error("HttpUtil", "APP配置获取失败：" + t.message)
                }
            },
            true
        )
    }

    /**
     * Replays the stored username and password through login. If either is missing, the callback
     * gets false and a fixed failure message, and no request is sent.
     */
    fun tryAutoLogin(callback: (Boolean, String) -> Unit = { _, _ -> }) {
        val username = SessionStore.getUsername()
        val password = SessionStore.getPassword()
        var success = false
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            login(username!!, password!!, callback)
        } else {
            val msg = "登录失败"
            callback(success, msg)
        }
    }
}
