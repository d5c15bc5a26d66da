/*
 * Shows the user's own position on an AMap map, lets them pick a phone number from contacts, and
 * starts or cancels a help request. onActivityCreated obtains the map and sets up the view-model
 * observers and click listeners. The map view's lifecycle is driven from this fragment's create,
 * pause/resume, hide/show, save and destroy callbacks. The contact flow runs from onContactsClick,
 * through the permission requester or the picker, to onActivityResult, which writes the number
 * into viewModel.phone; that observer then validates it. locationStyle is one shared object that
 * initLocationStyle, onLocateClick and onMapTouch each change and then reassign to the map.
 */
package fan.zhq.location.ui.realtime

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import lib.common.android.permission.PermissionsRequester
import lib.common.android.util.ContextHelper
import lib.common.android.util.ToastUtil

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle

import com.braberel.location.R

import fan.zhq.location.MyApplication
import fan.zhq.location.databinding.MyLocationFragmentBinding
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.ui.BaseBindingFragment
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.ui.dialog.LoadingDialogImpl
import fan.zhq.location.ui.main.MainActivity
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.ContactUtils
import fan.zhq.location.util.PhoneUtil

class MyLocationFragment : BaseBindingFragment<MyLocationViewModel, MyLocationFragmentBinding>() {

    /**
     * Tags the contact-picker launch so onActivityResult can ignore results from any other
     * request.
     */
    companion object {
        private const val CONTACT_REQUEST_CODE = 100
    }

    /**
     * Null until onActivityCreated assigns it; the !! uses in moveToLocation and onLocateClick
     * assume that has already happened.
     */
    private var map: AMap? = null
    /**
     * Null when the host is not a MainActivity, and then onLocateClick skips the camera move.
     */
    private var mainActivity: MainActivity? = null
    /**
     * A single style instance; each change only takes effect once it is assigned back to
     * map.myLocationStyle.
     */
    private val locationStyle = MyLocationStyle()

    private val permissionsRequester by lazy { PermissionsRequester(this) }
    /**
     * Lazy, so requireActivity is first called when loading changes, while the fragment is
     * attached.
     */
    private val loadDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    override fun getLayoutId(): Int {
        return R.layout.my_location_fragment
    }

    override fun getViewModelClass(): Class<MyLocationViewModel> {
        return MyLocationViewModel::class.java
    }

    override fun onInitialize() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        val layoutParams = binding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the content below the status bar, plus a 10 dp gap.
        layoutParams.topMargin = ContextHelper.getStatusBarHeight() + ContextHelper.dpToPx(10f)
        mainActivity = activity as? MainActivity
        binding.mapView.onCreate(savedInstanceState)
        // initLocationStyle runs only for the first map this fragment instance gets, because
        // nothing here resets map to null.
        if (map == null) {
            map = binding.mapView.map
            initLocationStyle(map!!)
        }
        binding.ivMoveToCenter.setOnClickListener {
            onLocateClick(it)
        }
        viewModel.phone.observe(viewLifecycleOwner, Observer {
            onPhoneChanged(it)
        })
        // Runs after READ_CONTACTS is granted through the request made in onContactsClick, and
        // opens the picker.
        permissionsRequester.setOnGranted {
            launchContactPicker(it)
        }
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            onLoadingChanged(it)
        })
        binding.tvSelectFromContacts.setOnClickListener {
            onContactsClick(it)
        }
        binding.locateImage.setOnClickListener {
            onLocationSwitchClick(it)
        }
        binding.actionButton.setOnClickListener {
            onDismissTipClick(it)
        }
        binding.openLocationText.setOnClickListener {
            onOpenSettingsClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requester sees every result before the request-code filter below.
        permissionsRequester.clearRequest(requestCode)
        if (requestCode != CONTACT_REQUEST_CODE) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // A result with no URI is reported with the same parse-failure toast as an unreadable
        // contact.
        if (data?.data == null) {
            ToastUtil.show(R.string.contact_info_parse_fail)
            return
        }
        val contact = ContactUtils.readContact(requireContext(), data.data!!)
        if (contact == null || contact.phones.isEmpty()) {
            ToastUtil.show(R.string.contact_info_parse_fail)
            return
        }
        // Take the first number of the contact that is a valid phone number
        var phone = ""
        for (item in contact.phones) {
            if (PhoneUtil.isValidPhone(item)) {
                phone = item
                break
            }
        }
        if (phone.isEmpty()) {
            ToastUtil.show(R.string.not_found_phone_num)
            return
        }
        // Setting the value triggers onPhoneChanged through the observer registered in
        // onActivityCreated.
        viewModel.phone.value = phone
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed with the fragment rather than with its view.
        binding.mapView.onDestroy()
    }

    /**
     * Does not call super. onPause and onResume also call it, so the map view pauses and resumes
     * along with visibility. Showing the fragment refreshes safetyStatus from the current
     * location-enabled state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()
            viewModel.safetyStatus.value =
                PhoneUtil.isLocationEnabled(MyApplication.getInstance())
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this, the map view would keep running while the fragment is paused.
        onHiddenChanged(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Resuming also refreshes safetyStatus, which picks up a change made in the location
        // settings opened from openLocationText.
        onHiddenChanged(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Uses the same zoom level, 18, as the initial camera in initLocationStyle.
     */
    private fun moveToLocation(location: AMapLocation) {
        map!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                18f
            )
        )
    }

    private fun onLocateClick(view: View) {
        // Puts back the type set in initLocationStyle, undoing the switch that onMapTouch makes on
        // a drag. The camera jumps only if MainActivity already has a last location.
        locationStyle.myLocationType(2)
        map!!.myLocationStyle = locationStyle
        val lastLocation = mainActivity?.locationService?.lastLocation
        if (lastLocation != null) {
            moveToLocation(lastLocation)
        }
    }

    private fun onPhoneChanged(phone: String?) {
        // Only exactly 11 characters are validated. Any other length, including null, clears the
        // hint and hides tvAuthTip. Each change to a valid 11-character value calls
        // checkUserExists again.
        if (phone?.length == 11) {
            // For example, an 11-character value that PhoneUtil rejects clears the hint and shows
            // an error toast, and checkUserExists is not called.
            if (!PhoneUtil.isValidPhone(phone)) {
                viewModel.registrationHint.value = false
                ToastUtil.show(R.string.phone_num_error)
                return
            }
            viewModel.registrationHint.value = true
            viewModel.checkUserExists()
            // tvAuthTip is only ever made visible here, for one channel value combined with the
            // ignored-charge-address flag. It is hidden again on the next non-11-character value.
            if (AppUtils.channel == "vivo" && AppUtils.isInIgnoredChargeAddress) {
                binding.tvAuthTip.visibility = View.VISIBLE
            }
        } else {
            viewModel.registrationHint.value = false
            binding.tvAuthTip.visibility = View.GONE
        }
    }

    /**
     * Builds the same pick intent with the same request code as onContactsClick, so both paths end
     * in onActivityResult.
     */
    private fun launchContactPicker(permissions: List<String?>) {
        startActivityForResult(Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        ), CONTACT_REQUEST_CODE)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) {
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }

    private fun onContactsClick(view: View) {
        // If the permission is already held, the picker opens at once. Otherwise the picker opens
        // only from the setOnGranted callback.
        if (permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.READ_CONTACTS))) {
            startActivityForResult(Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            ), CONTACT_REQUEST_CODE)
        } else {
            permissionsRequester.requestPermissions(mutableListOf(Manifest.permission.READ_CONTACTS))
        }
    }

    private fun onLocationSwitchClick(view: View) {
        // There are three outcomes: charging with an active VIP starts help; charging without VIP
        // opens the VIP screen; no charging shows a reward video ad first.
        if (AppUtils.shouldCharge) {
            if (AppUtils.isVipActive()) {
                showLoadingTip()
            } else {
                ActivityNavigator.openSelectVip(requireContext())
            }
        } else {
            // When the callback gets true, only a toast is shown and no help request is sent. When
            // it gets false, help starts.
            AdHelper.loadRewardVideoAd(requireActivity(), LoadingDialogImpl(requireActivity()), true, false) {
                if (it) {
                    ToastUtil.show("请完整看完广告")
                } else {
                    showLoadingTip()
                }
            }
        }
    }

    /**
     * Reverses showLoadingTip step for step: helpStatus becomes false, the ripple is hidden and
     * stopped, and the view model cancels the request.
     */
    private fun onDismissTipClick(view: View) {
        viewModel.helpStatus.value = false
        binding.rippleLayout.visibility = View.GONE
        binding.rippleLayout.stopRipple()
        viewModel.cancelHelp()
    }

    private fun onOpenSettingsClick(view: View) {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Marks help as active, shows and animates the ripple, then asks the view model to send the
     * request.
     */
    private fun showLoadingTip() {
        viewModel.helpStatus.value = true
        binding.rippleLayout.visibility = View.VISIBLE
        binding.rippleLayout.startRipple()
        viewModel.sendHelpRequest()
    }

    /**
     * Returns a filled oval that is a circle when its view is square, as both marker views are.
     */
    private fun createCircleDrawable(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color)
        return drawable
    }

    /**
     * The marker is an 18 dp white disc with a 14 dp blue disc centred on it, which leaves a 2 dp
     * white ring, (18 - 14) / 2. It is rendered to a bitmap through fromView. The accuracy
     * circle's stroke and fill share one ARGB colour whose alpha byte is 0x22.
     */
    private fun initLocationStyle(map: AMap) {
        // Location marker: a coloured dot with a white border
        val locationImage = FrameLayout(requireContext())
        val locationImageBorder = View(requireContext())
        locationImageBorder.background = createCircleDrawable(Color.WHITE)
        locationImage.addView(
            locationImageBorder,
            ContextHelper.dpToPx(18f), ContextHelper.dpToPx(18f)
        )
        val locationImageCircle = View(requireContext())
        locationImageCircle.layoutParams = FrameLayout.LayoutParams(
            ContextHelper.dpToPx(14f), ContextHelper.dpToPx(14f)
        ).apply {
            gravity = Gravity.CENTER
        }
        locationImageCircle.background = createCircleDrawable(0xff1c80e7.toInt())
        locationImage.addView(locationImageCircle)
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(locationImage))
        locationStyle.strokeColor(0x220064ff)
        locationStyle.radiusFillColor(0x220064ff)
        locationStyle.myLocationType(2)
        // Sets the location style's interval to 5000 ms.
        locationStyle.interval(5000)
        map.myLocationStyle = locationStyle
        map.isMyLocationEnabled = true
        map.uiSettings.isZoomControlsEnabled = false
        // Zooms to 18 without changing the target; onLocateClick later re-centres at the same
        // zoom.
        map.moveCamera(CameraUpdateFactory.zoomTo(18f))
        map.setOnMapTouchListener { onMapTouch(map, it) }
    }

    // Once the user drags the map, switch to a location type that no longer re-centres it
    private fun onMapTouch(map: AMap, event: MotionEvent) {
        // Only a drag changes the style, so taps and single touches leave it unchanged. Every MOVE
        // event reassigns the style to the map.
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            locationStyle.myLocationType(5)
            map.myLocationStyle = locationStyle
        }
    }
}
