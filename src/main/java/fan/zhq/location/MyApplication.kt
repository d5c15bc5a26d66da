/*
 * Application singleton that holds third-party SDK setup (push, MobSDK, map privacy, ads) until a
 * stored policy-acceptance flag is set, tracks foreground and background changes through activity
 * lifecycle callbacks, and supplies device identifiers to the ad library as its AdController. In
 * the main process, onCreate sets up storage, optional file logging and the lifecycle callbacks,
 * then reads the flag. If the flag is set, onCreate calls acceptPolicy, which runs each guarded
 * initializer once. Identifier getters cache their first read and store an empty string when
 * nothing is available, so the lookup is not repeated.
 */
package fan.zhq.location

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import lib.common.android.util.LogUtil
import lib.commons.android.util.MacAddressHelper
import lib.common.android.util.PackageUtil

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.amap.api.maps.MapsInitializer
import com.github.commons.base.AppManager
import com.github.fendarel.ad.AdController
import com.github.fendarel.ad.AdProvider
import com.mob.MobSDK
import com.tencent.mmkv.MMKV

import fan.zhq.location.data.entity.AppInfo
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.DeviceIdHelper
import fan.zhq.location.util.IpLocator

import lib.logging.core.file.writer.LogFileHelper

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, AdController {
    companion object {
        /**
         * Renaming the property getter to instance() keeps it from clashing on the JVM with the
         * explicit getInstance() below.
         */
        @get:JvmName("instance")
        lateinit var instance: MyApplication
            private set

        /**
         * Reading this before onCreate has assigned instance throws, because the property is
         * lateinit.
         */
        fun getInstance(): MyApplication {
            return instance
        }
    }

    val executor: ExecutorService = Executors.newCachedThreadPool()
    var debugForced = false
    val isDebugMode: Boolean
        get() = debugForced || PackageUtil.isDebuggable(this)
    val isForeground: Boolean
        get() = foreground
    var sessionCount = 0
    var pendingCount = 0

    /**
     * Counts started minus stopped activities; foreground starts as true, so the very first
     * activity start never shows the splash ad.
     */
    private var foregroundCount = 0
    private var foreground = true
    private var lastActiveTime = 0L

    var adProvider: AdProvider? = null
    var policyAccepted = false
    var launchCount = 0
    var configPulledWithAddress = false
    var pushId: String? = null
    var wxAppId: String = ""

    @JvmName("currentProcessName")
    private fun getProcessName(): String? {
        // Scans the running processes for this pid and returns null when none matches.
        val pid = android.os.Process.myPid()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }

    private var pushInitialized = false

    private fun initPush() {
        // Called from both onCreate and acceptPolicy, so the flag keeps push from being
        // initialized twice.
        if (policyAccepted && !pushInitialized) {
            pushInitialized = true
            JPushInterface.setDebugMode(isDebugMode)
            JPushInterface.init(this)
        }
    }

    fun decrementPendingCount() {
        pendingCount--
        if (pendingCount < 0) {
            pendingCount = 0
        }
    }

    // Only the first non-empty value is kept
    var channel: String? = null
        set(value) {
            // Example: null then "A" stores "A", and a later "B" is ignored; setting "" while the
            // field is null leaves it null.
            if (field.isNullOrEmpty() && !value.isNullOrEmpty()) {
                field = value
            }
        }

    override fun canAdShow(): Boolean {
        val appInfo = AppUtils.appInfo
        val ad = appInfo?.ad
        // Ads need no active VIP, a showAd config that is true or missing, and an ad config that
        // is missing or has canShow exactly true; a null canShow blocks ads.
        return !AppUtils.isVipActive() && (AppUtils.appConfig?.showAd
            ?: true) && (ad == null || ad.canShow == true)
    }

    override fun canReadMacAddress(): Boolean {
        // Calling getMacAddress here also fills its cache, so this is true only below Android R
        // when that read yielded nothing.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R && getMacAddress().isNullOrEmpty()
    }

    override fun canReadPhoneState(): Boolean {
        return AppUtils.hasPhoneStatePermission(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getImei().isNullOrEmpty()
    }

    private var cachedImei: String? = null

    override fun getImei(): String? {
        if (!AppUtils.hasPhoneStatePermission(this)) return null
        // The permission is checked on every call before the cache, so losing the permission
        // returns null even after a successful read.
        if (cachedImei == null) cachedImei = DeviceIdHelper.getImei(this) ?: ""
        return cachedImei
    }

    private var cachedMacAddress: String? = null

    override fun getMacAddress(): String? {
        if (!policyAccepted) return null
        if (cachedMacAddress == null) {
            cachedMacAddress = MacAddressHelper.getMacAddress(this) ?: ""
            // These two addresses are stored as empty, the same as no address.
            if (cachedMacAddress == "02:00:00:00:00:00" || cachedMacAddress == "00:00:00:00:00:00") {
                cachedMacAddress = ""
            }
        }
        return cachedMacAddress
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (packageName == getProcessName()) {
            if (canAdShow()) {
                if (!foreground) {
                    val now = System.currentTimeMillis()
                    // The threshold is 120000 ms: returning 150000 ms after the last activity
                    // stopped opens the splash ad, while returning after 60000 ms does not.
                    if (now - lastActiveTime > 2 * 60 * 1000) {
                        ActivityNavigator.openSplashAd(activity)
                    }
                }
            }
            lastActiveTime = System.currentTimeMillis()
            foregroundCount++
            if (foregroundCount == 1) {
                foreground = true
                EventBus.getDefault().post("cn.zhq.mlocation.ACTION_ON_APP_ENTER_FOREGROUND")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        foregroundCount--
        if (foregroundCount <= 0) {
            foreground = false
            EventBus.getDefault().post("cn.zhq.mlocation.ACTION_ON_APP_BACK_TO_BACKGROUND")
            lastActiveTime = System.currentTimeMillis()
        }
    }

    var isLoggingEnabled = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        if (packageName == getProcessName()) {
            MMKV.initialize(this)
            AppManager.init(this)
            var enableLogCount = MMKV.defaultMMKV().decodeInt("log_enable_count")
            // A positive stored count turns on verbose file logging even in release builds; each
            // such start stores the count less one, and the key is removed when the count is 1 or
            // less.
            if (PackageUtil.isDebuggable(this) || enableLogCount > 0) {
                LogUtil.setLevel(62)
                LogFileHelper.start()
                LogFileHelper.flush()
                // Example: a stored 3 is saved back as 2, and a stored 1 is removed; a debuggable
                // build with nothing stored goes to -1 and removes the key.
                if (--enableLogCount <= 0) {
                    MMKV.defaultMMKV().remove("log_enable_count")
                } else {
                    MMKV.defaultMMKV().encode("log_enable_count", enableLogCount)
                }
            }
            LogFileHelper.init(this)
            registerActivityLifecycleCallbacks(this)
            // The acceptance flag is only read in the main process, so in other processes
            // policyAccepted stays false and initPush below does nothing.
            policyAccepted = MMKV.defaultMMKV().decodeBool("policy_shown")
            ApiUtil.prefetch()
            if (policyAccepted) {
                acceptPolicy()
            }
        }
        initPush()
        DeviceIdHelper.getOaid(this)
        // The region from the lookup goes through the channel setter, so it is kept only if no
        // channel was set before.
        IpLocator.querySohu { _, region -> channel = region }
    }

    override fun supportMultiProcess(): Boolean? {
        return super.supportMultiProcess()
    }

    fun initAdProvider(appInfo: AppInfo?) {
        // Needs an ad config and an accepted policy, and builds the provider only once.
        if (appInfo?.ad != null && policyAccepted && adProvider == null) {
            LogUtil.d("AdDebug", "\u670d\u52a1\u5668\u5e7f\u544a\u914d\u7f6e\uff1a" + JSON.toJSONString(appInfo.ad ?: "{}"))
            adProvider = AdProvider(
                this,
                this,
                appInfo.ad!!,
                AppUtils.channel,
                PackageUtil.isDebuggable(this)
            )
        }
    }

    private var mobInitialized = false

    @Synchronized
    fun initMobSdk() {
        if (!mobInitialized && policyAccepted) {
            val mobTechApp = AppUtils.appConfig?.mobTechApp
                ?.takeIf {
                    !TextUtils.isEmpty(it.appKey) && !TextUtils.isEmpty(it.appSecret)
                } ?: AppUtils.mobTechApp
            MobSDK.init(this, mobTechApp!!.appKey, mobTechApp.appSecret)
            mobInitialized = true
        }
    }

    private var cachedOaid: String? = null

    override fun getOaid(): String? {
        if (cachedOaid == null) cachedOaid = DeviceIdHelper.getOaid(this) ?: ""
        LogUtil.d("MKMP", "OAID = $cachedOaid")
        return cachedOaid
    }

    fun acceptPolicy() {
        // The flag is set first because initPush and initMobSdk both do nothing until it is true.
        policyAccepted = true
        initPush()
        MobSDK.submitPolicyGrantResult(true, null)
        initMobSdk()
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }
}
