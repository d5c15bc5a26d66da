package fan.zhq.location

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.braberel.location.R
import fan.zhq.location.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test: starts the app as Android would on a first start (server stand-in, launcher activity, looper),
 * goes through it as a user and prints each screen's texts, saving a PNG of each under target/screens/.
 * Run: mvn -B -o verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTestBase() {
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var count = 0
    private lateinit var activity: Activity

    @Test
    fun start() {
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screen("policy")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        screen("permissions declaration")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        screen("splash ad")
        follow()
        screen("login")
        val (phone, password) = activity.window.decorView.all().filterIsInstance<EditText>()
        phone.setText("13800000001")
        password.setText("123456")
        screen("login, filled in")
        tap(activity.getString(R.string.login))
        follow()
        screen("main, first tab")
        tap(activity.findViewById(R.id.tabPlusBg))
        screen("main, second tab")
        tap(activity.getString(R.string.tab_mine))
        screen("main, third tab")
    }

    /** Starts the activity the app last asked for, as the system would, passing over permission requests. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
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

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun windows() = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }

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
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun tap(text: String) = tap(windows().flatMap { it.all() }.first { it.isShown && it is TextView && it.text == text })

    /** Clicks the view as a finger would: the view itself or the nearest parent that takes clicks. */
    private fun tap(view: View) {
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
}
