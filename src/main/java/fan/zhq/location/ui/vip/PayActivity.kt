/*
 * Shows the payment screen for one membership item passed in through intent extras, and connects
 * PayViewModel's streams to the UI. onCreate copies the item id, name and price into the view
 * model, exits early if the id is missing, picks a default payment channel, then observes the
 * loading, order, success and failure streams. Each created order is handed back to viewModel.pay.
 * On success, and on OK in the failure dialog, it posts a finish string on EventBus, which
 * SelectVipActivity listens for, and closes this screen.
 */
package fan.zhq.location.ui.vip

import android.os.Bundle

import lib.common.android.util.ToastUtil

import com.github.widget.dialog.AlertDialogBuilder
import com.braberel.location.R

import fan.zhq.location.data.entity.OrderData
import fan.zhq.location.databinding.PayActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil

import org.greenrobot.eventbus.EventBus

class PayActivity: BaseBindingActivity<PayViewModel, PayActivityBinding>() {
    private val loadDialog by lazy {
        LoadingDialog(this)
    }

    override fun onInitialize() {
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }

    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // An absent extra yields -1, which the check below rejects just like 0 or any negative id.
        viewModel.goodsId = intent.getIntExtra("goods_id", -1)
        viewModel.resultMessage.value = intent.getStringExtra("goods_name")
        viewModel.dialogMessage.value = intent.getStringExtra("goods_price")
        if (viewModel.goodsId <= 0) {
            // 产品型号没有传递过来
            ToastUtil.show("未选择会员类型")
            finish()
            return
        }
        // Alipay wins when supported. WeChat Pay is chosen only when Alipay is not supported and
        // WeChat is installed. If neither holds, checkedType is left as it was.
        if (AppUtils.supportsAlipay()) {
            viewModel.checkedType.value = 0
        } else if (AppUtils.supportsWechatPay() && PhoneUtil.isWeChatInstalled(this)) {
            viewModel.checkedType.value = 1
        }
        viewModel.loading.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        // Each order emitted by the view model goes straight back to its pay method, along with
        // this activity.
        viewModel.orderLiveData.observe(this, EventObserver { order: OrderData ->
            viewModel.pay(this, order)
        })
        viewModel.paySuccessEvent.observe(this, EventObserver {
            EventBus.getDefault().post("cn.zhq.mlocation.ACTION_FINISH_SELECT_VIP_PAGE")
            finish()
        })
        viewModel.payFailEvent.observe(this, EventObserver {
            AlertDialogBuilder(this)
                .setMessage("支付结果查询失败，请到\"我的\"页面查看会员状态是否变化。如果没有变化，请重新登录。如重新登录后仍没有变化，请通过\"我的\"-\"常见问题\"联系客服。")
                .setPositiveButton(R.string.ok) {
                    // The finish action is posted before finish(), so the item list screen closes
                    // along with this one.
                    EventBus.getDefault().post("cn.zhq.mlocation.ACTION_FINISH_SELECT_VIP_PAGE")
                    finish()
                }
                .setCancelable(false)
                .show()
        })
    }

    /**
     * Clears the loading state each time the activity resumes, so the dialog does not stay up when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loading.value = false
    }
}
