/*
 * Keeps the app's saved session, login details and remote configuration in the default MMKV store
 * as fastjson-encoded strings, and turns them into feature decisions: which payment methods are
 * offered, whether ads show, whether the user is charged, and VIP status. Each property getter
 * reads and decodes the store again on every access, so a save is visible to the next read without
 * any refresh, and a corrupt or missing entry simply reads as null. The charge and ad checks
 * combine that stored config with the launch count, push id, channel and pending count held on the
 * application instance. Package metadata and version details come through the application context.
 */
package fan.zhq.location.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import lib.common.android.util.PackageUtil
import com.alibaba.fastjson.JSON
import com.github.commons.base.AppManager
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.AppConfig
import fan.zhq.location.data.entity.AppInfo
import fan.zhq.location.data.entity.LoginRespData
import fan.zhq.location.data.entity.MobTechApp
import java.util.Calendar

object AppUtils {

    private const val LOGIN_RESP_DATA_KEY = "AppUtils::login_resp_data"
    private const val USERNAME_KEY = "AppUtils::username"
    private const val PASSWORD_KEY = "AppUtils::password"
    private const val APP_CONFIG_KEY = "AppUtils::app_config"
    private const val APP_INFO_KEY = "AppUtils::app_info"

    private val context: Context
        get() = MyApplication.instance

    /**
     * 是否支持微信支付
     */
    fun supportsWechatPay(): Boolean {
        // With no stored config, WeChat Pay counts as supported, while the other three payment
        // checks below default to unsupported.
        return appConfig?.supportWechatPay ?: true
    }

    fun supportsWechatMiniPay(): Boolean {
        return appConfig?.supportWechatMiniPay ?: false
    }

    fun supportsCdkey(): Boolean {
        return appConfig?.supportCdkey ?: false
    }

    fun supportsAlipay(): Boolean {
        return appConfig?.supportAlipay ?: false
    }

    /**
     * 是否应该显示广告
     */
    fun shouldShowAd(): Boolean {
        // Ads show by default until a config has been saved; once one exists, showAd must be
        // exactly true.
        val appConfig = appConfig ?: return true
        if (appConfig.showAd != true) return false
        val ignoreChargeAddresses = appConfig.ignoreChargeAddresses
        // A whitelist entry turns ads off when it is a substring of the push id, equals the
        // channel, or is a substring of the channel; for example, the entry "test" matches the
        // channel "test_store". An empty or absent list leaves ads on.
        if (ignoreChargeAddresses != null && ignoreChargeAddresses.isNotEmpty()) {
            val channel = MyApplication.instance.channel
            for (ignoreChargeAddress in ignoreChargeAddresses) {
                if (MyApplication.instance.pushId?.contains(ignoreChargeAddress) == true) return false
                if (ignoreChargeAddress == channel) return false
                if (channel?.contains(ignoreChargeAddress) == true) return false
            }
        }
        return true
    }

    /**
     * 清除登录响应数据
     */
    fun clearLoginRespData() {
        MMKV.defaultMMKV().remove(LOGIN_RESP_DATA_KEY)
    }

    /**
     * 清除密码
     */
    fun clearPassword() {
        MMKV.defaultMMKV().remove(PASSWORD_KEY)
    }

    /**
     * 清除登录状态
     */
    fun clearLoginState() {
        // Removes the session and the password but keeps the stored username.
        clearLoginRespData()
        clearPassword()
    }

    /**
     * 清除用户名
     */
    fun clearUsername() {
        MMKV.defaultMMKV().remove(USERNAME_KEY)
    }

    /**
     * 保存 App 配置
     */
    fun saveAppConfig(appConfig: AppConfig) {
        val kv = MMKV.defaultMMKV()
        val json = JSON.toJSONString(appConfig)
        kv.encode(APP_CONFIG_KEY, json)
    }

    /**
     * 保存 App 信息
     */
    fun saveAppInfo(appInfo: AppInfo) {
        val kv = MMKV.defaultMMKV()
        val json = JSON.toJSONString(appInfo)
        kv.encode(APP_INFO_KEY, json)
    }

    /**
     * 保存登录响应数据
     */
    fun saveLoginRespData(data: LoginRespData) {
        val kv = MMKV.defaultMMKV()
        kv.encode(LOGIN_RESP_DATA_KEY, JSON.toJSONString(data))
    }

    fun updateNickname(nickname: String) {
        // Read-modify-write on a freshly decoded copy. With no stored session nothing is saved,
        // and a session without userInfo is written back unchanged.
        val loginRespData = loginRespData ?: return
        val userInfo = loginRespData.userInfo
        if (userInfo != null) {
            userInfo.nickname = nickname
        }
        saveLoginRespData(loginRespData)
    }

    /**
     * 保存密码
     */
    fun savePassword(password: String) {
        val kv = MMKV.defaultMMKV()
        kv.encode(PASSWORD_KEY, password)
    }

    /**
     * 保存用户名
     */
    fun saveUsername(username: String) {
        val kv = MMKV.defaultMMKV()
        kv.encode(USERNAME_KEY, username)
    }

    /**
     * Decoded from MMKV on every access rather than cached. Any exception while parsing is
     * swallowed and yields null, so callers treat a malformed entry like a missing one.
     */
    val appConfig: AppConfig?
        /**
         * 获取 App 配置
         */
        get() {
            val kv = MMKV.defaultMMKV()
            val json = kv.decodeString(APP_CONFIG_KEY)
            var appConfig: AppConfig? = null
            try {
                appConfig = JSON.parseObject(json, AppConfig::class.java)
            } catch (ignored: Exception) {
            }
            return appConfig
        }

    /**
     * Same decode-on-every-read, null-on-failure rule as appConfig.
     */
    val appInfo: AppInfo?
        /**
         * 获取 App 信息
         */
        get() {
            val kv = MMKV.defaultMMKV()
            val json = kv.decodeString(APP_INFO_KEY)
            var appInfo: AppInfo? = null
            try {
                appInfo = JSON.parseObject(json, AppInfo::class.java)
            } catch (ignored: Exception) {
            }
            return appInfo
        }

    val appName: CharSequence
        /**
         * 获取应用名称
         */
        get() {
            return try {
                val pm = context.packageManager
                // Any lookup failure yields an empty label instead of throwing.
                pm.getApplicationLabel(pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA))
            } catch (e: Exception) {
                ""
            }
        }

    val agreementUrl: String
        /**
         * 获取协议 URL
         */
        get() {
            val agreementUrl = appInfo?.agreementUrl
            // Null and empty both come back as an empty string, so callers never receive null.
            return if (agreementUrl.isNullOrEmpty()) "" else agreementUrl
        }

    val channel: String
        /**
         * 获取应用渠道名称
         */
        get() {
            // Read from manifest metadata, which is a different source from the
            // MyApplication.instance channel used by the ad and charge checks.
            return PackageUtil.getMetaData(context, "APP_CHANNEL")
        }

    val mobTechApp: MobTechApp?
        /**
         * 获取 MobTech app
         */
        get() {
            val tempCode = PackageUtil.getMetaData(context, "MOBTECH_TEMP_CODE")
            val appKey = PackageUtil.getMetaData(context, "MOBTECH_APP_KEY")
            val appSecret = PackageUtil.getMetaData(context, "MOBTECH_APP_SECRET")
            // Both the key and the secret are required; the temp code may be missing and is copied
            // as it is.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) return null
            val app = MobTechApp()
            app.appId = context.packageName
            app.appKey = appKey
            app.appSecret = appSecret
            app.tempCode = tempCode
            return app
        }

    /**
     * Same decode-on-every-read, null-on-failure rule as appConfig; the token, nickname update and
     * VIP checks all go through it.
     */
    val loginRespData: LoginRespData?
        /**
         * 获取登录响应数据
         */
        get() {
            val kv = MMKV.defaultMMKV()
            val json = kv.decodeString(LOGIN_RESP_DATA_KEY)
            var loginRespData: LoginRespData? = null
            try {
                loginRespData = JSON.parseObject(json, LoginRespData::class.java)
            } catch (ignored: Exception) {
            }
            return loginRespData
        }

    val mobTechTempCode: String
        /**
         * 获取 MobTech temp code
         */
        get() {
            // When MobSDK's current app key equals the manifest key, the manifest temp code is
            // used. Otherwise the stored config's MobTech temp code applies, and any missing link
            // gives an empty string. Each mobTechApp access rereads the manifest metadata.
            if (MobSDK.getAppkey() != null && MobSDK.getAppkey() == (mobTechApp?.appKey)) {
                return mobTechApp?.tempCode ?: return ""
            }
            val appConfig = appConfig ?: return ""
            return appConfig.mobTechApp?.tempCode ?: return ""
        }

    val packageName: String
        /**
         * 获取包名字
         */
        get() = context.packageName

    val password: String?
        /**
         * 获取密码
         */
        get() {
            val kv = MMKV.defaultMMKV()
            return kv.decodeString(PASSWORD_KEY)
        }

    val policyUrl: String
        /**
         * 获取隐私政策URL
         */
        get() {
            val url = appInfo?.policyUrl
            return if (url.isNullOrEmpty()) "" else url
        }

    val token: String?
        /**
         * 获取令牌
         */
        get() {
            // Null whenever the stored session or its tokenInfo is missing.
            return loginRespData?.tokenInfo?.token
        }

    val username: String?
        /**
         * 获取用户名
         */
        get() {
            val kv = MMKV.defaultMMKV()
            return kv.decodeString(USERNAME_KEY)
        }

    val versionCode: Int
        /**
         * 获取版本号
         */
        get() {
            return try {
                // From Android P onward, the long version code is truncated to Int; any failure
                // reports 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                }
            } catch (e: Exception) {
                0
            }
        }

    val versionName: String
        /**
         * 获取版本名称
         */
        get() {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // "1.0.0" is returned only when the package lookup throws.
                packageInfo.versionName
            } catch (e: Exception) {
                "1.0.0"
            }
        }

    /**
     * 是否为VIP
     */
    fun isVipActive(): Boolean {
        val data = loginRespData
        // vipExpires is compared with currentTimeMillis, so it is an epoch time in milliseconds; a
        // missing value counts as 0 and therefore as expired.
        val vipExpires = data?.userInfo?.vipExpires ?: 0L
        return vipExpires > System.currentTimeMillis()
    }

    /**
     * 获取剩余VIP天数，向下取整
     */
    fun getRemainingVipDays(): Int {
        val data = loginRespData
        val vipExpires = data?.userInfo?.vipExpires ?: return 0
        // Integer division floors the remaining time: 36 hours left gives 1 day, and an expiry
        // already passed gives a negative number that is returned as 0.
        val days = (vipExpires - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
        return if (days > 0) {
            days.toInt()
        } else 0
    }

    /**
     * The Activity is the one passed in or, failing that, AppManager's top activity. With an
     * Activity, the permission counts only if it is granted and no rationale is pending; without
     * one, the grant alone decides.
     */
    fun hasPhoneStatePermission(context: Context): Boolean {
        // 尝试获取Activity
        val activity: Activity? = when (context) {
            is Activity -> context
            else -> AppManager.getInstance().getTopActivity()
        }

        return if (activity != null) {
            // 已授权且无需显示权限说明
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_PHONE_STATE
                    )
        } else {
            // 如果无法获取Activity，使用Context检查权限
            // 注意：这种情况下shouldShowRequestPermissionRationale不可用
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 是否为开发模式
     */
    fun isDevMode(): Boolean {
        // Tied directly to the application's logging flag; nothing else feeds it.
        return MyApplication.instance.isLoggingEnabled
    }

    /**
     * 解析 hh:mm-hh:mm 格式的时间段，返回 [开始, 结束]（小时*100+分钟），不合法时返回 null
     */
    private fun parseTimePeriod(timePeried: String?): IntArray? {
        if (timePeried == null || timePeried.isEmpty()) {
            return null
        }
        //匹配小时:分钟结构 hh:mm
        val mha = "\\d{2}:\\d{2}"
        //是否符合模式 (hh:mm)-(hh:mm)
        val fulFormatMd = "$mha-$mha"
        // The regex demands two digits per field, so "9:00-17:00" is rejected, while "24:00-01:00"
        // passes here and is rejected by the range check below.
        if (!timePeried.matches(Regex(fulFormatMd))) {   //如果不符合标准的时间格式，返回 null
            return null
        }
        val items = timePeried.split("-".toRegex()).toTypedArray()
        val startTime = items[0]
        //分别得到开始/结束的小时和分钟
        // 21:00  转为-> 21, 00
        val startHourMinuteArray = startTime.split(":".toRegex()).toTypedArray()
        val endTime = items[1]
        val endHourMinuteArray = endTime.split(":".toRegex()).toTypedArray()
        return try {
            //开始小时
            val startHour: Int = startHourMinuteArray[0].toInt()
            //开始分钟
            val startMinute: Int = startHourMinuteArray[1].toInt()
            //结束小时
            val endHour: Int = endHourMinuteArray[0].toInt()
            //结束分钟
            val endMinute: Int = endHourMinuteArray[1].toInt()
            if (startHour < 0 || startHour > 23 || startMinute < 0 || startMinute > 59 || endHour < 0 || endHour > 23 || endMinute < 0 || endMinute > 59) {
                return null
            }
            // Times are packed as hour*100+minute so they compare as plain integers: "21:00-08:30"
            // gives [2100, 830].
            intArrayOf(startHour * 100 + startMinute, endHour * 100 + endMinute)
        } catch (e: Exception) {  //如果转化的时候失败，就说明格式不合法
            null
        }
    }

    val isInIgnoredChargeAddress: Boolean
        /**
         * 检查如果是白名单 则不计费用
         */
        get() {
            // Unlike shouldShowAd, a missing config counts as whitelisted here. With a non-empty
            // list, a device with neither a push id nor a channel is whitelisted too; matching
            // uses the same substring-or-equal rules, and an empty list gives false.
            val appConfig = appConfig ?: return true
            val ignoreChargeAddresses = appConfig.ignoreChargeAddresses
            if (ignoreChargeAddresses != null && ignoreChargeAddresses.isNotEmpty()) {
                val channel = MyApplication.instance.channel
                if (MyApplication.instance.pushId == null && channel == null) return true
                for (ignoreChargeAddress in ignoreChargeAddresses) {
                    if (MyApplication.instance.pushId?.contains(ignoreChargeAddress) == true) return true
                    if (ignoreChargeAddress == channel) return true
                    if (channel?.contains(ignoreChargeAddress) == true) return true
                }
            }
            return false
        }

    val shouldCharge: Boolean
        /**
         * 是否应该计费
         */
        get() {
            // The launch count is checked before any config: the first launch always charges and
            // the second never does, whatever the config says.
            if (MyApplication.instance.launchCount == 1) {
                return true
            } else if (MyApplication.instance.launchCount == 2) {
                return false
            }
            val appConfig = appConfig ?: return false
            val isCharge = appConfig.isCharge ?: false
            if (isCharge) {
                // Charging is dropped when none of the four payment methods is available.
                if (!supportsWechatPay() && !supportsAlipay() && !supportsWechatMiniPay() && !supportsCdkey()) {
                    return false
                }
                //检查时间段
                val timePeriod = parseTimePeriod(appConfig.chargeTimePeriod)
                // An empty or unparseable period skips the time check and leaves charging on.
                if (!TextUtils.isEmpty(appConfig.chargeTimePeriod) && timePeriod != null) {
                    //判断时间是否在指定的时间段内
                    val calendar = Calendar.getInstance()
                    val current = calendar[Calendar.HOUR_OF_DAY] * 100 + calendar[Calendar.MINUTE]
                    // This returns false only when the current time is both before the start and
                    // after the end. With [2100, 830], 12:30 gives 1230, which is below 2100 and
                    // above 830, so there is no charge.
                    if (current < timePeriod[0] && current > timePeriod[1]) {
                        return false
                    }
                }
                if (isInIgnoredChargeAddress) return false
            }
            // Any pending count above zero turns charging off, even when every other check passed.
            if (isCharge && MyApplication.instance.pendingCount > 0) {
                return false
            }
            return isCharge
        }
}
