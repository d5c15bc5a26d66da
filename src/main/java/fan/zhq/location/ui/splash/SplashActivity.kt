/*
 * Runs the launch screen. It starts and binds the location service, shows a policy consent dialog
 * on first run, asks for permissions, and then loads a splash ad while trying an auto login.
 * Leaving the screen waits on three separate results: the ad finishing, the auto login returning,
 * and a location arriving over EventBus (or a 2 s fallback timer). Each result sets its flag and
 * calls navigateToNext, which opens login or main once all three are set.
 */
package fan.zhq.location.ui.splash

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import lib.common.android.permission.PermissionsRequester
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import lib.common.android.util.TimeUtil

import com.amap.api.location.AMapLocation
import com.github.fendarel.ad.SplashAd
import com.braberel.location.R
import com.tencent.mmkv.MMKV

import fan.zhq.location.MyApplication
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.service.LocationService
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.widget.LinkClickableSpan

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : AppCompatActivity(), ServiceConnection {

    /**
     * Set by the ad loader's first callback and null until then, so the lifecycle forwards below
     * do nothing before an ad loads.
     */
    private var ad: SplashAd? = null

    /**
     * Filled in onServiceConnected. If consent is given before the bind completes, the safe call
     * skips startLocation.
     */
    private var locationService: LocationService? = null

    private val permissionRequester: PermissionsRequester by lazy { PermissionsRequester(this) }

    private val viewModel: SplashViewModel by lazy { ViewModelProvider(this).get(SplashViewModel::class.java)}

    private var permissionDialogShown = false
    /**
     * navigateToNext needs all three of adFinished, locationReady and autoLoginDone to be true.
     * needLogin chooses login over main, and navigated limits the hand-off to one time.
     */
    private var adFinished = false
    private var locationReady = false
    private var autoLoginDone = false
    private var needLogin = false
    private var navigated = false

    /**
     * Main-looper handler used for the 2 s location fallback. onDestroy clears it so a pending
     * post cannot run after finish.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //初始化，需要EventBus定位
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if a subscriber registers twice, so the registration is checked
            // first.
            EventBus.getDefault().register(this)
        }
        // startService keeps the service running apart from this screen. bindService hands the
        // instance to onServiceConnected so the consent button can start locating.
        startService(Intent(this, LocationService::class.java))
        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)
        ApiUtil.pullAppConfig(true)

        setContentView(R.layout.activity_splash)
        viewModel.bindLifecycle(lifecycle)
        viewModel.setContext(this)

        // Storage and phone state are always requested. On Android 10 and up, coarse and fine
        // location are added only while coarse is not yet granted, and background location is
        // always added. Below Android 10, coarse and fine are always added.
        val permissions: ArrayList<String> = ArrayList()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        permissions.add(Manifest.permission.READ_PHONE_STATE)
        // The requester reports the still-missing permissions here. An empty list means everything
        // was granted and the flow moves on to the ad.
        permissionRequester.setRefusedCallback { onPermissionsChecked(it) }

        // The flag is written only on 同意, so declining finishes the activity and the dialog
        // appears again on the next launch.
        if (!MMKV.defaultMMKV().decodeBool("policy_shown")) {
            var message = "欢迎使用" + AppUtils.appName + "，在使用前请仔细阅读《用户协议》和《隐私政策》,"
            message += "我们将严格遵守监管部门的各项规定，为您提供更优质的服务。"
            val span = SpannableStringBuilder(message)

            val clickUserAgreement = object : LinkClickableSpan() {
                override fun onClick(textView: View) {
                    val url = AppUtils.agreementUrl
                    val title = getString(R.string.user_agreement)
                    ActivityNavigator.openWebView(this@SplashActivity, url, title)
                }
            }
            val clickPrivatePolicy = object : LinkClickableSpan() {
                override fun onClick(textView: View) {
                    val url = AppUtils.policyUrl
                    val title = getString(R.string.private_policy)
                    ActivityNavigator.openWebView(this@SplashActivity, url, title)
                }
            }
            // Span ranges come from indexOf on the same text, so both keys must appear verbatim in
            // message; a missing key gives -1 and an invalid range.
            val agreementKey = "《用户协议》"
            var index = message.indexOf(agreementKey, 0)
            span.setSpan(clickUserAgreement, index, index + agreementKey.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            val policyKey = "《隐私政策》"
            index = message.indexOf(policyKey, 0)
            span.setSpan(clickPrivatePolicy, index, index + policyKey.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            // On agreement, the flag is saved and the policy accepted before location starts.
            // Permission handling begins only after that.
            val builder = AlertDialog.Builder(this)
                    .setMessage(span)
                    .setPositiveButton("同意") { _: DialogInterface, _: Int ->
                        MMKV.defaultMMKV().encode("policy_shown", true)
                        MyApplication.getInstance().acceptPolicy()
                        locationService?.startLocation()
                        handlePermissions(permissions)
                    }
                    .setNegativeButton("不同意") { _: DialogInterface, _: Int ->
                        finish()
                    }
                    .setCancelable(false)
            val dialog = builder.show()
            // The spans react to taps only after this movement method is set, and the message view
            // exists only once show() has run.
            val tv = dialog.findViewById<TextView>(android.R.id.message)
            tv?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            handlePermissions(permissions)
        }
    }

    /**
     * Releases the ad, the EventBus subscription, the service binding and any pending fallback
     * timer.
     */
    override fun onDestroy() {
        ad?.destroy()
        EventBus.getDefault().unregister(this)
        unbindService(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //禁用按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home are consumed so the splash flow cannot be left by key.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: AMapLocation) {
        val appConfig = AppUtils.appConfig
        if (appConfig?.useVerifyCode == true) {
            locationReady = true
            navigateToNext()
        } else {
            ApiUtil.pullAppConfig(true) {
                locationReady = true
                navigateToNext()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ad?.onActivityPause()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The requester turns the result into the refused callback set in onCreate.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        ad?.onActivityResume()
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // If the binder is of another type, the safe cast leaves locationService null.
        locationService = (binder as? LocationService.LocationBinder)?.getService()
        LogUtil.d("SplashActivity", "LocationService bound：$locationService")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }

    override fun onStop() {
        super.onStop()
        ad?.onActivityStop()
    }

    // Leaves only once the ad, the auto login and the location are all done
    private fun navigateToNext() {
        // Example: the ad and the login are done but no location has come, so this returns. A
        // later location event, or the 2 s timer, sets locationReady and navigation happens then.
        if (!adFinished || !autoLoginDone || !locationReady || navigated) return
        navigated = true
        if (needLogin) ActivityNavigator.openLogin(this) else ActivityNavigator.openMain(this)
        finish()
    }

    private fun tryAutoLogin() {
        viewModel.autoLogin { success ->
            autoLoginDone = true
            // A failed or skipped auto login sends the user to the login screen instead of main.
            needLogin = !success
            navigateToNext()
            // Without a location fix, readiness is forced 2 s after the login result, so a missing
            // fix cannot hold the screen forever.
            if (!locationReady) {
                handler.postDelayed({
                    locationReady = true
                    navigateToNext()
                }, 2000)
            }
        }
    }

    private fun handlePermissions(permissions: ArrayList<String>) {
        // decodeLong gives 0 when no denial was stored. On the day of a denial, the request is
        // skipped and the flow goes straight on.
        val permissionDenyTime = MMKV.defaultMMKV().decodeLong("deny_permission_time")
        // The request is made only when something is missing and the last denial was not today.
        // Example: a denial stored yesterday leads to asking again.
        if (!permissionRequester.hasPermissions(permissions) && !TimeUtil.isSameField(Calendar.DATE, System.currentTimeMillis(), permissionDenyTime)) {
            // The explanation dialog shows once per install, just before the first system request.
            if (MMKV.defaultMMKV().decodeBool("permission_desc_shown")) {
                permissionRequester.requestPermissions(permissions)
            } else {
                MMKV.defaultMMKV().encode("permission_desc_shown", true)
                val builder = AlertDialog.Builder(this)
                        .setMessage(R.string.permissions_declaration)
                        .setPositiveButton(R.string.got_it) { _: DialogInterface, _: Int -> permissionRequester.requestPermissions(permissions) }
                        .setCancelable(false)
                builder.show()
            }
        } else {
            // Reached when all permissions are granted or they were denied earlier today.
            showAdAndAutoLogin()
        }
    }

    /**
     * 拒绝 stores the current time so handlePermissions skips asking until the date changes. 授权 asks
     * again, and a further refusal comes back here through the refused callback.
     */
    private fun showLackPermissionsDialog(permissions: ArrayList<String>) {
        permissionDialogShown = true
        val builder = AlertDialog.Builder(this)
                .setMessage(R.string.lack_permissions)
                .setNegativeButton("拒绝") { _: DialogInterface, _: Int ->
                    MMKV.defaultMMKV().encode("deny_permission_time", System.currentTimeMillis())
                    showAdAndAutoLogin()
                }
                .setPositiveButton("授权") { _: DialogInterface, _: Int ->
                    permissionRequester.requestPermissions(permissions)
                }
        builder.show()
    }

    private fun showAdAndAutoLogin() {
        // The ad provider is set up from the app info before the ad loads. The error argument is
        // not checked, and the auto login starts alongside the ad rather than after it.
        ApiUtil.getAppInfo { appInfoResp, error ->
            MyApplication.getInstance().initAdProvider(appInfoResp)
            val container = findViewById<FrameLayout>(R.id.container)!!
            AdHelper.loadSplashAd(this, container, ContextHelper.getSplashAdPosition(), false, 2000,
                {
                    // The loaded ad is kept so the lifecycle methods and onDestroy can forward to
                    // it.
                    ad = it.ad
                }, {
                    // The second callback marks the ad as done, which is one of the three gates in
                    // navigateToNext.
                    adFinished = true
                    navigateToNext()
                })
            tryAutoLogin()
        }
    }

    private fun onPermissionsChecked(lackPermissions: List<String>) {
        // The list comes from the requester. An empty list continues to the ad, and anything
        // missing brings up the explanation dialog.
        if (lackPermissions.isNotEmpty()) {
            showLackPermissionsDialog(ArrayList(lackPermissions))
        } else {
            showAdAndAutoLogin()
        }
    }
}
