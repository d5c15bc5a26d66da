/*
 * Gives each Robolectric test a fresh AppServer on a fixed port, started before the test and
 * stopped after it, and resets static state that the process keeps from earlier tests. Its helpers
 * move the main looper's clock, launch activities, and wait for activity starts. They also wire
 * LocationService into bindService, feed GPS fixes, and read dialogs and toasts. waitFor is the
 * core helper: it alternates a 20 ms looper advance with a 20 ms real sleep, so callbacks that
 * network threads post to the main looper get run. asUser talks to the server directly over HTTP
 * as another user's app would, outside the app's own client.
 */
package fan.zhq.location

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import appserver.AppServer
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.jpush.PushMessageReceiver
import fan.zhq.location.service.LocationService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * Runs each test against the server stand-in on the port the app's SERVER_BASE_URL names, with the
 * app as Robolectric builds it from the merged manifest (MyApplication).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    /**
     * Set in startServer before every test. Tests that stop the server and start a new one
     * reassign it, so stopServer stops the newest instance.
     */
    lateinit var server: AppServer

    companion object {
        /** Starts the server stand-in; another test run on this machine may hold the port for a while: waits for it. */
        fun startServerOnPort(): AppServer {
            // Retries for up to 300000 ms, that is five minutes, at 100 ms intervals. After that
            // the last BindException is thrown; any other failure is thrown at once.
            val end = System.currentTimeMillis() + 300000
            while (true) {
                try {
                    return AppServer.start(18080)
                } catch (e: java.net.BindException) {
                    if (System.currentTimeMillis() > end) throw e
                    Thread.sleep(100)
                }
            }
        }
    }

    @Before
    open fun startServer() {
        server = startServerOnPort()
    }

    /**
     * Each test is a new install in new folders, but the process keeps what is held statically: FileProvider
     * forgets its folders, and the app opens its database anew.
     */
    @Before
    fun newInstall() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // These static fields are nulled by name through reflection, so renaming any of them makes
        // setup fail with NoSuchFieldException.
        for (name in listOf("database", "latlngPointDataSource", "notUploadedPointDataSource", "msgDataSource")) {
            DataSourceManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Reset to 0 so that a time stored by an earlier test in the same process does not carry
        // over.
        PushMessageReceiver::class.java.getDeclaredField("lastRequestTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs the main looper, its clock moving on as real time passes while network threads answer,
     * until [done] or a timeout.
     */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        // The timeout is measured in real time, not looper time. The default of 15000 ms allows
        // about 375 rounds of 20 ms advance plus 20 ms sleep.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The advance comes before the check, so even a condition that is already true costs
            // one 20 ms step of looper time.
            advance(20)
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets the main looper's clock run on by [ms], as time passes on a device. */
    fun advance(ms: Long) {
        // idleFor runs every task that falls due within the span and leaves the looper's clock
        // that much later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible.
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        return controller.setup()
    }

    /** Waits until the app starts [cls] (other starts, such as permission requests, are passed over). */
    fun waitForStart(cls: Class<out Activity>): Intent {
        var intent: Intent? = null
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        waitFor("a start of ${cls.simpleName}") {
            var next = app.nextStartedActivity
            // nextStartedActivity pops from a queue, so starts passed over here are gone for any
            // later check as well.
            while (next != null && next.component?.className != cls.name) next = app.nextStartedActivity
            intent = next
            next != null
        }
        // Never null here, because waitFor returns only once next is non-null.
        return intent!!
    }

    /**
     * Android's part for LocationService, which Robolectric leaves undone: creates the service that the app
     * starts, and hands its binder to each bindService of it.
     */
    fun runLocationService(): LocationService {
        val app = RuntimeEnvironment.getApplication()
        // The service is only created; no start command is delivered to it.
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        // onBind is called once, and that same binder answers every bindService of the component.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), service.onBind(null))
        return service
    }

    /** An address as the geocoder gives it: [line] at [lat], [lng]. */
    fun address(line: String, lat: Double, lng: Double) = Address(Locale.CHINA).apply {
        setAddressLine(0, line)
        latitude = lat
        longitude = lng
    }

    /** The device's GPS reports a fix at [lat], [lng], now. */
    fun feedFix(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            // The fix is stamped with both the wall clock and elapsed-realtime nanos taken at the
            // time of the call.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        // The shadow LocationManager passes the fix to the listeners that the app has registered
        // for locations.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** The view and every view within it. */
    fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Taps a button of the latest AppCompat alert dialog; the dialog hands the click on through the looper. */
    fun clickDialogButton(which: Int) {
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        // idle runs the click that the dialog posted, so its effects have happened once this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** What [phone]'s own app would send: log in with [password], then post [form] to [path] with the new token; the answer. */
    fun asUser(phone: String, password: String, path: String, form: String = ""): String {
        fun post(p: String, body: String, token: String?): String {
            // A new connection for each post. A non-2xx reply makes inputStream throw, and that
            // error reaches the test.
            val c = java.net.URL("http://localhost:18080/api$p").openConnection() as java.net.HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            // The token header is sent only when one is given; the login post passes null.
            token?.let { c.setRequestProperty("token", it) }
            c.outputStream.use { it.write(body.toByteArray()) }
            return c.inputStream.use { String(it.readBytes()) }
        }
        // The password goes to the login endpoint in its MD5 form.
        val md5 = cn.wandersnail.commons.util.EncryptUtils.getMD5Code(password)
        val login = com.alibaba.fastjson.JSON.parseObject(post("/login/app", "username=$phone&password=$md5", null))
        // The token is read from data.tokenInfo.token; if the login reply lacks these keys, this
        // throws a NullPointerException.
        return post(path, form, login.getJSONObject("data").getJSONObject("tokenInfo").getString("token"))
    }
}
