/*
 * Holds the membership items, a loading flag and a ready flag for the selection screen, and starts
 * payment for the chosen item. fetchGoods requests the list for this app's package, sets loading
 * around the call and preselects the first item. onPayClick takes the checked item and opens the
 * payment screen with its id, name and current price. In this class, ready is only set to false at
 * startup.
 */
package fan.zhq.location.ui.vip

import android.view.View

import androidx.lifecycle.MutableLiveData

import lib.common.android.util.ToastUtil
import lib.common.android.util.LogUtil

import com.github.jalvovia.converter.JsonResponseConverter

import com.braberel.location.R

import fan.zhq.location.data.entity.Goods
import fan.zhq.location.data.entity.GoodsResp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils

class SelectVipViewModel : BaseViewModel() {
    val goodsList = MutableLiveData<List<Goods>>()
    val loading = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()

    /**
     * Observers get non-null starting values, and the adapter starts with zero rows.
     */
    init {
        goodsList.value = listOf()
        loading.value = false
        ready.value = false
    }

    fun onPayClick(v: View) {
        // If several items are checked, the last one wins. With none checked, the ?: branch runs
        // ToastUtil.show instead of opening payment.
        goodsList.value?.lastOrNull { it.checked }?.also {
            // id and name are force-unwrapped, so an item missing either one throws here.
            ActivityNavigator.openPay(v.context, it.id!!, it.name!!, it.getNowPrice())
        } ?: ToastUtil.show("请选择购买的会员类型")
    }

    fun fetchGoods() {
        loading.value = true
        ApiUtil.get("/goods/app/list?appId=${AppUtils.packageName}", JsonResponseConverter(GoodsResp::class.java), object : NetCallback<GoodsResp>() {
            override fun onSuccess(resp: GoodsResp) {
                loading.value = false
                val data = resp.data
                // A failed or empty response is only logged and leaves the previous list, so the
                // pay button stays hidden if that list was empty.
                if (resp.isSuccessful && !data.isNullOrEmpty()) {
                    // The first item is preselected, so pay works without a tap.
                    data[0].checked = true
                    goodsList.value = data
                } else {
                    LogUtil.error(TAG, "会员商品获取失败：${resp.msg}, size = ${data?.size}")
                }
            }

            // Network failures clear loading and show a toast, and the list is left unchanged.
            override fun onError(t: Throwable) {
                loading.value = false
                LogUtil.error(TAG, "会员商品获取失败：${t.message}")
                ToastUtil.show(R.string.server_access_fail_try_later)
            }
        })
    }

    companion object {
        private const val TAG = "SelectVipViewModel"
    }
}
