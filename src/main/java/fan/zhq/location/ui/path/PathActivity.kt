/*
 * Shows an observed user's last location on the map, and on a second tab draws that user's track
 * for a chosen day. onCreate reads the ObserverObserved extra, binds LocationService for the
 * navigation button, and wires the PathViewModel LiveData: tabIndex switches between the single
 * location marker and the track, and points redraws the track. A date list picks the day when its
 * scroll settles. The shared aMap is cleared before each redraw, so only one of the two views is
 * on the map at a time. checkAdRequirement recomputes rewardReady after tab and date changes.
 */
package fan.zhq.location.ui.path

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.braberel.location.R
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.LatlngPoint
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.databinding.PathActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.AppUtils
import fan.zhq.location.widget.label.CenterLayoutManager
import fan.zhq.location.widget.label.LabelSnapHelper
import lib.common.android.util.ContextHelper
import lib.common.android.util.PackageUtil
import lib.common.android.util.TimeUtil

class PathActivity : BaseBindingActivity<PathViewModel, PathActivityBinding>(), ServiceConnection {
    /**
     * Set once in onCreate from the MapView. showObservedLocation and drawTrack return early while
     * it is null.
     */
    private var aMap: AMap? = null
    /**
     * Ensures the delayed scroll of the date list to position 2 is posted only on the first switch
     * to a non-zero tab.
     */
    private var scrollScheduled = false
    /**
     * True when observedId differs from the logged-in user's id. It picks the marker title and
     * feeds hasTrack and checkAdRequirement.
     */
    private var isObservingOther = false
    /**
     * Filled by onServiceConnected and cleared on disconnect. The locate button does nothing while
     * it is null.
     */
    private var locationService: LocationService? = null
    /**
     * Read from the trial_entry extra. A trial entry disables date selection and is treated like
     * viewing oneself in checkAdRequirement.
     */
    private var isTrialEntry = false

    private val loadDialog: LoadingDialog by lazy { LoadingDialog(this) }

    private val layoutManager: CenterLayoutManager by lazy {
        CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private val snapHelper = LabelSnapHelper()

    override fun getViewModelClass(): Class<PathViewModel> = PathViewModel::class.java

    override fun getLayoutId(): Int = R.layout.path_activity

    override fun onInitialize() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        // Returning here skips bindService, the map setup and every observer below.
        val observerObserved =
            intent.getParcelableExtra<ObserverObserved>("observer_observed")
                ?: run {
                    finish()
                    return
                }

        isTrialEntry = intent.getBooleanExtra("trial_entry", false)
        viewModel.canSelectDate.value = !isTrialEntry

        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)
        // MapView needs its lifecycle calls forwarded. onCreate runs before its map is used below,
        // and onPause, onResume, onSaveInstanceState and onDestroy forward the rest.
        binding.mapView.onCreate(savedInstanceState)

        viewModel.observerObserved = observerObserved
        isObservingOther =
            observerObserved.observedId != AppUtils.loginRespData?.userInfo?.id
        viewModel.hasTrack.value = isObservingOther

        if (aMap == null) {
            aMap = binding.mapView.map.also {
                it.uiSettings.isZoomControlsEnabled = false
                it.setInfoWindowAdapter(MarkerInfoWindowAdapter(this))
            }
        }

        binding.ivBack.setOnClickListener {
            showObservedLocation(observerObserved)
        }

        viewModel.loading.observe(this) {
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }

        // rewardLoading starts true only when the observed location has a latitude.
        viewModel.rewardLoading.value = observerObserved.location?.lat != null

        // checkAdRequirement runs first so that rewardReady matches the new tab. Tab 0 drops the
        // bottom margin and redraws the location marker; any other tab reserves
        // path_his_track_bottom_height below the map for the date list.
        viewModel.tabIndex.observe(this) { tabIndex ->
            checkAdRequirement()
            val layoutParams = binding.mapView.layoutParams as ConstraintLayout.LayoutParams
            if (tabIndex == 0) {
                layoutParams.bottomMargin = 0
                showObservedLocation(observerObserved)
            } else {
                layoutParams.bottomMargin =
                    resources.getDimensionPixelOffset(R.dimen.path_his_track_bottom_height)
                if (!scrollScheduled) {
                    scrollScheduled = true
                    binding.mapView.postDelayed({
                        layoutManager.smoothScrollToPosition(
                            binding.recyclerView,
                            RecyclerView.State(),
                            2
                        )
                    }, 100)
                }
                // Today's track is reloaded from the view model on each switch. For another day
                // the cached points are redrawn, or the map is cleared when there are none.
                if (viewModel.selectedDate == TimeUtil.startOfDay(System.currentTimeMillis())) {
                    viewModel.loadTrackPoints(System.currentTimeMillis())
                } else {
                    if (viewModel.points.value.isNullOrEmpty()) {
                        aMap?.clear()
                    } else {
                        drawTrack(viewModel.points.value!!)
                    }
                }
            }
            // Reassigning layoutParams makes the changed bottom margin take effect.
            binding.mapView.layoutParams = layoutParams
        }

        // Points that arrive while tab 0 is showing are ignored; the tab observer draws the cached
        // list on switching. An empty list clears the map, which also removes the location marker.
        viewModel.points.observe(this) { points ->
            if (viewModel.tabIndex.value == 1) {
                if (points.isEmpty()) {
                    aMap?.clear()
                } else {
                    drawTrack(points)
                }
            }
        }

        binding.ivLocate.setOnClickListener {
            // The service's last known location is the route start. If the service is not
            // connected or has no fix, the click does nothing.
            val myLocation = locationService?.getLastLocation() ?: return@setOnClickListener

            try {
                // Builds a route URI from the user's own position to the observed location. If
                // observerObserved.location is null, the !! throws inside the try and the
                // exception is swallowed.
                val navigationIntent = Intent.parseUri(
                    "androidamap://route?sourceApplication=softname&slat=${myLocation.latitude}&slon=${myLocation.longitude}&sname=我的位置&dlat=${observerObserved.location!!.lat}&dlon=${observerObserved.location!!.lng}&dname=TA的位置&dev=0&m=0&t=1",
                    0
                )
                // Starts the navigation app only when its package is installed. Otherwise it asks
                // whether to open the app's market page, and a failure to start that intent is
                // ignored.
                if (PackageUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                    startActivity(navigationIntent)
                } else {
                    AlertDialog.Builder(this)
                        .setMessage("手机未安装高德地图，无法导航，是否前往应用市场下载安装？")
                        .setNegativeButton("不了", null)
                        .setPositiveButton("立即前往") { _, _ ->
                            try {
                                val marketIntent = Intent("android.intent.action.VIEW")
                                marketIntent.data =
                                    Uri.parse("market://details?id=com.autonavi.minimap")
                                startActivity(marketIntent)
                            } catch (e: Exception) {
                            }
                        }
                        .show()
                }
            } catch (e: Exception) {
            }
        }

        viewModel.finishEvent.observe(this, EventObserver { finish() })
        // Draws the location marker and sets rewardReady for the starting state, then builds the
        // date list.
        showObservedLocation(observerObserved)
        checkAdRequirement()
        setupDateList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service was bound only when the extra was there.
        if (intent.getParcelableExtra<ObserverObserved>("observer_observed") != null) unbindService(this)
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        // A binder of any other type leaves locationService null.
        this.locationService = (service as? LocationService.LocationBinder)?.getService()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        this.locationService = null
    }

    /**
     * Clears the map and places one marker at the observed location with the camera at zoom 17.
     * Nothing happens without a latitude or before the map exists. A location with lat must also
     * have lng, because both are read with !!.
     */
    private fun showObservedLocation(observerObserved: ObserverObserved) {
        observerObserved.location?.lat ?: return

        val aMap = aMap ?: return
        aMap.clear()

        val observedLocationMarkerOption =
            MarkerOptions().apply {
                position(
                    LatLng(
                        observerObserved.location!!.lat!!,
                        observerObserved.location!!.lng!!
                    )
                )
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))

                // Title and snippet are set only for a non-empty address. The info window is
                // opened below under the same condition.
                observerObserved.location?.address?.let { address ->
                    if (address.isNotEmpty()) {
                        title(if (isObservingOther) "TA的最后位置" else "我的位置")
                        if (!TextUtils.isEmpty(observerObserved.location!!.address)) {
                            snippet(observerObserved.location!!.address)
                        }
                    }
                }
            }
        aMap.addMarker(observedLocationMarkerOption).apply {
            observerObserved.location?.address?.let { address ->
                if (address.isNotEmpty()) showInfoWindow()
            }
        }

        aMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(observerObserved.location!!.lat!!, observerObserved.location!!.lng!!),
                17f
            )
        )
    }

    /**
     * Clears the map and draws the track as polylines, starting a new line wherever consecutive
     * points are more than 500 m apart, so the gap is left undrawn. Every point widens the camera
     * bounds, and start and end markers mark the first and last points. points must not be empty,
     * since points[0] is read unconditionally; both callers clear the map instead of passing an
     * empty list.
     */
    private fun drawTrack(points: List<LatlngPoint>) {
        val aMap = aMap ?: return
        aMap.clear()
        var previous: LatLng? = null
        val segment = mutableListOf<LatLng>()
        val boundsBuilder = LatLngBounds.Builder()

        for (point in points) {
            val latLng = point.toLatLng()
            boundsBuilder.include(latLng)

            if (previous == null) {
                segment.add(latLng)
            } else {
                // distanceBetween writes the distance in meters into results[0].
                val results = FloatArray(2)
                // 计算两点之间的距离
                Location.distanceBetween(
                    previous.latitude,
                    previous.longitude,
                    latLng.latitude,
                    latLng.longitude,
                    results
                )
                // For example, with A and B 100 m apart and C 700 m from B, A–B is drawn as one
                // line when C is reached, and C starts the next segment.
                if (results[0] > 500f) {
                    val polylineOptions = PolylineOptions().apply {
                        addAll(segment)
                        width(ContextHelper.dpToPxFloat(8f))
                        color(0xFF0091FF.toInt())
                    }
                    aMap.addPolyline(polylineOptions).zIndex = 3f
                    segment.clear()
                }
                segment.add(latLng)
            }
            previous = latLng
        }

        // 绘制最后一段
        if (segment.size > 1) {
            val polylineOptions = PolylineOptions().apply {
                addAll(segment)
                width(ContextHelper.dpToPxFloat(8f))
                color(ContextCompat.getColor(this@PathActivity, R.color.colorPrimary))
            }
            aMap.addPolyline(polylineOptions).zIndex = 3f
        }

        // The start marker always goes on the first point, and the end marker only when there is
        // more than one point. A one-point track therefore shows just the start icon.
        addEndpointMarker(true, LatLng(points[0].lat, points[0].lng))
        if (points.size > 1) {
            points[points.size - 1].let { point ->
                addEndpointMarker(false, LatLng(point.lat, point.lng))
            }
        }

        // 移动镜头使全部轨迹点可见，padding为40dp
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), ContextHelper.dpToPx(40f)))
    }

    /**
     * Adds the start or end icon at latLng. It relies on aMap being non-null, which drawTrack
     * checks before calling it.
     */
    private fun addEndpointMarker(start: Boolean, latLng: LatLng) {
        val iconId = if (start) R.drawable.ic_start_point else R.drawable.ic_end_point
        MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(iconId))
            .also { aMap!!.addMarker(it) }
    }

    // 根据会员状态、广告可用性、观察对象和所选日期更新 rewardReady
    private fun checkAdRequirement() {
        // Once the reward is granted, rewardReady keeps its last value.
        if (viewModel.rewardGranted) return
        // rewardReady is true outright when charging is on and VIP is active, or when charging is
        // off and ads cannot show. Otherwise it is true only for a self or trial view that is on
        // tab 0, or whose selectedDate matches now or yesterday under TimeUtil.isSameField(5,
        // ...). Observing someone else outside a trial gives false. For example, with charging on,
        // VIP expired and another user viewed without a trial, the result is false.
        val mapStatus =
            if ((!AppUtils.shouldCharge || !AppUtils.isVipActive())
                && (AppUtils.shouldCharge || MyApplication.instance.canAdShow())
            ) {
                if (!isObservingOther || isTrialEntry) {
                    viewModel.tabIndex.value == 0
                            || TimeUtil.isSameField(
                        5,
                        viewModel.selectedDate,
                        System.currentTimeMillis()
                    )
                            || TimeUtil.isSameField(
                        5,
                        viewModel.selectedDate,
                        TimeUtil.addDays(System.currentTimeMillis(), -1)
                    )
                } else {
                    false
                }
            } else {
                true
            }
        viewModel.rewardReady.value = mapStatus
    }

    /**
     * Attaches the label adapter, the centering layout manager and the snap helper to the date
     * list. Tapping a label only scrolls it to the center; selection happens when the scroll
     * settles.
     */
    private fun setupDateList() {
        val adapter = LabelAdapter(this, viewModel.labels)

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(recyclerView)


        adapter.setOnItemClickListener { _, _, position ->
            layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snapped view carries its LabelItem under R.id.labelTag. The !! requires
                    // a snap view to exist once the list is idle.
                    val snapView = snapHelper.findSnapView(layoutManager)
                    val labelItem = snapView!!.getTag(R.id.labelTag) as LabelAdapter.LabelItem

                    // Settling on the label that is already selected returns early, so nothing is
                    // reloaded or redrawn.
                    if (viewModel.selectedLabel == labelItem.text) {
                        return
                    }
                    // Selects the label, repaints all items, then loads that day's points, which
                    // reach the points observer. rewardReady is then recomputed for the new date.
                    viewModel.selectLabel(labelItem)
                    adapter.notifyDataSetChanged()

                    viewModel.loadTrackPoints(labelItem.time)
                    checkAdRequirement()
                }
            }
        })
    }
}
