/*
 * Binds MineViewModel to the layout and refreshes it each time the fragment becomes visible. Both
 * onResume and an unhidden onHiddenChanged run updateUI, which copies nickname, VIP state and
 * sharing flag from AppUtils into the view model's LiveData, pulls app config and requests the
 * observer list. Tapping the header opens a three-item dialog; the chosen index is stored in
 * MyApplication.instance.launchCount and mapped to a chargeMode label.
 */
package fan.zhq.location.ui.mine

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.braberel.location.R
import fan.zhq.location.MyApplication
import fan.zhq.location.databinding.MineFragmentBinding
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.ui.BaseBindingFragment
import fan.zhq.location.util.AppUtils

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    override fun getLayoutId() = R.layout.mine_fragment

    override fun getViewModelClass() = MineViewModel::class.java

    override fun onInitialize() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.headerLayout.setOnClickListener {
            // The clicked view is passed along, but showChargeModeDialog does not use it.
            showChargeModeDialog(it)
        }
    }

    /**
     * 刷新界面数据
     * */
    private fun updateUI() {
        viewModel.nickname.value = AppUtils.loginRespData?.userInfo?.nickname
        viewModel.vip.value = AppUtils.isVipActive()
        viewModel.locationShared.value = AppUtils.shouldCharge
        // When VIP is active, the remaining day count fills the pattern string, so 12 days is
        // formatted through vip_left_days_pattern; otherwise the guide text is shown.
        viewModel.vipText.value = if (AppUtils.isVipActive()) {
            getString(R.string.vip_left_days_pattern, AppUtils.getRemainingVipDays())
        } else {
            getString(R.string.vip_guide_text)
        }
        // This runs on every refresh, so each resume or unhide starts another config pull.
        ApiUtil.pullAppConfig(true)
        // If an earlier observer request is still pending, this call returns without fetching.
        viewModel.refreshObserverList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            updateUI()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing true makes onHiddenChanged skip updateUI, so pausing does not trigger a refresh.
        onHiddenChanged(true)
    }

    private fun showChargeModeDialog(v: View) {
        AlertDialog.Builder(requireActivity()).setItems(arrayOf("自动", "收费", "免费")) { dialog: DialogInterface, which: Int ->
            onChargeModeSelected(dialog, which)
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Resuming goes through the same path as unhiding, so both cases refresh in the same way.
        onHiddenChanged(false)
    }

    private fun onChargeModeSelected(dialog: DialogInterface, which: Int) {
        // The index matches the array order: 0 is 自动, 1 is 收费, 2 is 免费. It is stored as-is, before
        // the label is mapped.
        MyApplication.instance.launchCount = which
        when (which) {
            1 -> {
                viewModel.chargeMode.value = "收费"
            }
            2 -> {
                viewModel.chargeMode.value = "免费"
            }
            else -> {
                viewModel.chargeMode.value = "自动"
            }
        }
    }

}
