/*
 * Tests for the location tab's list of observed people and for the path screen, in free mode and
 * in charge mode. `loginObservingOther` registers me and the other user, lets me observe them,
 * stores their location and picks the mode, all before logging in. The list is then read through
 * the tab fragment's binding: row 0 is me and row 1 is the other user. The path screen is reached
 * by tapping a row and relaunching the started intent. Pushes are handled by calling the receiver
 * directly, and pull-to-refresh is driven through the layout's listener.
 */
package fan.zhq.location

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.jpush.android.api.CustomMessage
import com.braberel.location.R
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.databinding.LocationFragmentBinding
import fan.zhq.location.databinding.ObservedItemBinding
import fan.zhq.location.databinding.PathActivityBinding
import fan.zhq.location.jpush.PushMessageReceiver
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.path.PathActivity
import fan.zhq.location.ui.vip.SelectVipActivity
import fan.zhq.location.util.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

class ObservedJobsTest : AppTestBase() {
    private val me = "13900000001"
    private val other = "13900000002"
    /**
     * Read once per test instance, so stored locations and the expected time string use the same
     * value.
     */
    private val now = System.currentTimeMillis()

    /** Logs in as [me], who observes [other]; charge mode comes from the server's config, free mode as the app's own switch sets it. */
    private fun loginObservingOther(charge: Boolean) {
        server.registerUser(me, "123456")
        server.registerUser(other, "123456")
        server.addShare(me, other)
        server.putLocation(other, 31.2304, 121.4737, now, "上海市黄浦区人民广场")
        if (charge) {
            ApiUtil.pullAppConfig(true)
            waitFor("config") { AppUtils.appConfig != null }
        } else {
            MyApplication.instance.launchCount = 2
        }
        // Login comes last, after the share, the location and the mode are in place.
        ApiUtil.login(me, "123456") { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
    }

    /**
     * A hidden view hides its whole subtree. Texts are gathered depth-first, in child order.
     */
    private fun shownTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the layout's drag gesture ends in: its listener (kept in a private field) is told. */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        // Setting `isRefreshing` first matches the state during a real drag; the refresh test
        // later expects it to turn off again.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun page(main: MainActivity): LocationFragmentBinding =
        DataBindingUtil.getBinding(main.supportFragmentManager.findFragmentByTag("tab0")!!.requireView())!!

    /**
     * `i` indexes attached children; row 0 is always me.
     */
    private fun row(main: MainActivity, i: Int): ObservedItemBinding =
        DataBindingUtil.getBinding(page(main).recyclerView.getChildAt(i))!!

    private fun mainWithRows(count: Int): MainActivity {
        val main = launch(MainActivity::class.java).get()
        // The count includes my own row, so 2 means me plus the observed user.
        waitFor("$count rows") { page(main).recyclerView.childCount == count }
        return main
    }

    private fun openPathOfRow(main: MainActivity, i: Int): PathActivity {
        row(main, i).containerLayout.performClick()
        // Tapping the row starts PathActivity, and the started intent is launched to get a live
        // activity.
        return launch(PathActivity::class.java, waitForStart(PathActivity::class.java)).get()
    }

    /**
     * `findBinding` climbs from the map view to the root binding of the path screen.
     */
    private fun path(activity: PathActivity): PathActivityBinding = DataBindingUtil.findBinding(activity.findViewById(R.id.mapView))!!

    @Test
    fun observedListShowsSelfFirstRefreshesAndMovesOnPush() {
        loginObservingOther(charge = false)
        val main = mainWithRows(2)
        assertTrue(shownTexts(row(main, 0).root).contains("我自己"))
        assertTrue(shownTexts(row(main, 1).root).contains("上海市黄浦区人民广场"))

        // A location 1 ms newer than the first, so the refresh has a change to pick up.
        server.putLocation(other, 31.24, 121.49, now + 1, "上海市黄浦区外滩")
        pullToRefresh(page(main).refreshLayout)
        waitFor("refreshed address") { shownTexts(row(main, 1).root).contains("上海市黄浦区外滩") }
        // 500 ms after the update, the spinner must be off.
        advance(500)
        assertFalse(page(main).refreshLayout.isRefreshing)

        val otherId = server.user(other).getString("id")
        // The receiver is called directly; `msgType` 7 with the other user's id moves their row to
        // the pushed address.
        PushMessageReceiver().onMessage(main, CustomMessage().apply {
            messageId = "1"
            extra = """{"msgType":"7","location":{"userId":"$otherId","lat":31.1,"lng":121.3,"time":$now,"address":"上海市闵行区莘庄"}}"""
        })
        waitFor("pushed address") { shownTexts(row(main, 1).root).contains("上海市闵行区莘庄") }
    }

    @Test
    fun aRowReboundToAnEntryWithoutLocationShowsNoTime() {
        loginObservingOther(charge = false)
        val list = page(mainWithRows(2)).recyclerView
        val adapter = list.adapter!!
        // A holder bound first to the other user, who has a time, and then to my own row must drop
        // the old time.
        val holder = adapter.createViewHolder(list, 0)
        // The same pattern the row uses to show the location time.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)
        adapter.bindViewHolder(holder, 1)
        // Applies the binding now, so the shown texts reflect this bind.
        DataBindingUtil.getBinding<ObservedItemBinding>(holder.itemView)!!.executePendingBindings()
        assertTrue(shownTexts(holder.itemView).contains(time))
        adapter.bindViewHolder(holder, 0)
        DataBindingUtil.getBinding<ObservedItemBinding>(holder.itemView)!!.executePendingBindings()
        assertFalse(shownTexts(holder.itemView).contains(time))
    }

    @Test
    fun callAndShareAPerson() {
        loginObservingOther(charge = false)
        val main = mainWithRows(2)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // The top part calls the user's number; the bottom part shares their address through a
        // chooser that wraps the text intent.
        row(main, 1).layoutTop.performClick()
        val call = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:$other", call.dataString)
        row(main, 1).layoutBottom.performClick()
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("上海市黄浦区人民广场", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun longPressDeletesAPersonAfterConfirming() {
        loginObservingOther(charge = false)
        val main = mainWithRows(2)
        // A long press returns true when handled, and it opens a confirmation dialog.
        assertTrue(row(main, 1).containerLayout.performLongClick())
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("row removed") { page(main).recyclerView.childCount == 1 }
        // After confirming, the row disappears, a toast confirms, and the server drops the share.
        assertEquals("删除成功", latestToast())
        assertFalse(server.isObserving(me, other))
    }

    @Test
    fun chargeModeShowsTrialCardAndVipTipForOthers() {
        loginObservingOther(charge = true)
        val main = mainWithRows(2)
        // In charge mode a non-VIP sees the `vip_only_tip` instead of the other user's address,
        // while a trial card with its own address and a masked number is shown.
        assertFalse(shownTexts(row(main, 1).root).contains("上海市黄浦区人民广场"))
        assertTrue(shownTexts(row(main, 1).root).contains(main.getString(R.string.vip_only_tip)))
        waitFor("trial card") { page(main).contentLayout.visibility == View.VISIBLE }
        assertTrue(shownTexts(page(main).contentLayout).contains("北京市东城区东长安街天安门"))
        assertTrue(shownTexts(page(main).contentLayout).contains("138****0001"))
    }

    @Test
    fun pathShowsLastLocationAndDayTrackSplitAtJumps() {
        loginObservingOther(charge = false)
        // two stretches, with a jump of some 8 km between them
        server.putLocation(other, 31.3000, 121.5000, now - 3000, "")
        server.putLocation(other, 31.3010, 121.5010, now - 2000, "")
        server.putLocation(other, 31.2300, 121.4733, now - 1000, "")
        val main = mainWithRows(2)
        val activity = openPathOfRow(main, 1)
        val map = path(activity).mapView.map
        // The path screen opens with a single marker for the last location and shows its address.
        assertEquals(1, map.mapScreenMarkers.size)
        assertTrue(shownTexts(path(activity).mapView).contains("上海市黄浦区人民广场"))
        // `tvStop` hides once the reward step is done; only then does `tvEnd` load the day's
        // track, split at the jump into two polylines.
        path(activity).tvStop.performClick()
        waitFor("reward") { path(activity).tvStop.visibility != View.VISIBLE }
        path(activity).tvEnd.performClick()
        waitFor("track") { map.polylines.size == 2 }
    }

    @Test
    fun ownTrackComesFromTheLocalDatabase() {
        loginObservingOther(charge = false)
        // Must be set before the service is created, because the service records fixes only after
        // the policy is accepted.
        MyApplication.instance.policyAccepted = true
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        val locations = shadowOf(service.getSystemService(LocationManager::class.java))
        // Three GPS fixes 1 s apart in time and 10 s apart in elapsed real time.
        for ((i, p) in listOf(39.90 to 116.39, 39.901 to 116.391, 39.95 to 116.45).withIndex()) {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = p.first; longitude = p.second; time = now - 3000 + i * 1000L; elapsedRealtimeNanos = i * 10_000_000_000L
            })
        }
        val stored = DataSourceManager.getLatlngPointDataSource(service)
        // Waits until the local store holds all three points for today under my user id.
        waitFor("stored") { runBlocking { stored.findTodayList(AppUtils.loginRespData!!.userInfo!!.id!!).size } == 3 }
        val main = mainWithRows(2)
        // Row 0 is my own entry, whose track is read from the local database, giving one polyline.
        val activity = openPathOfRow(main, 0)
        path(activity).tvEnd.performClick()
        waitFor("own track") { path(activity).mapView.map.polylines.size == 1 }
    }

    @Test
    fun deleteAPersonFromThePath() {
        loginObservingOther(charge = false)
        val activity = openPathOfRow(mainWithRows(2), 1)
        // the delete icon in the title bar
        (path(activity).titleBar.parent as ViewGroup).getChildAt(1).performClick()
        // Confirming the delete closes the path screen and removes the share on the server.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("finished") { activity.isFinishing }
        assertFalse(server.isObserving(me, other))
    }

    @Test
    fun chargeModeNonVipIsRefusedTheMapAndSentToVip() {
        loginObservingOther(charge = true)
        val activity = openPathOfRow(mainWithRows(2), 1)
        // A non-VIP in charge mode gets `tvStop2` instead of `tvStop`, and tapping it opens the
        // VIP screen.
        assertEquals(View.VISIBLE, path(activity).tvStop2.visibility)
        assertEquals(View.GONE, path(activity).tvStop.visibility)
        path(activity).tvStop2.performClick()
        waitForStart(SelectVipActivity::class.java)
    }
}
