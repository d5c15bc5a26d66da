/*
 * Drives the app's ad and upgrade flows end to end, against the AppServer that AppTestBase starts
 * for each test. The private helpers build the preconditions in a fixed order. returningUser
 * stores consent and grants permissions, adsFromServer turns the server's app info into an ad
 * provider, and loggedIn registers a user and logs them in. freeModeRemindScreen chains all three
 * and then opens the geofence screen. Tests find the ad by its "AD" text with adIn and move the
 * looper clock with advance so ad timers run out. The upgrade tests serve an APK bytes-for-bytes
 * through the server and check the downloader's callbacks, the saved file and the installer
 * intent.
 */
package fan.zhq.location

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.data.entity.UpgradeInfo
import fan.zhq.location.helper.UpgradeDownloader
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.remind.InOutRemindActivity
import fan.zhq.location.ui.remind.SelectAddressActivity
import fan.zhq.location.ui.splash.SplashActivity
import fan.zhq.location.ui.splash.SplashAdActivity
import fan.zhq.location.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

class AdJobsTest : AppTestBase() {
    /**
     * A getter rather than a stored value, so each access reads the Application that Robolectric
     * has built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Consent given and permissions granted on an earlier start, as MyApplication.onCreate then resumes. */
    private fun returningUser() {
        MMKV.defaultMMKV().encode("policy_shown", true)
        MyApplication.getInstance().acceptPolicy()
        // All six permissions are granted at once on the shadow application, so later permission
        // checks in the app find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
    }

    /** The ad accounts of the server's app info, taken up as the splash screen does. */
    private fun adsFromServer() {
        // The callback's second argument is ignored, and completion is not taken from the
        // callback. waitFor polls until adProvider is non-null and fails after its default
        // timeout.
        ApiUtil.getAppInfo { info, _ -> MyApplication.getInstance().initAdProvider(info) }
        waitFor("the ad provider") { MyApplication.getInstance().adProvider != null }
    }

    private fun loggedIn(): String {
        // registerUser returns the new user's id; freeModeRemindScreen passes it on as the
        // observed_id extra.
        val id = server.registerUser("13900000001", "123456")
        ApiUtil.login("13900000001", "123456")
        // Login completion is read from AppUtils.loginRespData becoming non-null, since login is
        // called here without a callback.
        waitFor("login") { AppUtils.loginRespData != null }
        MMKV.defaultMMKV().encode("auto_login", true)
        return id
    }

    /** The stand-in SDKs' placeholder ad within view. */
    private fun adIn(view: View?): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == "AD" }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adIn(view.getChildAt(it)) }
        else -> null
    }

    /** The geofence screen in free mode, as MineFragment's debug switch sets it; adding a fence is behind a reward video. */
    private fun freeModeRemindScreen(): Activity {
        returningUser()
        adsFromServer()
        val id = loggedIn()
        MyApplication.getInstance().launchCount = 2
        // launch runs the activity through setup, and get returns it already resumed. The extra
        // names the logged-in user as the one observed.
        return launch(InOutRemindActivity::class.java, Intent(app, InOutRemindActivity::class.java).putExtra("observed_id", id)).get()
    }

    /**
     * Lower-case hex at two digits per byte, so a 16-byte MD5 gives 32 characters. Formatting a
     * negative Byte with %x adds 256, so for example -1 comes out as "ff" and not as a longer
     * sign-extended value.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Starts the upgrade as a caller would, from a screen, for the APK the server serves. */
    private fun upgrade(apk: ByteArray, apkMd5: String, errors: MutableList<String>, progress: MutableList<Int>): File {
        // The bytes are stored under "app.apk", which is the file that apkUrl below points at.
        server.putFile("app.apk", apk)
        val activity = launch(LoginActivity::class.java).get()
        val info = UpgradeInfo().also {
            it.packageName = activity.packageName
            // One above the running version, so isUpdateAvailable sees a newer build; the
            // assertion just after this relies on that.
            it.versionCode = AppUtils.versionCode + 1
            it.apkUrl = "http://localhost:18080/api/files/app.apk"
            it.apkMd5 = apkMd5
        }
        val downloader = UpgradeDownloader(activity, info)
        assertTrue(downloader.isUpdateAvailable())
        downloader.startDownload(object : UpgradeDownloader.DownloadCallback {
            override fun onProgress(p: Int) {
                progress += p
            }

            override fun onError(msg: String) {
                errors += msg
            }
        })
        // The path where the download is expected to land: the activity's external cache folder,
        // named by the expected digest. Callbacks arrive later, so callers wait on them before
        // they read or check this file.
        return File(activity.externalCacheDir, "$apkMd5.apk")
    }

    @Test
    fun splashAdShowsAndTheAppGoesOnWhenItCloses() {
        returningUser()
        // adsFromServer is not called here, because the splash screen is expected to fetch the app
        // info and show its ad by itself.
        val splash = launch(SplashActivity::class.java).get()
        val container = splash.findViewById<ViewGroup>(R.id.container)
        waitFor("the splash ad") { adIn(container) != null }
        // Clicking the ad closes it. With no user logged in, the app then goes on to LoginActivity
        // and the splash finishes.
        adIn(container)!!.performClick()
        waitForStart(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nativeAdShowsInTheList() {
        returningUser()
        adsFromServer()
        loggedIn()
        val main = launch(MainActivity::class.java).get()
        val container = main.findViewById<ViewGroup>(R.id.nativeAdContainer)
        waitFor("the native ad") { adIn(container) != null }
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun watchedRewardVideoOpensTheGateInFreeMode() {
        val remind = freeModeRemindScreen()
        remind.findViewById<View>(R.id.ivAdd).performClick()
        waitFor("the reward video") { adIn(remind.window.decorView) != null }
        // Five seconds of looper time let the reward video play to its end, and only then does the
        // app open the address picker.
        advance(5000)
        waitForStart(SelectAddressActivity::class.java)
    }

    @Test
    fun rewardVideoClosedEarlyKeepsTheGateShut() {
        val remind = freeModeRemindScreen()
        remind.findViewById<View>(R.id.ivAdd).performClick()
        waitFor("the reward video") { adIn(remind.window.decorView) != null }
        // Clicking the ad closes the reward video before its time is up.
        adIn(remind.window.decorView)!!.performClick()
        waitFor("the prompt") { latestToast() == "请完整看完广告" }
        advance(5000)
        // nextStartedActivity is null only if nothing was started, even after the remaining five
        // seconds have passed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun noRewardVideoWhenTheServerTurnsAdsOff() {
        // The server's config map is changed first, then pulled with force so that
        // AppUtils.appConfig holds showAd false before the screen opens.
        server.appConfig()["showAd"] = false
        ApiUtil.pullAppConfig(true)
        waitFor("the config") { AppUtils.appConfig?.showAd == false }
        val remind = freeModeRemindScreen()
        remind.findViewById<View>(R.id.ivAdd).performClick()
        waitForStart(SelectAddressActivity::class.java)
        // The picker was reached without any ad being placed in the remind screen's window.
        assertNull(adIn(remind.window.decorView))
    }

    /** MyApplication is instrumented so that its System.currentTimeMillis follows the looper clock. */
    @Test
    @Config(instrumentedPackages = ["fan.zhq.location.MyApplication"])
    fun comingBackAfterTwoMinutesShowsTheSplashAd() {
        returningUser()
        adsFromServer()
        val login = launch(LoginActivity::class.java)
        // Pausing and then stopping sends the app to the background. The looper clock then moves
        // on by two minutes and one second, just past two minutes, before the app returns to the
        // foreground.
        login.pause().stop()
        advance(2 * 60 * 1000 + 1000)
        login.restart().resume()
        val intent = waitForStart(SplashAdActivity::class.java)
        // Robolectric only records a start and does not perform it, so the recorded intent is used
        // to launch the ad screen by hand.
        val ad = launch(SplashAdActivity::class.java, intent).get()
        waitFor("the splash ad") { adIn(ad.findViewById(R.id.container)) != null }
        advance(5000)
        waitFor("the ad screen to close") { ad.isFinishing }
    }

    /** A dialog over the splash ad pauses and resumes the screen without stopping it. */
    @Test
    fun splashAdRunsItsTimeThroughAPauseWithoutStop() {
        returningUser()
        adsFromServer()
        val controller = launch(SplashAdActivity::class.java)
        val ad = controller.get()
        waitFor("the splash ad") { adIn(ad.findViewById(R.id.container)) != null }
        // Pause and resume without a stop. One second later the screen is still open, and after
        // five more seconds it closes, so the ad's time kept running through the pause.
        controller.pause().resume()
        advance(1000)
        assertFalse(ad.isFinishing)
        advance(5000)
        waitFor("the ad screen to close") { ad.isFinishing }
    }

    @Test
    fun upgradeDownloadsChecksTheMd5AndHandsTheApkToTheInstaller() {
        // 40000 bytes holding 0 to 255 over and over, because toByte wraps each index modulo 256.
        val apk = ByteArray(40000) { it.toByte() }
        val errors = ArrayList<String>()
        val progress = ArrayList<Int>()
        // Lets the package manager report that installs may be requested, so the downloader goes
        // on to the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val file = upgrade(apk, md5(apk), errors, progress)
        var install: Intent? = null
        // Each poll pops started activities and keeps the first ACTION_VIEW intent; any other
        // start it pops is dropped.
        waitFor("the installer") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK is handed over as a content URI of the app's FileProvider and not as a file
        // path.
        assertEquals("com.braberel.location.fileprovider", install!!.data!!.authority)
        // The last progress value reported is 100, and the next lines check that there were no
        // errors and that the saved bytes equal the served ones.
        assertEquals(100, progress.last())
        assertTrue(errors.isEmpty())
        assertTrue(file.readBytes().contentEquals(apk))
    }

    @Test
    fun mainScreenOffersTheAnnouncedUpgradeAndInstallsIt() {
        val apk = ByteArray(40000) { it.toByte() }
        server.putFile("app.apk", apk)
        // A non-forced upgrade one version above the current one. Its newFeature text is the
        // message the dialog must show.
        server.announceUpgrade(JSONObject(mapOf<String, Any>("force" to false, "versionCode" to AppUtils.versionCode + 1,
            "versionName" to "2.0.0", "newFeature" to "轨迹显示更清晰", "packageName" to app.packageName,
            "apkUrl" to "http://localhost:18080/api/files/app.apk", "apkMd5" to md5(apk))))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        loggedIn()
        // getAppInfo is called without a callback; the announced upgrade is seen when
        // AppUtils.appInfo carries upgradeInfo.
        ApiUtil.getAppInfo()
        waitFor("the app info") { AppUtils.appInfo?.upgradeInfo != null }
        launch(MainActivity::class.java)
        // The dialog is expected to be up as soon as MainActivity's setup returns, with newFeature
        // as its message.
        assertEquals("轨迹显示更清晰", latestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button starts the same download and install path that the direct upgrade
        // test checks.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        var install: Intent? = null
        waitFor("the installer") {  shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
    }

    @Test
    fun upgradeWithAWrongMd5DeletesTheFile() {
        val errors = ArrayList<String>()
        // The served bytes do not have the digest passed in, so the integrity check must fail.
        val file = upgrade("damaged".toByteArray(), "0".repeat(32), errors, ArrayList())
        waitFor("the error") { errors.isNotEmpty() }
        assertEquals("文件完整性校验失败", errors.single())
        // A failed check reports exactly one error and removes the downloaded file.
        assertFalse(file.exists())
    }
}
