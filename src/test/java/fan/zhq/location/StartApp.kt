/*
 * Walks the app from its first start through policy, permissions, login and the main tabs,
 * stopping at each page with screen. The activity field is the state everything shares. follow
 * swaps in the activity the app last started, and dialogs, windows, texts, draw and tap all read
 * it, so follow must run after each step that opens a page. screen waits for the visible text to
 * settle, which gives asynchronous loads and server answers time to arrive before the capture.
 */
package fan.zhq.location

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import appserver.AppServer
import com.amap.api.services.core.Geocoding
import com.braberel.location.R
import fan.zhq.location.ui.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test: starts the app as Android would on a first start (server stand-in, location service, launcher activity,
 * looper, a device fix), goes through it as a user and prints each screen's texts, saving a PNG of each under
 * target/screens/.
 * Run: mvn -B -o verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTestBase() {
    companion object {
        /**
         * Null until startServerFirst runs; the !! in startServer throws if it did not run.
         */
        private var earlyServer: AppServer? = null

        /** As on a phone, the server is up before the app starts: before Robolectric creates the Application. */
        @BeforeClass
        @JvmStatic
        fun startServerFirst() {
            earlyServer = startServerOnPort()
        }
    }

    override fun startServer() {
        server = earlyServer!!
    }

    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var count = 0
    private lateinit var activity: Activity

    @Test
    fun start() {
        runLocationService()
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screen("policy")
        // The splash is kept because the policy link opens a page of its own. Once that page
        // finishes, activity points back here so the dialog is found again.
        val splash = activity
        // The links are clickable spans. Calling the first span's onClick with the TextView as
        // widget does what tapping that link does.
        val policy = latestDialog()!!.findViewById<TextView>(android.R.id.message)
        (policy.text as Spanned).getSpans(0, policy.text.length, ClickableSpan::class.java)[0].onClick(policy)
        follow()
        screen("user agreement")
        println("   (web page: ${shadowOf(activity.window.decorView.all().filterIsInstance<WebView>().first()).lastLoadedUrl})")
        activity.finish()
        activity = splash
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        screen("permissions declaration")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Robolectric only records the request. Granting through the shadow and then delivering
        // the result by hand acts as the user allowing everything. IntArray(n) is all zeros, and
        // zero is PERMISSION_GRANTED.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        screen("splash ad")
        follow()
        screen("login")
        // Takes the first two EditTexts in view-tree order, so the phone field must come before
        // the password field; fewer than two throws.
        val (phone, password) = activity.window.decorView.all().filterIsInstance<EditText>()
        phone.setText("13800000001")
        password.setText("123456")
        screen("login, filled in")
        tap(activity.getString(R.string.login))
        follow()
        // the device's first fix, at an address the geocoder knows
        shadowOf(Geocoding.geocoder(activity)).setFromLocation(listOf(address("上海市浦东新区世纪大道100号", 31.235, 121.505)))
        // The observer share is made only after login, so the list printed below shows the
        // logged-in user with the fix fed next.
        server.registerUser("13800000002", "123456")
        server.addShare("13800000002", "13800000001")
        feedFix(31.235, 121.505)
        screen("main, first tab")
        println("== What the server gives 13800000002, who observes 13800000001:")
        println("   " + asUser("13800000002", "123456", "/old/location/share/observed/list"))
        tap(activity.findViewById(R.id.tabPlusBg))
        screen("main, second tab")
        tap(activity.getString(R.string.tab_mine))
        screen("main, third tab")
    }

    /** Starts the activity the app last asked for, as the system would, passing over permission requests. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // Each poll skips queued start intents that have no component and stops on the first
        // explicit one; an empty queue just polls again. Example: an action-only intent followed
        // by an explicit one yields the explicit one.
        waitFor("an activity start") {
            var next = app.nextStartedActivity
            while (next != null && next.component == null) next = app.nextStartedActivity
            intent = next ?: intent
            next != null
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        println("-> starting ${cls.simpleName}")
        activity = Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the looper until the texts shown stay the same for a second, then prints and saves the screen. */
    private fun screen(name: String) {
        // last starts empty, so the first poll counts as a change. The texts must then stay the
        // same for over 1000 ms within the 20000 ms allowed.
        var last = ""
        var since = System.currentTimeMillis()
        waitFor("$name to settle", 20000) {
            val now = texts().joinToString("\n")
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 1000
        }
        count++
        val file = File(screens, "%02d-%s.png".format(count, name.replace(Regex("[^a-z0-9]+"), "-")))
        println("== Screen $count: $name (${activity.javaClass.simpleName}) -> $file")
        texts().forEach { println("   $it") }
        file.outputStream().use { draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The dialogs shown over the present activity. */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() == activity }

    /**
     * Unwraps wrapper contexts to reach the activity. The application context yields null, so its
     * dialogs never count as the present activity's.
     */
    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun windows() = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }

    /**
     * Lists what a user reads: the transformed text, so passwords come out masked, and the hint in
     * brackets for an empty field, with EditText content in angle brackets. An empty EditText with
     * hint Password gives <[Password]>.
     */
    private fun texts() = windows().flatMap { it.all() }.filter { it.isShown && it is TextView }.mapNotNull {
        val tv = it as TextView
        val shown = tv.transformationMethod?.getTransformation(tv.text, tv) ?: tv.text
        val text = if (shown.isNullOrEmpty()) tv.hint?.let { h -> "[$h]" } else shown.toString()
        text?.takeIf { t -> t.isNotBlank() }?.let { t -> if (tv is EditText) "<$t>" else t }
    }

    private fun draw(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            // Each dialog first dims everything drawn so far and is then centred: on this
            // 720-pixel-wide screen, a 600-pixel dialog shifts 60 pixels right.
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun tap(text: String) = tap(windows().flatMap { it.all() }.first { it.isShown && it is TextView && it.text == text })

    /** Clicks the view as a finger would: the view itself or the nearest parent that takes clicks. */
    private fun tap(view: View) {
        var v = view
        // With no listener anywhere up to the window root, casting the root's parent to View
        // fails.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
}
