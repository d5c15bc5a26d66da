/*
 * Tests the location features against the server. These include adding and deleting geofences
 * through the select-address screen, requests to add a person, seeking help, the my-location tab,
 * and LocationService storing and uploading fixes. login registers the first user, optionally
 * pulls the config so that charge mode applies, and optionally buys VIP. It buys VIP by creating
 * an order, marking it paid on the server and logging in again until AppUtils reports VIP.
 * myLocationTab opens MainActivity on its second tab, and locationService accepts the policy,
 * grants location permissions and runs the service. Geocoder results are set on the geocoder's
 * shadow before each lookup.
 */
package fan.zhq.location

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.Geocoding
import com.amap.api.services.help.Tip
import com.braberel.location.R
import com.bytedance.sdk.openadsdk.PlaceholderAd
import com.github.jalvovia.converter.JsonResponseConverter
import fan.zhq.location.data.entity.OrderResp
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.databinding.InOutRemindActivityBinding
import fan.zhq.location.databinding.MainActivityBinding
import fan.zhq.location.databinding.MyLocationFragmentBinding
import fan.zhq.location.databinding.SelectAddressActivityBinding
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.realtime.MyLocationFragment
import fan.zhq.location.ui.remind.InOutRemindActivity
import fan.zhq.location.ui.remind.SelectAddressActivity
import fan.zhq.location.ui.vip.SelectVipActivity
import fan.zhq.location.util.AppUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class LocateJobsTest : AppTestBase() {
    private val me = "13900000001"
    private val other = "13900000002"
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * When charge is false the config is not pulled, which is how the free-mode tests here differ
     * from the charge-mode ones.
     */
    private fun login(charge: Boolean = true, vip: Boolean = false) {
        server.registerUser(me, "123456")
        if (charge) {
            ApiUtil.pullAppConfig(true)
            waitFor("config") { AppUtils.appConfig != null }
        }
        ApiUtil.login(me, "123456") { _, _ -> }
        waitFor("login") { AppUtils.loginRespData != null }
        if (vip) {
            // Orders goods 1 with pay method 0. Both callbacks are empty, so the order is detected
            // on the server through lastOrderId.
            ApiUtil.postWithParams("/pay/order", mapOf("goodsId" to 1, "payMethod" to 0), JsonResponseConverter(OrderResp::class.java),
                object : NetCallback<OrderResp>() {
                    override fun onSuccess(resp: OrderResp) {}
                    override fun onError(t: Throwable) {}
                })
            waitFor("order") { server.lastOrderId(me) != null }
            server.markOrderPaid(server.lastOrderId(me))
            // After the order is marked paid, logging in again refreshes the login data, until
            // isVipActive turns true.
            ApiUtil.tryAutoLogin()
            waitFor("vip") { AppUtils.isVipActive() }
        }
    }

    /**
     * The non-null assertion throws when root is not the root of a data binding.
     */
    private fun <B : ViewDataBinding> bindingOf(root: View): B = DataBindingUtil.getBinding(root)!!

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when there is none.
     */
    private fun View.withText(text: String): View? = if (this is TextView && this.text == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    /** The location service as the system would run it for MainActivity's binding, locating. */
    private fun locationService(): LocationService {
        MyApplication.getInstance().acceptPolicy()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return runLocationService()
    }

    private fun myLocationTab(): Pair<ActivityController<MainActivity>, MyLocationFragmentBinding> {
        val controller = launch(MainActivity::class.java)
        val main = controller.get()
        bindingOf<MainActivityBinding>(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).secondTab.performClick()
        advance(100)
        // The second tab's fragment is found by its tag "tab1".
        val fragment = main.supportFragmentManager.findFragmentByTag("tab1") as MyLocationFragment
        return controller to bindingOf(fragment.requireView())
    }

    @Test
    fun inOutRemindAddAndDelete() {
        login(vip = true)
        val otherId = server.registerUser(other, "123456")
        // Gives me access to the other user. In the later upload test, addShare(other, me) is what
        // lets other read my records.
        server.addShare(me, other)
        // With this set, every reverse lookup answers with this one address.
        shadowOf(Geocoding.geocoder(app)).setFromLocation(listOf(address("北京市海淀区中关村大街1号", 39.98, 116.31)))
        val remind = launch(InOutRemindActivity::class.java, Intent(app, InOutRemindActivity::class.java).putExtra("observed_id", otherId)).get()
        val list = bindingOf<InOutRemindActivityBinding>(remind.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        /** Adds a fence with [radius], its place chosen on the select-address screen by [choose]. */
        fun addFence(radius: String, choose: (SelectAddressActivity, SelectAddressActivityBinding) -> Unit) {
            list.addButton.performClick()
            val pick = waitForStart(SelectAddressActivity::class.java)
            val controller = launch(SelectAddressActivity::class.java, pick)
            val select = controller.get()
            val form = bindingOf<SelectAddressActivityBinding>(select.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            choose(select, form)
            form.actionButton.performClick()
            // The select screen is taken down before its result intent is handed to the remind
            // screen, as returning from it would do.
            controller.pause().stop().destroy()
            shadowOf(remind).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).resultIntent)
            // The radius dialog appears only after the result arrives, so this step must come
            // after receiveResult.
            val dialog = latestDialog()!!
            dialog.findViewById<EditText>(R.id.etRadius).setText(radius)
            dialog.findViewById<View>(R.id.btnOk).performClick()
        }
        addFence("300") { select, form ->
            form.searchInput.setText("中关村")
            // A single tip must be listed before it can be clicked at position 0.
            waitFor("tips") { form.addressList.adapter.count == 1 }
            form.addressList.performItemClick(null, 0, 0)
            // the user drags the marker a little; the address comes from the reverse lookup
            val marker = form.mapView.map.mapScreenMarkers[0]
            // The marker is moved by 0.001 degrees on each axis. The fence asserted below has
            // 39.981, so the dragged point wins over the tip's point.
            marker.position = com.amap.api.maps.model.LatLng(39.981, 116.311)
            select.onMarkerDragEnd(marker)
            waitFor("address") { form.headerText.text == "北京市海淀区中关村大街1号" }
        }
        waitFor("fence listed") { list.recyclerView.adapter!!.itemCount == 1 }
        val fence = server.geoFences(me).single()
        assertEquals(otherId, fence.getString("observedId"))
        assertEquals(300, fence.getIntValue("radius"))
        assertEquals(39.981, fence.getDoubleValue("lat"), 1e-6)
        // "搜索": the first place found is the fence's point
        shadowOf(Geocoding.geocoder(app)).setFromLocation(listOf(address("上海市浦东新区世纪大道100号", 31.235, 121.505)))
        addFence("800") { _, form ->
            form.searchInput.setText("世纪大道")
            // Clicking the empty text runs a geocoder search for the input, and the first place
            // found becomes the fence's point.
            form.emptyText.performClick()
            waitFor("searched address") { form.headerText.text == "上海市浦东新区世纪大道100号" }
        }
        waitFor("second fence listed") { list.recyclerView.adapter!!.itemCount == 2 }
        // The server keeps fences in the order they were added, so the searched one comes second.
        val searched = server.geoFences(me)[1]
        assertEquals(31.235, searched.getDoubleValue("lat"), 1e-6)
        assertEquals(121.505, searched.getDoubleValue("lng"), 1e-6)
        // Letting the looper run lays out the list, so that a view holder exists at position 0.
        advance(100)
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvDel).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitFor("fence deleted") { list.recyclerView.adapter!!.itemCount == 1 }
        // Deleting the fence removes it from the server as well as from the list.
        assertEquals(1, server.geoFences(me).size)
    }

    @Test
    fun aTipWithoutCoordinatesIsPassedOverAndASearchWithoutPlacesEnds() {
        val select = launch(SelectAddressActivity::class.java).get()
        val form = bindingOf<SelectAddressActivityBinding>(select.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // A tip with no point is put straight into the LiveData, and the short advance lets the
        // list show it.
        form.viewModel!!.tipsLiveData.value = listOf(Tip("中关村", null))
        advance(10)
        form.addressList.performItemClick(null, 0, 0)
        // Clicking the tip that has no point places no marker.
        assertTrue(form.mapView.map.mapScreenMarkers.isEmpty())
        // the geocoder knows no such place
        form.searchInput.setText("无此地")
        form.emptyText.performClick()
        // A dialog is showing while the search runs, and it closes once the geocoder finds
        // nothing.
        assertTrue(latestDialog()!!.isShowing)
        waitFor("the search to end") { !latestDialog()!!.isShowing }
    }

    @Test
    fun nonVipInChargeModeIsSentToSelectVip() {
        login()
        // The add button is expected to redirect a non-VIP in charge mode before this id is ever
        // used.
        val remind = launch(InOutRemindActivity::class.java, Intent(app, InOutRemindActivity::class.java).putExtra("observed_id", "1"))
        bindingOf<InOutRemindActivityBinding>(remind.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).addButton.performClick()
        waitForStart(SelectVipActivity::class.java)
        val (_, tab) = myLocationTab()
        tab.locateImage.performClick()
        waitForStart(SelectVipActivity::class.java)
        // Help is never sought on the server for a non-VIP.
        assertTrue(!server.isSeekingHelp(me))
    }

    @Test
    fun addPersonSendsRequest() {
        login(vip = true)
        server.registerUser(other, "123456")
        val (_, tab) = myLocationTab()
        tab.searchInput.setText(other)
        val send = tab.root.withText(app.getString(R.string.send_request))!!
        waitFor("user checked") { send.visibility == View.VISIBLE }
        send.performClick()
        waitFor("request sent") { server.messages(other).isNotEmpty() }
        assertTrue(server.messages(other)[0].getString("content").contains(me))
        waitFor("toast") { latestToast() == "定位请求已发送，需等待对方同意" }
    }

    @Test
    fun addPersonRefusesBadNumbers() {
        login(vip = true)
        val (_, tab) = myLocationTab()
        // Numbers that don't have the accepted form are refused locally with the phone_num_error
        // toast.
        tab.searchInput.setText("02345678901")
        waitFor("malformed refused") { latestToast() == app.getString(R.string.phone_num_error) }
        tab.searchInput.setText(me)
        waitFor("own number refused") { latestToast() == "不能添加自己" }
        // This number passes the local check but belongs to no registered user, which only the
        // server can tell.
        tab.searchInput.setText("13912345678")
        val send = tab.root.withText(app.getString(R.string.send_request))!!
        waitFor("user checked") { send.visibility == View.VISIBLE }
        send.performClick()
        waitFor("unregistered refused") { latestToast() == "对方未注册，请先通知对方下载安装并注册" }
        assertTrue(server.messages(me).isEmpty())
    }

    @Test
    fun myLocationRecentresAndWarnsWhenLocationIsOff() {
        login()
        val service = locationService()
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Location is switched off before the tab opens, so the warning is visible as soon as the
        // tab is created.
        shadowOf(locationManager).setLocationEnabled(false)
        val (main, tab) = myLocationTab()
        assertEquals(View.VISIBLE, tab.locationOffText.visibility)
        tab.openLocationText.performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main.get()).nextStartedActivity.action)
        shadowOf(locationManager).setLocationEnabled(true)
        feedFix(31.23, 121.47)
        waitFor("fix") { service.lastLocation != null }
        tab.ivMoveToCenter.performClick()
        // The camera is centred on the latest fix that the service keeps.
        assertEquals(31.23, tab.mapView.map.cameraPosition.target.latitude, 1e-6)
        // The tab checks the location setting again on resume, after which the warning is gone.
        main.pause().resume()
        advance(100)
        assertEquals(View.GONE, tab.locationOffText.visibility)
    }

    @Test
    fun seekHelpAndCancel() {
        login(vip = true)
        val (_, tab) = myLocationTab()
        tab.locateImage.performClick()
        // The ripple shows at once, before the server confirms the request.
        assertEquals(View.VISIBLE, tab.rippleLayout.visibility)
        waitFor("help sought") { server.isSeekingHelp(me) }
        tab.actionButton.performClick()
        waitFor("help cancelled") { !server.isSeekingHelp(me) }
        advance(100)
        assertEquals(View.VISIBLE, tab.locateImage.visibility)
    }

    @Test
    fun freeModeSeeksHelpOnlyAfterTheRewardVideo() {
        login(charge = false)
        MyApplication.getInstance().acceptPolicy()
        ApiUtil.getAppInfo { info, _ -> MyApplication.getInstance().initAdProvider(info) }
        waitFor("ads") { MyApplication.getInstance().adProvider != null }
        val (main, tab) = myLocationTab()
        val content = main.get().findViewById<ViewGroup>(android.R.id.content)
        // the reward video covers the content; the native ad of the first tab is deeper down
        fun rewardVideo() = (0 until content.childCount).map(content::getChildAt).firstOrNull { (it as? TextView)?.text == "AD" }
        tab.locateImage.performClick()
        waitFor("reward video") { rewardVideo() != null }
        // Clicking the reward video closes it early, so no request for help is sent.
        rewardVideo()!!.performClick()
        waitFor("closed early") { latestToast() == "请完整看完广告" }
        assertTrue(!server.isSeekingHelp(me))
        tab.locateImage.performClick()
        // A second attempt is advanced by the ad's full show time, after which the request for
        // help reaches the server.
        advance(PlaceholderAd.SHOW_MILLIS)
        waitFor("help sought") { server.isSeekingHelp(me) }
    }

    @Test
    fun locationServicePostsKeepsAndStoresFixes() {
        login()
        val events = ArrayList<AMapLocation>()
        // EventBus finds the method by its @Subscribe annotation, so an anonymous object can
        // subscribe.
        val subscriber = object {
            @Subscribe
            fun onLocation(location: AMapLocation) {
                events.add(location)
            }
        }
        EventBus.getDefault().register(subscriber)
        val service = locationService()
        feedFix(30.0, 120.0)
        waitFor("event") { events.isNotEmpty() }
        // The default EventBus is shared by the whole process, so the subscriber is removed before
        // the next test runs.
        EventBus.getDefault().unregister(subscriber)
        assertEquals(120.0, service.lastLocation!!.longitude, 1e-6)
        val points = DataSourceManager.getLatlngPointDataSource(app)
        val myId = AppUtils.loginRespData!!.userInfo!!.id!!
        // findLatestLatlngPoint is a suspend function, so each poll blocks on it until the fix has
        // been stored for this user.
        waitFor("point stored") { runBlocking { points.findLatestLatlngPoint(myId) } != null }
        assertEquals(30.0, runBlocking { points.findLatestLatlngPoint(myId) }!!.lat, 1e-6)
    }

    /** Location records of [userId] on the server, as [observer] gets them. */
    private fun records(observer: String, userId: String) = JSON.parseObject(asUser(observer, "123456", "/old/location/record/list",
        "targetUserId=$userId&startTime=0&endTime=${Long.MAX_VALUE}")).getJSONObject("data").getJSONArray("records")

    @Test
    fun myFixesReachTheServerForMyObservers() {
        login(charge = false)
        server.registerUser(other, "123456")
        server.addShare(other, me)
        val myId = AppUtils.loginRespData!!.userInfo!!.id!!
        locationService()
        feedFix(30.0, 120.0)
        waitFor("first fix uploaded") { records(other, myId).size == 1 }
        advance(5000) // the service asks for a fix every 5 s
        feedFix(30.5, 120.5)
        waitFor("second fix uploaded") { records(other, myId).size == 2 }
        // Other's list of observed users carries my latest location, which must be the second fix.
        val observed = JSON.parseObject(asUser(other, "123456", "/old/location/share/observed/list")).getJSONArray("data")
        val latest = observed.getJSONObject(0).getJSONObject("location")
        assertEquals(myId, latest.getString("userId"))
        assertEquals(30.5, latest.getDoubleValue("lat"), 1e-6)
        assertEquals(120.5, latest.getDoubleValue("lng"), 1e-6)
    }

    @Test
    fun fixThatFailsToGoUpIsKeptAndSentWithTheNext() {
        login(charge = false)
        val myId = AppUtils.loginRespData!!.userInfo!!.id!!
        val kept = DataSourceManager.getNotUploadedPointDataSource(app)
        locationService()
        // With the server down, the upload fails and the fix must be kept in the not-uploaded
        // store.
        server.stop()
        feedFix(30.0, 120.0)
        waitFor("the point kept") { runBlocking { kept.findNewest(myId) } != null }
        // the server is back, and the user logs in again
        server = startServerOnPort()
        // The new server has no users yet. Registering again must return the same id, because the
        // kept point is filed under it.
        assertEquals(myId, server.registerUser(me, "123456"))
        server.registerUser(other, "123456")
        server.addShare(other, me)
        val oldToken = AppUtils.token
        ApiUtil.login(me, "123456")
        // A token that differs from the old one marks that the new login has finished.
        waitFor("login") { AppUtils.token != oldToken }
        advance(5000) // the service asks for a fix every 5 s
        feedFix(30.5, 120.5)
        waitFor("both fixes uploaded") { records(other, myId).size == 2 }
        // The kept fix is uploaded too and comes first, at latitude 30.0.
        assertEquals(30.0, records(other, myId).getJSONObject(0).getDoubleValue("lat"), 1e-6)
        // Once the kept point has gone up, it is deleted from the local store.
        waitFor("the kept point deleted") { runBlocking { kept.findNewest(myId) } == null }
    }
}
