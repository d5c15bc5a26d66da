/*
 * Hosts the observed-list screen: it attaches LocationAdapter to a RecyclerView and reloads on
 * resume, on being shown again, on pull-to-refresh and on push messages. It also writes the device
 * location into the view model's own entry. View-model LiveData carry results back: the list, a
 * deleting flag that toggles a loading dialog, and a phone number set by the adapter, which leads
 * to a permission check and then a call. The fragment stays registered on the default EventBus
 * from onViewCreated until onDestroy, receiving AMapLocation and PushMsg events on the main
 * thread. Each view creation loads one native ad into a container that is shown or hidden by the
 * ad's outcome.
 */
package fan.zhq.location.ui.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.github.fendarel.ad.AdBean
import com.github.fendarel.ad.NativeAd
import com.braberel.location.R
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.databinding.LocationFragmentBinding
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.jpush.PushMsg
import fan.zhq.location.ui.BaseBindingFragment
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import lib.common.android.permission.PermissionsRequester
import lib.common.android.util.ContextHelper
import lib.common.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationFragment: BaseBindingFragment<LocationViewModel, LocationFragmentBinding>() {

    companion object {

        /**
         * Handles the layout's observedData attribute; a null list, or an adapter of another type,
         * is ignored and the current rows stay.
         */
        @BindingAdapter(value = ["observedData"], requireAll = false)
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, data: List<ObserverObserved>?) {
            data?.let { (recyclerView.adapter as? LocationAdapter)?.updateList(it) }
        }
    }

    /**
     * Kept only so it can be destroyed in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun getLayoutId() = R.layout.location_fragment

    override fun getViewModelClass() = LocationViewModel::class.java

    override fun onInitialize() {

    }

    /**
     * Built on first access and kept for the fragment's lifetime, so the same adapter is
     * reattached whenever the view is recreated.
     */
    private val adapter by lazy {
        LocationAdapter(viewModel)
    }

    private val loadDialog: LoadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    private val permissionsRequester by lazy {
        PermissionsRequester(this)
    }

    /**
     * Null when the host is another activity, in which case reload skips the last-location update.
     */
    private var mainActivity: MainActivity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // Guarded because onViewCreated can run again for the same instance while unregister
        // happens only in onDestroy; EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        mainActivity = activity as? MainActivity
        binding.statusBar.layoutParams.height = ContextHelper.getStatusBarHeight()

        binding.refreshLayout.setOnRefreshListener { refreshData(this) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only for scroll events with no horizontal movement.
                binding.refreshLayout.isEnabled = (dx == 0)
            }
        })

        viewModel.observedList.observe(viewLifecycleOwner) { onListChanged(this, it) }
        viewModel.deleteInProgress.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
        // onCallPermissionResult treats an empty denied list as CALL_PHONE granted.
        permissionsRequester.setRefusedCallback { onCallPermissionResult(this, it) }
        viewModel.callPhone.observe(viewLifecycleOwner) { onCallPhoneChanged(this, it) }

        binding.titleText.setText(if (AppUtils.shouldCharge) R.string.person_i_location else R.string.person_i_guard)

        initNativeAd()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Fragments toggled with show/hide get no onResume, so becoming visible triggers the same
        // reload.
        if (!hidden) reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: AMapLocation) {
        updateLocation(location)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: PushMsg) {
        // Type 7 applies its location directly without reloading, type 6 is ignored, and every
        // other type reloads the whole list.
        if (msg.msgType == "7") {
            viewModel.updateLocation(msg.location)
            return
        }
        if (msg.msgType == "6") return
        viewModel.loadObservedList()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the requester can run its refused callback with the outcome.
        permissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    private fun refreshData(fragment: LocationFragment) {
        // The spinner is hidden after a fixed 500 ms whether or not the reload has finished.
        fragment.binding.refreshLayout.postDelayed({ stopRefreshing(fragment) }, 500)
        fragment.reload()
    }

    private fun stopRefreshing(fragment: LocationFragment) {
        fragment.binding.refreshLayout.isRefreshing = false
    }

    private fun onListChanged(fragment: LocationFragment, list: List<ObserverObserved>) {
        // Location updates are requested only when there is at least one entry.
        if (list.isNotEmpty()) fragment.viewModel.requestLocationUpdate()
    }

    private fun onLoadingChanged(fragment: LocationFragment, loading: Boolean?) {
        if (loading == true) fragment.loadDialog.showLoading() else fragment.loadDialog.dismissLoading()
    }

    private fun onCallPermissionResult(fragment: LocationFragment, deniedList: List<String>) {
        if (!deniedList.isEmpty()) {
            // Cleared on denial so the pending number is not kept.
            fragment.viewModel.callPhone.value = null
            ToastUtil.show(R.string.permission_deny_cannot_call_phone)
            return
        }
        // On grant, the number stored before the request is dialed.
        if (PhoneUtil.isValidPhone(fragment.viewModel.callPhone.value)) fragment.callPhone(fragment.viewModel.callPhone.value!!)
    }

    private fun onCallPhoneChanged(fragment: LocationFragment, phoneNum: String?) {
        if (PhoneUtil.isValidPhone(phoneNum).not()) return
        // If the permission is already held, dials at once; otherwise the result of the request
        // arrives in onCallPermissionResult.
        if (fragment.permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.CALL_PHONE)))
            fragment.callPhone(phoneNum!!) else fragment.permissionsRequester.requestPermissions(mutableListOf(Manifest.permission.CALL_PHONE))
    }

    private fun reload() {
        // The last fix from the host's location service is written first, so the own entry shows
        // it before the list loads.
        updateLocation(mainActivity?.getLocationService()?.getLastLocation())

        viewModel.loadTrialLocation()
        viewModel.loadObservedList()
        viewModel.loadUnreadMsg()
        viewModel.checkUnreadMsg()
    }

    // Writes the device's current location into the own entry of the list
    private fun updateLocation(location: AMapLocation?) {
        // A null fix leaves the own entry unchanged, and a null location on that entry turns every
        // write below into a no-op.
        if (location == null) return
        viewModel.selfObserved.location?.lat = location.latitude
        viewModel.selfObserved.location?.lng = location.longitude
        viewModel.selfObserved.location?.address = location.address
        viewModel.selfObserved.location?.time = location.time
        // Full redraw because the own entry's row position is not tracked here.
        adapter.notifyDataSetChanged()
    }

    private fun callPhone(phoneNum: String) {
        // Cleared before dialing so the value is not handed again to an observer registered later,
        // such as after the view is recreated, which would dial again.
        viewModel.callPhone.value = null

        val intent = Intent(Intent.ACTION_CALL)
        // ACTION_CALL dials without user confirmation, which is why CALL_PHONE is checked before
        // reaching here.
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    }

    private fun initNativeAd() {
        // Requests one ad sized to screen width minus 48dp, waiting at most 5000 ms, with force
        // off.
        AdHelper.loadNativeAd(requireActivity(), ContextHelper.getScreenWidth() - ContextHelper.dpToPx(48f), force = false, count = 1,
            loadTimeout = 5 * 1000, { bean: AdBean<NativeAd> ->
                nativeAd = bean.ad
                // Height follows a 1.78 width-to-height ratio of screen width minus 28dp, e.g.
                // 1080 px at 3x density: (1080 − 84) / 1.78 ≈ 559 px.
                binding.nativeAdContainer.layoutParams.height = ((ContextHelper.getScreenWidth() - ContextHelper.dpToPx(28f)) / 1.78).toInt()
            }, object : NativeAd.Listener {
                override fun onLoad(list: List<NativeAd.Ad>) {

                }

                override fun onCached(adView: View) {
                    // The container is made visible only once an ad view is cached and added.
                    binding.nativeAdContainer.visibility = View.VISIBLE
                    binding.nativeAdContainer.addView(adView)
                }

                override fun onShow(adView: View) {

                }

                override fun onFail() {
                    // On failure the container is hidden and emptied so no partial ad remains.
                    binding.nativeAdContainer.visibility = View.GONE
                    binding.nativeAdContainer.removeAllViews()
                }
            })
    }

}
