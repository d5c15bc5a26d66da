/*
 * Lists the in and out reminders for the observed id passed in the intent. The add button leads to
 * address selection: directly for VIP users when charging is on, to the VIP page for others, or
 * after a reward ad when charging is off. The chosen fence comes back through onActivityResult and
 * opens the radius dialog. Lists reach the RecyclerView through the "geofences" binding adapter,
 * while the loading LiveData shows or hides one shared loading dialog.
 */
package fan.zhq.location.ui.remind

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braberel.location.R

import fan.zhq.location.data.entity.MyGeoFence
import fan.zhq.location.databinding.InOutRemindActivityBinding
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.ui.dialog.LoadingDialogImpl
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import lib.common.android.util.ToastUtil

class InOutRemindActivity : BaseBindingActivity<InOutRemindViewModel, InOutRemindActivityBinding>() {
    override fun getLayoutId() = R.layout.in_out_remind_activity

    override fun getViewModelClass() = InOutRemindViewModel::class.java

    override fun onInitialize() {

    }

    private val loadDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is bound first so the layout's expressions can read its LiveData.
        binding.viewModel = viewModel
        val id = intent.getStringExtra("observed_id")!!
        // observedId must be set before loadGeoFences below and before any add, because the view
        // model reads this lateinit field in both.
        viewModel.observedId = id
        binding.addButton.setOnClickListener {
            if (AppUtils.shouldCharge) {
                if (AppUtils.isVipActive()) {
                    ActivityNavigator.openSelectAddress(this, ADD_FENCE_REQUEST)
                } else {
                    ActivityNavigator.openSelectVip(this)
                }
            } else {
                AdHelper.loadRewardVideoAd(this, LoadingDialogImpl(this), true, false) {
                    // A true result only shows a prompt to finish the ad. Only false goes on to
                    // address selection.
                    if (it) {
                        ToastUtil.show("请完整看完广告")
                    } else {
                        ActivityNavigator.openSelectAddress(this, ADD_FENCE_REQUEST)
                    }
                }
            }
        }
        // Loading starts as false, so the first value delivered dismisses the dialog.
        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter must be set before data arrives, since updateData pushes lists only into an
        // adapter that is already a GeoFenceRecyclerAdapter.
        binding.recyclerView.adapter = GeoFenceRecyclerAdapter(viewModel)
        viewModel.loadGeoFences()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK for ADD_FENCE_REQUEST are handled, and a missing "geo_fence"
        // extra is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_FENCE_REQUEST) {
            val fence = data?.getParcelableExtra<MyGeoFence>("geo_fence")
            fence?.let {
                AddRemindAddressDialog(this, it, viewModel).show()
            }
        }
    }

    companion object {
        private const val ADD_FENCE_REQUEST = 100

        @BindingAdapter("geofences", requireAll = false)
        @JvmStatic
        fun updateData(recyclerView: RecyclerView, geoFenceList: List<MyGeoFence>?) {
            // A null list, as before the first load completes, leaves the adapter unchanged.
            geoFenceList?.let {
                recyclerView.adapter.let {
                    if (it is GeoFenceRecyclerAdapter) {
                        it.setNewData(geoFenceList)
                    }
                }
            }
        }
    }
}
