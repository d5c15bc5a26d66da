/*
 * Robolectric tests for the messages screen and for push handling, run against the test server
 * from the base class. Before each test both accounts are registered. The helpers then log in,
 * launch MainActivity, open MsgActivity from the location tab's title bar, and read its rows
 * through data binding. Pushes are sent as real broadcasts to the app's own package, so the app's
 * push receiver handles them as it would on a device. `messages` holds the launched messages
 * screen, so any test that recreates it must call `openMessages` first.
 */
package fan.zhq.location

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.databinding.MsgActivityBinding
import fan.zhq.location.databinding.MsgItemBinding
import fan.zhq.location.databinding.ObservedItemBinding
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.login.LoginActivity
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.msg.MsgActivity
import fan.zhq.location.util.AppUtils
import lib.common.android.util.LogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

class MessageJobsTest : AppTestBase() {
    /**
     * The help row is expected to show this friend's number masked as 138****0002, with only the
     * first three and last four digits kept.
     */
    private val me = "13800000001"
    private val friend = "13800000002"
    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun registerUsers() {
        // Both accounts use the same password that `loggedIn` and `asUser` pass later.
        server.registerUser(me, "pass123")
        server.registerUser(friend, "pass123")
    }

    private fun loggedIn(): MainActivity {
        // The callback is ignored, so completion is detected only by polling
        // `AppUtils.loginRespData`.
        ApiUtil.login(me, "pass123") { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
        // The flag is set before MainActivity starts; the type 9 push test expects it to be
        // cleared again.
        MMKV.defaultMMKV().encode("auto_login", true)
        return launch(MainActivity::class.java).get()
    }

    /**
     * Assigned only by `openMessages`, so `recreate` in the dialing test relies on that call
     * happening first.
     */
    private lateinit var messages: ActivityController<MsgActivity>

    private fun openMessages(main: MainActivity): MsgActivityBinding {
        // The second child of the title bar's container opens the messages screen; the started
        // intent is then launched to get a live activity.
        val locationTab = main.supportFragmentManager.findFragmentByTag("tab0")!!.requireView()
        (locationTab.findViewById<View>(R.id.titleBar).parent as ViewGroup).getChildAt(1).performClick()
        messages = launch(MsgActivity::class.java, waitForStart(MsgActivity::class.java))
        // The content frame's first child is the inflated layout root, and its binding is the
        // screen's binding.
        return DataBindingUtil.getBinding(messages.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    private fun locationRows(main: MainActivity): List<ObservedItemBinding> {
        val refresh = main.findViewById<ViewGroup>(R.id.refreshLayout)
        // Takes the first RecyclerView among the refresh layout's direct children.
        val list = (0 until refresh.childCount).map { refresh.getChildAt(it) }.filterIsInstance<RecyclerView>()[0]
        // Only attached children are mapped, so this counts the rows laid out, not the adapter's
        // items.
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ObservedItemBinding>(list.getChildAt(it))!! }
    }

    /**
     * Collects every descendant whose shown text matches; any match means the text appears
     * somewhere under `view`.
     */
    private fun shows(view: View, text: String) =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun rows(binding: MsgActivityBinding) =
        (0 until binding.messageList.childCount).map { DataBindingUtil.getBinding<MsgItemBinding>(binding.messageList.getChildAt(it))!! }

    /**
     * The fourth child of the root is the empty-state text; `anEmptyListShowsTheEmptyText` checks
     * that it holds `no_msg`.
     */
    private fun emptyText(binding: MsgActivityBinding) = (binding.root as ViewGroup).getChildAt(3)

    /**
     * `setPackage` keeps the broadcast inside the app, the message id is fixed at "1", and
     * `extras` carries the JSON with `msgType`.
     */
    private fun push(kind: String, extras: String) = app.sendBroadcast(Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
        .setPackage(app.packageName).putExtra(JPushInterface.EXTRA_KIND, kind).putExtra(JPushInterface.EXTRA_MSG_ID, "1")
        .putExtra(JPushInterface.EXTRA_EXTRA, extras))

    private fun shareRequestFromFriend(): MsgItemBinding {
        asUser(friend, "pass123", "/old/location/share/add", "username=$me")
        val binding = openMessages(loggedIn())
        waitFor("the request row") { rows(binding).size == 1 }
        return rows(binding)[0]
    }

    /** The friend, whom I observe, seeks help and then asks for my location; the messages screen showing both. */
    private fun helpAndThenRequestFromFriend(): MsgActivityBinding {
        // The help message is sent before the request.
        server.addShare(me, friend)
        asUser(friend, "pass123", "/old/location/seekHelp", "seekHelp=true")
        // Waits a few milliseconds so the request gets a later time than the help message; newest
        // first then puts the request at row 0 and the help at row 1.
        Thread.sleep(5)
        asUser(friend, "pass123", "/old/location/share/add", "username=$me")
        val binding = openMessages(loggedIn())
        waitFor("two rows") { rows(binding).size == 2 }
        return binding
    }

    @Test
    fun messagesOpenFromTheListNewestFirstAndAgreeingSharesTheLocation() {
        val binding = helpAndThenRequestFromFriend()
        // This destructuring depends on the newest-first order set up by the sleep in the helper.
        val (request, help) = rows(binding)
        assertTrue(request.contentText.text.contains("请求获取您的位置"))
        assertTrue(help.contentText.text.contains("【138****0002】"))
        // Opening the screen marks every message as read on the server.
        waitFor("all read on the server") { server.messages(me).all { it.getBooleanValue("hasRead") } }
        request.agreeText.performClick()
        waitFor("the share") { server.isObserving(friend, me) }
        waitFor("the agreed row") { rows(binding)[0].actionText.text == "已同意" }
        // After agreeing, `handled` is 1; the refusal test expects 2.
        assertEquals(1, server.messages(me).last().getIntValue("handled"))
    }

    @Test
    fun theNumberInAHelpMessageIsDialedOnlyFromItsRowAndOnceAlsoWhenTheScreenIsRecreated() {
        val binding = helpAndThenRequestFromFriend()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // `nextStartedActivity` removes what it returns, so each call to `calls()` sees only calls
        // started since the previous one. Activities that are not calls are dropped.
        fun calls() = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_CALL }.map { it.dataString }.toList()
        // a row that showed the help message, reused for the request, which has no number
        val adapter = binding.messageList.adapter!!
        // One holder is bound to the help row and then to the request, so a number left over from
        // the first binding would show up as a call.
        val reused = adapter.createViewHolder(binding.messageList, 0)
        adapter.bindViewHolder(reused, 1)
        adapter.bindViewHolder(reused, 0)
        DataBindingUtil.getBinding<MsgItemBinding>(reused.itemView)!!.phoneText.performClick()
        // The rebound row starts no call.
        assertEquals(emptyList<String>(), calls())
        rows(binding)[1].phoneText.performClick()
        assertEquals(listOf("tel:$friend"), calls())
        // After the screen is recreated and 100 ms pass, no second call may be started, so the
        // earlier click must not be replayed.
        messages.recreate()
        advance(100)
        assertEquals(emptyList<String>(), calls())
    }

    @Test
    fun refusingAShareRequestSharesNothing() {
        val row = shareRequestFromFriend()
        row.refuseText.performClick()
        waitFor("the refusal") { server.messages(me)[0].getIntValue("handled") == 2 }
        assertFalse(server.isObserving(friend, me))
    }

    @Test
    fun clearingAfterConfirmationLeavesTheEmptyText() {
        val row = shareRequestFromFriend()
        // `findBinding` climbs from the list to the screen's binding. The root's second child is
        // the clear control, and it asks for confirmation.
        val binding = DataBindingUtil.findBinding<MsgActivityBinding>(row.root.parent as View)!!
        (binding.root as ViewGroup).getChildAt(1).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Clearing only counts as done when the empty text is shown and no rows remain.
        waitFor("an empty list") { emptyText(binding).visibility == View.VISIBLE }
        assertEquals(0, rows(binding).size)
    }

    @Test
    fun anEmptyListShowsTheEmptyText() {
        val binding = openMessages(loggedIn())
        waitFor("the empty text") { emptyText(binding).visibility == View.VISIBLE }
        // The empty text shows the `no_msg` string.
        assertEquals(app.getString(R.string.no_msg), (emptyText(binding) as TextView).text.toString())
    }

    @Test
    fun pushedLocationUpdatesTheListAndOtherTypesReloadIt() {
        val main = loggedIn()
        // The friend's location and the share are added after login, so the list only learns of
        // them through the pushes.
        server.putLocation(friend, 30.0, 120.0, System.currentTimeMillis(), "家")
        server.addShare(me, friend)
        val friendId = server.user(friend)!!.getString("id")
        // A notification with `msgType` 1 makes the list reload, and the reload picks up the new
        // share: two rows, my own row and the friend's.
        push(JPushInterface.KIND_NOTIFICATION, """{"msgType":"1"}""")
        waitFor("the friend in the list") { locationRows(main).size == 2 }
        // A `msgType` 7 message carries a location for the friend's server id and updates that row
        // in place with the pushed address.
        push(JPushInterface.KIND_MESSAGE, """{"msgType":"7","location":{"userId":"$friendId","lat":30.1,"lng":120.2,"time":1700000000000,"address":"西湖边"}}""")
        waitFor("the pushed address") { shows(locationRows(main)[1].root, "西湖边") }
    }

    @Test
    fun pushType9ChecksTheTokenLeadsToLoginAndDeletesTheAlias() {
        LogUtil.setLevel(62) // as in a debug build, where the handler's results show in the log
        loggedIn()
        asUser(me, "pass123", "/check/token/valid") // a login on another phone replaces this one's token
        push(JPushInterface.KIND_MESSAGE, """{"msgType":"9"}""")
        // The push must end on the login screen with auto login turned off.
        waitForStart(LoginActivity::class.java)
        assertFalse(MMKV.defaultMMKV().decodeBool("auto_login"))
        waitFor("the alias deletion result") {
            // The alias-deletion result is read from the `JPushAliasHelper` log tag; the log level
            // set above is what lets it through.
            ShadowLog.getLogsForTag("JPushAliasHelper").any { it.msg.startsWith("alias result") && it.msg.endsWith("errorCode = 0") }
        }
    }

    @Test
    fun tappingANotificationOpensMessages() {
        loggedIn()
        // Opening a notification with empty extras is enough to start MsgActivity.
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{}")
        waitForStart(MsgActivity::class.java)
    }
}
