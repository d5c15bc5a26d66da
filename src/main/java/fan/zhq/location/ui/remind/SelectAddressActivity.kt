/*
 * Lets the user pick a location on an AMap map and returns it to the caller as the "geo_fence"
 * extra. Each change to the keyword LiveData can start an input-tip lookup, and the results fill
 * the address list. Tapping a tip, running a POI search from the empty text or dragging the marker
 * each write coordinates into the one shared MyGeoFence. The POI search and the drag then
 * reverse-geocode the point to fill in the address, and the loading dialog stays up until that
 * lookup returns. Confirming sends that fence object back in whatever state these paths left it.
 */
package fan.zhq.location.ui.remind

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import lib.common.android.util.ContextHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.github.widget.listview.BaseListAdapter
import com.github.widget.listview.ItemHolder
import com.github.widget.listview.ViewHolder
import com.braberel.location.R
import fan.zhq.location.data.entity.MyGeoFence
import fan.zhq.location.databinding.SelectAddressActivityBinding
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog

/**
 * 选择位置
 */
class SelectAddressActivity : BaseBindingActivity<SelectAddressViewModel, SelectAddressActivityBinding>(),
    AMap.OnMarkerDragListener {
    /**
     * Null until onCreate reads it from the MapView; later uses assert it with !!.
     */
    private var map: AMap? = null
    /**
     * Time in milliseconds of the last tip request that was sent, used only by the throttle in
     * onSearchTextChanged.
     */
    private var lastSearchTime: Long = 0
    /**
     * Written by tip selection, POI search, marker drag and reverse geocoding; onConfirmClick
     * returns its current state.
     */
    private val geoFence = MyGeoFence()

    /**
     * Handlers get the activity explicitly.
     */
    companion object{
        private fun onSearchTextChanged(activity: SelectAddressActivity, s: String?) {
            // Null or empty input empties the tip list without sending a request.
            if (s == null || s.isEmpty()) {
                activity.viewModel.tipsLiveData.value = emptyList()
            } else {
                // Changes within 2000 ms of the last sent request send nothing: typing at t=0
                // sends, t=1500 is dropped, t=2100 sends.
                if (System.currentTimeMillis() - activity.lastSearchTime > 2000) {
                    activity.lastSearchTime = System.currentTimeMillis()
                    val inputtips = Inputtips(activity, InputtipsQuery(s, null))
                    // Results go to onTipsSearched, which replaces the list only on success.
                    inputtips.setInputtipsListener { tips, code -> onTipsSearched(activity, tips, code) }
                    inputtips.requestInputtipsAsyn()
                }
            }
        }

        // Returns the fence with RESULT_OK whichever path last wrote it.
        private fun onConfirmClick(activity: SelectAddressActivity, view: View) {
            Intent().apply {
                putExtra("geo_fence", activity.geoFence)
            }.let {
               activity.setResult(Activity.RESULT_OK, it)
                activity.finish()
            }
        }

        private fun onPoiSearchClick(activity: SelectAddressActivity, view: View) {
            // Clears the tip list before searching by the full keyword.
            activity.viewModel.tipsLiveData.value = emptyList()
            activity.loadDialog.showLoading()
            // Uses the current keyword with empty category and city arguments and asks for the
            // first page of 10; only the first result is used.
            val query = PoiSearch.Query(activity.viewModel.keyword.value, "", "")
            query.pageSize = 10
            query.pageNum = 1
            val poiSearch = PoiSearch(activity, query)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
                }

                // On success with results, the loading dialog stays open and reverseGeocode hides
                // it when the address lookup returns. The marker, camera and fence position move
                // right away; the fence address waits for that lookup.
                override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
                    if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
                        val pois: MutableList<PoiItem> = poiResult.pois
                        if (pois.isNotEmpty()) {
                            val firstPoi = pois[0]
                            val point = firstPoi.latLonPoint
                            activity.geoFence.lat = point.latitude
                            activity.geoFence.lng = point.longitude
                            activity.showLocationMarker(point)
                            activity.reverseGeocode(point.latitude, point.longitude)
                        } else {
                            // No result means no reverse geocode follows, so the dialog is hidden
                            // here.
                            activity.loadDialog.hideLoading()
                        }
                    } else {
                        // Covers both a failure code and a null result.
                        activity.loadDialog.hideLoading()
                    }
                }

            })
            poiSearch.searchPOIAsyn()
        }

        private fun onTipSelected(activity: SelectAddressActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position indexes the current tip list, which the adapter shows in the same
            // order.
            val tip = activity.viewModel.tipsLiveData.value!![position]
            // A tip without coordinates, such as a keyword, cannot place the fence and is passed
            // over.
            val point = tip.point ?: return
            // The tip's own address is used directly, so no reverse geocode is run on this path.
            activity.viewModel.addressLiveData.value = tip.address

            with(activity.geoFence) {
                address = tip.address
                lat = point.latitude
                lng = point.longitude
            }
            activity.showLocationMarker(point)
            // Emptying the tips and hiding the keyboard returns the screen to the map after a
            // choice.
            activity.viewModel.tipsLiveData.value = emptyList()
            ContextHelper.hideSoftInput(activity)
        }

        private fun onTipsSearched(activity: SelectAddressActivity, list: MutableList<Tip>, code: Int) {
            // On failure the previously shown tips stay in place.
            if (code == AMapException.CODE_AMAP_SUCCESS) {
                activity.viewModel.tipsLiveData.value = list
            }
        }

        // Binding for the layout's "tips" attribute; it casts the list's adapter to TipsAdapter,
        // the type set in onCreate, and skips a null list.
        @BindingAdapter(requireAll = false, value = ["tips"])
        @JvmStatic
        fun updateTipsAdapter(listView: ListView, list: List<Tip>?) {
            if (list != null) {
                (listView.adapter as TipsAdapter).setItems(list)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.select_address_activity
    }

    override fun onInitialize() {

    }

    override fun getViewModelClass(): Class<SelectAddressViewModel> = SelectAddressViewModel::class.java

    /**
     * The MapView receives onCreate before its map is read. The other lifecycle overrides below
     * forward to it in the same way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        map!!.let {
            it.uiSettings.apply {
                isZoomControlsEnabled = false
            }
            it.setOnMarkerDragListener(this)
        }
        // Every keyword change goes through the throttled tip lookup.
        viewModel.keyword.observe(this){
            onSearchTextChanged(this, it)
        }
        binding.actionButton.setOnClickListener {
            onConfirmClick(this, it)
        }

        // Tapping the empty text runs a full POI search rather than a tip lookup.
        binding.emptyText.setOnClickListener {
            onPoiSearchClick(this, it)
        }
        // Must stay a TipsAdapter because updateTipsAdapter casts to that type.
        binding.addressList.adapter = TipsAdapter(this)
        binding.addressList.setOnItemClickListener { parent, view, position, id ->
            onTipSelected(this@SelectAddressActivity, parent, view, position, id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onMarkerDrag(marker: Marker?) {

    }


    /**
     * Coordinates change at once from the marker's drop point. The address follows when the
     * reverse geocode returns, and the loading dialog covers the wait. The marker is already at
     * the new spot, so it is not redrawn.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.let {
            loadDialog.showLoading()
            it.position.let { latLng ->
                geoFence.lat = latLng.latitude
                geoFence.lng = latLng.longitude
            }
            reverseGeocode(it.position.latitude, it.position.longitude)
        }
    }

    override fun onMarkerDragStart(marker: Marker?) {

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

    private fun showLocationMarker(point: LatLonPoint) {
        // Clearing first keeps a single marker on the map.
        map!!.clear()
        val marker = MarkerOptions()
        marker.apply {
            draggable(true)
            title("长按后可拖动改变位置")
            LatLng(point.latitude, point.longitude).let { latLng ->
                position(latLng)
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker))
            }
        }
        // Shows the drag hint at once and centres the camera on the point at zoom 16.
        map!!.addMarker(marker).showInfoWindow()
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 16f))
    }

    /**
     * Called after the POI search and after a drag, and both callers show the loading dialog
     * first. Either callback hides the dialog.
     */
    private fun reverseGeocode(lat: Double, lng: Double) {
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(object: GeocodeSearch.OnGeocodeSearchListener{
            override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {

                loadDialog.hideLoading()
            }

            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, p1: Int) {
                loadDialog.hideLoading()
                // Without a formatted address, the fence address and the shown address keep their
                // previous values.
                if (regeocodeResult?.regeocodeAddress?.formatAddress != null) {
                    geoFence.address = regeocodeResult.regeocodeAddress.formatAddress
                    viewModel.addressLiveData.value = geoFence.address
                }
            }

        }
        )
        // Queries around the point with a radius of 200, using the AMAP coordinate type.
        val reverseQuery = RegeocodeQuery(LatLonPoint(lat, lng), 200f, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(reverseQuery)
    }





    /**
     * Created on first use and shared by the POI search, the drag and the reverse geocode.
     */
    private val loadDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Shows each tip's address as one text row in the platform's simple_list_item_1 layout.
     */
    class TipsAdapter(context: Context): BaseListAdapter<Tip>(context){
        override fun createViewHolder(position: Int): ViewHolder<Tip> {
            return TipItemHolder(context)
        }

        class TipItemHolder(context: Context): ItemHolder<Tip>(context, android.R.layout.simple_list_item_1) {
            private val textView: TextView = getView(android.R.id.text1) as TextView
            override fun bind(item: Tip, position: Int) {
                textView.text = item.address
            }
        }

    }

}
