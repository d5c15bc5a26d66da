/*
 * Tests for the "mine" tab and the screens it leads to: VIP state, feedback with pictures,
 * customer service contacts, the invitation code, cancelling an observer, and the agreement and
 * policy pages. `loggedIn` registers the user, prefetches app info and logs in, then polls until
 * both login data and app info are set. Most lookups go by exact visible text: `find` returns the
 * first TextView whose whole text equals the string, and `row` treats that label's parent as the
 * clickable row. The VIP flow works through the test server's orders and shares, then forces a
 * fresh login so that the page re-reads the state.
 */
package fan.zhq.location

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberel.location.R
import com.github.jalvovia.converter.JsonResponseConverter
import com.tencent.mmkv.MMKV
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.auth.MyAuthActivity
import fan.zhq.location.ui.center.UserInfoActivity
import fan.zhq.location.ui.common.activity.WebViewActivity
import fan.zhq.location.ui.customer.CustomerServiceActivity
import fan.zhq.location.ui.feedback.FeedbackActivity
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.mine.InviteActivity
import fan.zhq.location.ui.register.RegisterActivity
import fan.zhq.location.ui.splash.SplashActivity
import fan.zhq.location.ui.vip.SelectVipActivity
import fan.zhq.location.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MineJobsTest : AppTestBase() {
    private val me = "13900000002"
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loggedIn() {
        server.registerUser(me, "123456")
        // App info is fetched alongside login; the wait below needs both before the test goes on.
        ApiUtil.prefetch()
        ApiUtil.login(me, "123456") { _, _ -> }
        waitFor("login and app info") { AppUtils.loginRespData != null && AppUtils.appInfo != null }
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    /**
     * Compares the whole text exactly, so partial matches are not found; returns null when nothing
     * matches.
     */
    private fun View.find(text: String) = all().firstOrNull { it is TextView && it.text.toString() == text }

    /**
     * Throws if the label is absent, because of the `!!`.
     */
    private fun View.row(res: Int) = find(app.getString(res))!!.parent as View

    /**
     * Reads the first item of the primary clip; throws if the clipboard is empty.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    private fun openMine(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, View> {
        // The third tab's icon sits inside the clickable tab button, so its parent is clicked; the
        // page is the fragment tagged "tab2".
        val main = launch(MainActivity::class.java)
        (main.get().findViewById<View>(R.id.ivThirdTab).parent as View).performClick()
        var page: View? = null
        // The wait lambda stores the found view in `page`, so it can be returned after the wait.
        waitFor("the mine page") { page = main.get().supportFragmentManager.findFragmentByTag("tab2")?.view; page != null }
        return main to page!!
    }

    @Test
    fun minePageShowsMeAndEachRowOpensItsScreen() {
        loggedIn()
        val (main, page) = openMine()
        // The nickname is expected to be "用户" followed by the last four digits of 13900000002. The
        // second text is the prompt shown while not a VIP.
        waitFor("nickname and VIP state") { page.find("用户0002") != null && page.find("开通会员，查看位置和轨迹") != null }
        // The authorisation row stays hidden while nobody observes me.
        assertEquals(View.GONE, page.row(R.string.my_auth).visibility)

        // Places an order directly through the API with goods 1 and pay method 0. Both callbacks
        // are empty, so success is checked by polling the server.
        ApiUtil.postWithParams("/pay/order", hashMapOf<String, Any>("goodsId" to 1, "payMethod" to 0),
            JsonResponseConverter(Resp::class.java), object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {}
                override fun onError(t: Throwable) {}
            })
        waitFor("the order") { server.lastOrderId(me) != null }
        server.markOrderPaid(server.lastOrderId(me))
        // A second user observing me gives the authorisation row something to show.
        server.registerUser("13900000003", "123456")
        server.addShare("13900000003", me)
        // Logging in again refreshes the login data, which is what makes `isVipActive` true.
        ApiUtil.tryAutoLogin()
        waitFor("VIP") { AppUtils.isVipActive() }
        // Pausing and resuming makes the page redraw from the new state: 30 days left and the
        // authorisation row visible.
        main.pause().resume()
        waitFor("VIP days and the authorisation row") {
            page.find("会员剩余30天") != null && page.row(R.string.my_auth).visibility == View.VISIBLE
        }
        assertTrue(page.find("尊享会员") != null)

        val rows = listOf(
            page.findViewById<View>(R.id.ivVip).parent as View to SelectVipActivity::class.java,
            page.row(R.string.invite) to InviteActivity::class.java,
            page.row(R.string.my_auth) to MyAuthActivity::class.java,
            page.row(R.string.customer_service) to CustomerServiceActivity::class.java,
            page.row(R.string.feedback) to FeedbackActivity::class.java)
        // Each row must start its own activity, checked in this order.
        for ((row, target) in rows) {
            row.performClick()
            waitForStart(target)
        }
        (page.find("用户0002")!!.parent as ViewGroup).getChildAt(0).performClick()
        // Child 0 of the nickname's container, clicked just above, opens the user info screen.
        waitForStart(UserInfoActivity::class.java)
        page.row(R.string.user_agreement).performClick()
        // Both web pages open the same activity and differ only in the "url" extra.
        assertEquals(AppUtils.agreementUrl, waitForStart(WebViewActivity::class.java).getStringExtra("url"))
        page.row(R.string.private_policy).performClick()
        assertEquals(AppUtils.policyUrl, waitForStart(WebViewActivity::class.java).getStringExtra("url"))
        page.find(app.getString(R.string.logout))!!.performClick()
        // Logout only shows its confirmation dialog here; the dialog is never confirmed.
        assertTrue(latestDialog()!!.isShowing)
    }

    @Test
    fun feedbackWithPicturesIsSubmitted() {
        loggedIn()
        val feedback = launch(FeedbackActivity::class.java).get()
        val list = feedback.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls to the cell and lets 20 ms pass, so that a view holder exists for that position.
        fun cell(i: Int): View {
            list.scrollToPosition(i)
            advance(20)
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        val picture = Uri.parse("content://media/external/images/media/7")
        for (n in 1..5) {
            // Registers a fresh stream on every pass, because the picture at the same URI is read
            // again each time.
            shadowOf(app.contentResolver).registerInputStream(picture, ByteArray(64) { it.toByte() }.inputStream())
            // The last cell, index n - 1, is the add cell. After each pick the count grows to n
            // pictures plus that cell.
            cell(n - 1).findViewById<View>(R.id.iv).performClick()
            val pick = shadowOf(feedback).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(feedback).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(picture))
            waitFor("picture $n") { list.adapter!!.itemCount == n + 1 }
        }
        // The fifth picture, at index 4, is shown as a decoded bitmap.
        assertTrue(cell(4).findViewById<ImageView>(R.id.iv).drawable is BitmapDrawable)
        // With five pictures the add cell is at index 5, and tapping it only shows the
        // `at_most_five` toast.
        cell(5).findViewById<View>(R.id.iv).performClick()
        assertEquals(app.getString(R.string.at_most_five), latestToast())
        // Deleting the third picture brings the count from 6 back to 5.
        cell(2).findViewById<View>(R.id.ivDel).performClick()
        waitFor("a picture removed") { list.adapter!!.itemCount == 5 }

        val edit = feedback.findViewById<View>(R.id.layoutContent).all().filterIsInstance<EditText>().first()
        edit.setText("定位很准，希望增加提醒方式")
        // The counter shows the text's length: the 13 characters of the sentence above,
        // punctuation included.
        assertEquals("13", feedback.findViewById<TextView>(R.id.tvLen).text)
        feedback.window.decorView.find(app.getString(R.string.submit))!!.performClick()
        // The activity finishes only after the server accepts the feedback.
        waitFor("the server's answer") { feedback.isFinishing }
        assertEquals(app.getString(R.string.submitted_successfully), latestToast())
        assertEquals("定位很准，希望增加提醒方式", server.lastFeedback().getString("content"))
    }

    @Test
    fun shortFeedbackIsRefused() {
        loggedIn()
        val feedback = launch(FeedbackActivity::class.java).get()
        // Three characters is below the 10-character minimum, so the `at_least_10_char` toast
        // appears and nothing is sent.
        feedback.findViewById<View>(R.id.layoutContent).all().filterIsInstance<EditText>().first().setText("太慢了")
        feedback.window.decorView.find(app.getString(R.string.submit))!!.performClick()
        assertEquals(app.getString(R.string.at_least_10_char), latestToast())
        // Even after 500 ms the screen is still open and the server has no feedback.
        advance(500)
        assertFalse(feedback.isFinishing)
        assertEquals(null, server.lastFeedback())
    }

    @Test
    fun customerServiceOpensOrCopiesQqAndEmail() {
        // No login is needed here; only app info is awaited, since the contact rows come from it.
        ApiUtil.prefetch()
        waitFor("app info") { AppUtils.appInfo != null }
        val service = launch(CustomerServiceActivity::class.java).get()
        // The row is the number's parent. Tapping it opens a QQ chat URI, and its copy button
        // copies the number and shows a toast.
        val qq = service.window.decorView.find("800012345")!!.parent as View
        qq.performClick()
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(service).nextStartedActivity.dataString)
        qq.find(app.getString(R.string.copy))!!.performClick()
        assertEquals("800012345" to app.getString(R.string.qq_copied), clip() to latestToast())
        val email = service.window.decorView.find("support@example.com")!!.parent as View
        email.performClick()
        // The mail intent carries the address as the first entry of `EXTRA_EMAIL`.
        assertEquals("support@example.com", shadowOf(service).nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        email.find(app.getString(R.string.copy))!!.performClick()
        assertEquals("support@example.com" to app.getString(R.string.email_copied), clip() to latestToast())
    }

    @Test
    fun invitationCodeIsShownAndCopied() {
        loggedIn()
        val invite = launch(InviteActivity::class.java).get()
        // The code comes from the server's user record and must appear both on screen and in the
        // clipboard.
        val code = server.user(me).getString("invitationCode")
        assertEquals(code, invite.findViewById<TextView>(R.id.tvInvitationCode).text.toString())
        invite.findViewById<View>(R.id.tvCopy).performClick()
        assertEquals(code to app.getString(R.string.invite_code_copied), clip() to latestToast())
    }

    @Test
    fun observerIsCancelledOnMyAuth() {
        loggedIn()
        server.registerUser("13900000003", "123456")
        server.addShare("13900000003", me)
        val page = openMine().second
        waitFor("the authorisation row") { page.row(R.string.my_auth).visibility == View.VISIBLE }
        page.row(R.string.my_auth).performClick()
        // The started intent is launched again to get a live MyAuthActivity.
        val auth = launch(MyAuthActivity::class.java, waitForStart(MyAuthActivity::class.java)).get()
        waitFor("the observer") { auth.window.decorView.find("用户0003") != null }
        // The observer's number is shown with its middle four digits masked.
        assertTrue(auth.window.decorView.find("139****0003") != null)
        auth.findViewById<View>(R.id.tvCancelAuth).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // After confirming, the observer's row is gone and the server no longer has the share.
        waitFor("the observer gone") { auth.window.decorView.find("用户0003") == null }
        assertFalse(server.isObserving("13900000003", me))
    }

    @Test
    fun agreementAndPolicyPagesOpenFromEachScreen() {
        launch(SplashActivity::class.java)
        ApiUtil.prefetch()
        waitFor("app info") { AppUtils.appInfo != null }
        // Every clickable span in the splash dialog's message is clicked; together with the login
        // and register screens, each page is opened once from each of three places.
        val message = latestDialog()!!.findViewById<TextView>(android.R.id.message)
        (message.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.forEach { it.onClick(message) }
        val pages = listOf(AppUtils.agreementUrl, AppUtils.policyUrl)
        for (screen in listOf(LoginActivity::class.java, RegisterActivity::class.java)) {
            val root = launch(screen).get().window.decorView
            root.find(app.getString(R.string.user_agreement))!!.performClick()
            root.find(app.getString(R.string.private_policy))!!.performClick()
        }
        // Six starts in total, 3 per URL.
        val opened = List(6) { waitForStart(WebViewActivity::class.java).getStringExtra("url") }
        assertEquals(listOf(3, 3), pages.map { url -> opened.count { it == url } })
        // The policy URL is fetched for real, and its content must contain the policy title.
        assertTrue(java.net.URL(pages[1]).readText().contains(app.getString(R.string.private_policy)))

        val web = launch(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", pages[1])).get()
        val view = shadowOf(web.findViewById<WebView>(R.id.webView))
        // Refresh clears the cache and reloads the same URL.
        web.findViewById<View>(R.id.ivRefresh).performClick()
        assertTrue(view.wasClearCacheCalled() && view.lastLoadedUrl == pages[1])
        // The client loads the agreement link inside the same WebView instead of leaving the
        // screen.
        view.webViewClient.shouldOverrideUrlLoading(web.findViewById(R.id.webView), pages[0])
        assertEquals(pages[0], view.lastLoadedUrl)
        // With history in the WebView, back returns to the previous page instead of finishing.
        web.onBackPressed()
        assertFalse(web.isFinishing)
        // At most three more presses are needed before the activity finishes.
        repeat(3) { if (!web.isFinishing) web.onBackPressed() }
        assertTrue(web.isFinishing)
    }
}
