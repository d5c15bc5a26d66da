/*
 * Lists purchasable membership items, lets the user select one, and closes itself when a payment
 * finishes elsewhere. onCreate registers with EventBus, sets up the RecyclerView with the inner
 * adapter and calls fetchGoods. The adapter reads SelectVipViewModel.goodsList directly, and the
 * "goods" binding adapter redraws it when the layout's bound list changes. Tapping a row marks
 * only that item checked in the shared list, and unchecked rows are drawn dimmed. onDestroy
 * unregisters from EventBus, and onBackPressed may show a one-off dialog before leaving.
 */
package fan.zhq.location.ui.vip

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lib.common.android.util.ContextHelper

import com.braberel.location.R

import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.Goods
import fan.zhq.location.databinding.SelectVipActivityBinding
import fan.zhq.location.databinding.VipGoodsItemBinding
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.AppUtils

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectVipActivity : BaseBindingActivity<SelectVipViewModel, SelectVipActivityBinding>() {
    private val loadDialog by lazy {
        LoadingDialog(this)
    }

    override fun onInitialize() {
    }

    override fun getLayoutId(): Int {
        return R.layout.select_vip_activity
    }

    override fun getViewModelClass(): Class<SelectVipViewModel> {
        return SelectVipViewModel::class.java
    }

    override fun isFullscreenLayout(): Boolean {
        return true
    }

    /**
     * EventBus calls this for any posted String. Only the finish action posted by PayActivity
     * closes the screen.
     */
    @Subscribe
    fun onAction(action: String) {
        if (action == "cn.zhq.mlocation.ACTION_FINISH_SELECT_VIP_PAGE") {
            finish()
        }
    }

    override fun onBackPressed() {
        // The dialog shows only when charging is on, VIP is inactive, ads may show and
        // sessionCount exceeds 2. For example, a sessionCount of 3 shows it and 2 does not.
        if (AppUtils.shouldCharge && !AppUtils.isVipActive() && MyApplication.instance.run {
            canAdShow() && sessionCount > 2
        }) {
            // sessionCount is reset before the dialog shows, so the next back press leaves
            // directly unless the count rises above 2 again.
            MyApplication.instance.run {
                sessionCount = 0
                pendingCount++
            }
            // The dialog is not cancelable, so the user can only leave through the button, which
            // then runs the normal back behavior.
            AlertDialog.Builder(this)
                .setMessage("不想付费？恭喜你！你被幸运之神选中啦！" +
                        "您已获得一次免费体验VIP功能的机会，赶快去体验吧")
                .setPositiveButton("知道了") { _, _ ->
                    super.onBackPressed()
                }
                .setCancelable(false).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册会员不界面关闭会员购买界面事件
            EventBus.getDefault().register(this)
        }
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = ContextHelper.getStatusBarHeight()
        viewModel.loading.observe(this) {
            if (it) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        binding.rvGoods.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter holds no list of its own and always reads viewModel.goodsList.
        binding.rvGoods.adapter = VipGoodsAdapter()
        viewModel.goodsList.observe(this) {
            // 有商品才显示支付按钮
            binding.payButton.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // 一开始就获取商品列表
        viewModel.fetchGoods()
    }

    override fun onDestroy() {
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Data binding calls this when the layout's goods attribute changes. The list argument is
         * ignored because the adapter reads goodsList itself, so the call only triggers a full
         * redraw. A RecyclerView without a VipGoodsAdapter is left alone.
         */
        @JvmStatic
        @BindingAdapter(value = ["goods"], requireAll = false)
        fun updateAdapter(recyclerView: RecyclerView, data: List<Goods>?) {
            (recyclerView.adapter as? VipGoodsAdapter)?.notifyDataSetChanged()
        }
    }

    private inner class GoodsViewHolder(val binding: VipGoodsItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class VipGoodsAdapter : RecyclerView.Adapter<GoodsViewHolder>() {
        /**
         * Sets alpha only on leaf views and recurses through groups, so container and child alpha
         * never multiply. For example, 0.7 on a row gives each text and image exactly 0.7.
         */
        private fun applyAlpha(view: View, alpha: Float) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyAlpha(view.getChildAt(i), alpha)
                }
            } else {
                view.alpha = alpha
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
            val binding = VipGoodsItemBinding.inflate(layoutInflater, parent, false)
            // Compares each id with the row's currently bound goods, so with unique ids exactly
            // one item ends up checked. The whole list is then redrawn to update the dimming.
            binding.root.setOnClickListener {
                viewModel.goodsList.value?.forEach { goods ->
                    goods.checked = goods.id == binding.goods!!.id
                }
                notifyDataSetChanged()
            }
            return GoodsViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return viewModel.goodsList.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
            // Adds the strike-through flag to the original price text on every bind and keeps the
            // paint's other flags.
            holder.binding.tvOriginPrice.paint.flags = holder.binding.tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Assumes goodsList is non-null. When it is null, getItemCount returns 0, so no bind
            // happens.
            val goods = viewModel.goodsList.value!![position]
            holder.binding.goods = goods
            // Checked rows are fully opaque, and all others are dimmed to 0.7.
            var alpha = 0.7f
            if (goods.checked) {
                alpha = 1f
            }
            applyAlpha(holder.itemView, alpha)
            // Applies the new goods binding at once, so a recycled row shows the right item before
            // it is drawn.
            holder.binding.executePendingBindings()
        }
    }
}
