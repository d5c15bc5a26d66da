/*
 * Runs the purchase flow for one screen. It holds the pay-method choice and sandbox flags as
 * LiveData, creates an order through /pay/order, hands the returned payment body to the Alipay or
 * WeChat SDK, then asks /pay/order/status how the order ended. submitOrder emits the created order
 * through orderLiveData, and pay takes such an OrderData and branches on payMethod. Alipay answers
 * from a blocking call on the app executor. WeChat answers later as an EventBus WXPayResult, which
 * arrives only after onCreate has registered. Both paths end in queryPayStatus, whose
 * PayStatusCallback retries on two shared counters and reports through paySuccessEvent or
 * payFailEvent.
 */
package fan.zhq.location.ui.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.jalvovia.converter.JsonResponseConverter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.braberel.location.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.OrderData
import fan.zhq.location.data.entity.OrderResp
import fan.zhq.location.data.entity.StringResp
import fan.zhq.location.entity.AliPayResult
import fan.zhq.location.entity.Event
import fan.zhq.location.entity.WXPayResult
import fan.zhq.location.entity.WxPayAppOrderResult
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import lib.common.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PayViewModel : BaseViewModel() {
    val loading = MutableLiveData(false)
    val resultMessage = MutableLiveData<String?>()
    val dialogMessage = MutableLiveData<String?>()
    val wxInstalled = MutableLiveData(AppUtils.supportsWechatPay())
    val payOptionEnabled = MutableLiveData(AppUtils.supportsAlipay())
    /**
     * -1 means no method chosen yet. submitOrder refuses to run while the value is negative, and
     * only selectPayType changes it.
     */
    var checkedType = MutableLiveData(-1)
    val orderLiveData = MutableLiveData<Event<OrderData>>()
    val paySuccessEvent = MutableLiveData<Event<Unit>>()
    val payFailEvent = MutableLiveData<Event<Unit>>()
    /**
     * Sent unchanged as goodsId in the order request, so it must be set before submitOrder.
     */
    var goodsId = -1
    /**
     * Holds the WeChat order waiting for its SDK callback. Empty means nothing is pending, and
     * onWXPayResult then skips the query. Alipay never sets it. It is cleared on every final
     * status and whenever the WeChat launch fails.
     */
    private var currentOrderId = ""
    /**
     * Counts delayed re-queries after an "unpaid" status and is capped at 10. Only submitOrder
     * resets it, so every query made after one submit shares it.
     */
    var unpaidRetryCount = 0
    /**
     * Counts re-queries after an unsuccessful or data-less status response and is capped at 3. It
     * is reset together with unpaidRetryCount.
     */
    var errorRetryCount = 0

    /**
     * Starts from the app's debug mode. Only when it is true does submitOrder switch the Alipay
     * environment.
     */
    val sandboxAvailable = MutableLiveData(MyApplication.instance.isDebugMode)

    val sandboxSelected = MutableLiveData(false)

    val testOnly = MutableLiveData(false)

    /**
     * payV2 blocks until the Alipay SDK returns, so it runs on the executor. loading is set first,
     * while still on the caller's thread.
     */
    private fun startAliPay(activity: Activity, orderId: String, data: String) {
        loading.value = true
        MyApplication.instance.executor.execute(Runnable {
            val payTask = PayTask(activity)
            val aliPayResult = AliPayResult(payTask.payV2(data, true))
            // Any other status still fires a quiet query, whose response PayStatusCallback drops,
            // and then shows the failure toast. On "9000" loading stays on until the status
            // callback settles.
            if ("9000" == aliPayResult.resultStatus) {
                queryPayStatus(orderId, false)
            } else {
                queryPayStatus(orderId, true)
                val message = when (aliPayResult.resultStatus) {
                    "4000" -> "订单支付失败，" + aliPayResult.memo + '，' + aliPayResult.result
                    "5000" -> "订单支付失败，重复请求"
                    "6001" -> "订单支付失败，用户取消"
                    "6002" -> "订单支付失败，网络错误"
                    "其它" -> "订单支付失败，其它支付错误"
                    else -> "订单支付失败，未知错误"
                }
                LogUtil.error("SelectVipViewModel", message)
                // LiveData.value may only be set on the main thread, so the reset is posted there
                // from the executor.
                activity.runOnUiThread { hideLoadingOnUiThread(this) }
                ToastUtil.show("支付失败")
            }
        })
    }

    /**
     * sendReq only launches WeChat, and the outcome comes back through onWXPayResult.
     * currentOrderId is assigned before anything can fail so that callback can find the order.
     */
    private fun startWxPay(activity: Activity, orderId: String, data: String) {
        currentOrderId = orderId
        loading.value = true
        try {
            val wxAppOrderData = JSON.parseObject(data, WxPayAppOrderResult::class.java)
            MyApplication.instance.wxAppId = wxAppOrderData.appid
            val api = WXAPIFactory.createWXAPI(activity, wxAppOrderData.appid)
            val request = PayReq()
            request.appId = wxAppOrderData.appid
            request.partnerId = wxAppOrderData.partnerid
            request.prepayId = wxAppOrderData.prepayid
            request.packageValue = wxAppOrderData.packageValue
            request.nonceStr = wxAppOrderData.noncestr
            request.timeStamp = wxAppOrderData.timestamp
            request.sign = wxAppOrderData.sign
            // false means WeChat was not started. The pending order and loading are cleared here,
            // the same as on a parse error at 110.
            if (api.sendReq(request)) {
                LogUtil.d(TAG, "微信支付调起成功")
            } else {
                loading.value = false
                currentOrderId = ""
                ToastUtil.show(R.string.order_create_fail_try_later)
                LogUtil.error(TAG, "微信支付调起失败")
            }
        } catch (e: Exception) {
            currentOrderId = ""
            loading.value = false
            LogUtil.error(TAG, "微信支付数据解析异常：" + e.message)
            ToastUtil.show(R.string.order_create_fail_try_later)
        }
    }

    /** With [quietly] set, the status response is ignored. */
    private fun queryPayStatus(orderId: String, quietly: Boolean) {
        // The JSONObject doubles as the parameter map, and only orderId is sent.
        val params: MutableMap<String, Any?> = JSONObject()
        params["orderId"] = orderId
        ApiUtil.postWithParams(
            "/pay/order/status",
            params,
            JsonResponseConverter(StringResp::class.java),
            PayStatusCallback(quietly, this, orderId)
        )
    }

    // Renews the login before running the action; if that fails, the saved login is dropped.
    private fun reloginThenRun(runnable: Runnable) {
        // loading is cleared whatever the outcome. On failure the runnable never runs: the user
        // alias is removed when an id is known, auto login is switched off, and the login screen
        // opens.
        ApiUtil.tryAutoLogin { success, _ ->
            loading.value = false
            if (success) {
                runnable.run()
            } else {
                val loginRespData = AppUtils.loginRespData
                if (loginRespData?.userInfo?.id != null) {
                    PhoneUtil.deleteAlias(
                        MyApplication.instance,
                        AppUtils.loginRespData!!.userInfo!!.id!!
                    )
                }
                MMKV.defaultMMKV().encode("auto_login", false)
                ActivityNavigator.openLogin(MyApplication.instance)
            }
        }
    }

    /**
     * Both counters are reset so each new order gets a full retry budget, up to 10 "unpaid"
     * retries and 3 error retries.
     */
    fun submitOrder() {
        if (checkedType.value!! < 0) {
            ToastUtil.show("请选择支付方式")
            return
        }
        // The Alipay environment changes only in debug builds. The sandbox flag at 168 is sent
        // whatever this check finds.
        if (sandboxAvailable.value == true) {
            // choose the Alipay SDK environment for this charge: sandbox or production
            EnvUtils.setEnv(
                if (sandboxSelected.value == true) EnvUtils.EnvEnum.SANDBOX
                else EnvUtils.EnvEnum.ONLINE
            )
        }
        unpaidRetryCount = 0
        errorRetryCount = 0
        loading.value = true
        val jsonObject: MutableMap<String, Any?> = JSONObject()
        jsonObject["appChannel"] = AppUtils.channel
        jsonObject["goodsId"] = goodsId
        jsonObject["payMethod"] = checkedType.value
        jsonObject["sandbox"] = sandboxSelected.value == true
        jsonObject["testOnly"] = testOnly.value == true
        ApiUtil.postWithParams(
            "/pay/order",
            jsonObject,
            JsonResponseConverter(OrderResp::class.java),
            object : NetCallback<OrderResp>() {
                override fun onSuccess(resp: OrderResp) {
                    loading.value = false
                    // A successful response with null data is still treated as a failed order.
                    if (resp.isSuccessful && resp.data != null) {
                        orderLiveData.value = Event(resp.data!!)
                    } else {
                        LogUtil.error(TAG, "下单失败：" + resp.msg)
                        ToastUtil.show(R.string.order_create_fail_try_later)
                    }
                }

                override fun onError(error: Throwable) {
                    loading.value = false
                    LogUtil.error(TAG, "下单失败：" + error.message)
                    ToastUtil.show(R.string.order_create_fail_try_later)
                }
            }
        )
    }

    fun selectPayType(v: View, payType: Int) {
        // Types 1 and 2 need WeChat installed. Otherwise a dialog offers the market page and
        // checkedType keeps its old value.
        if ((payType == 1 || payType == 2) && !PhoneUtil.isWeChatInstalled(context)) {
            val activity = ContextHelper.getActivity(v.context)
            AlertDialog.Builder(activity)
                .setMessage("手机未安装微信，是否前往应用市场下载安装？")
                .setNegativeButton("不了", null)
                .setPositiveButton("立即前往") { dialog, which ->
                    try {
                        // Any exception from starting the market intent, such as no app handling
                        // it, is swallowed.
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.tencent.mm")
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
                .show()
        } else {
            checkedType.value = payType
        }
    }

    /**
     * Delivered only between onCreate and onDestroy. Code -2 drops loading without a query and
     * leaves currentOrderId set. Any other code re-queries the pending order, if there is one,
     * non-quietly.
     */
    @Subscribe
    fun onWXPayResult(result: WXPayResult) {
        if (result.code == -2) {
            ToastUtil.show("用户取消支付")
            loading.value = false
        } else if (currentOrderId.isNotEmpty()) {
            queryPayStatus(currentOrderId, false)
        }
    }

    fun pay(activity: Activity, orderData: OrderData) {
        // Both fields must be non-empty, which the !! below relies on. payMethod 0 goes to Alipay,
        // 1 goes to WeChat, and any other value is rejected.
        if (TextUtils.isEmpty(orderData.paymentBody) || TextUtils.isEmpty(orderData.orderId)) {
            ToastUtil.show(R.string.order_create_fail_try_later)
            return
        }
        if (orderData.payMethod == 0) {
            startAliPay(
                activity,
                orderData.orderId!!,
                orderData.paymentBody!!
            )
        } else if (orderData.payMethod == 1) {
            startWxPay(
                activity,
                orderData.orderId!!,
                orderData.paymentBody!!
            )
        } else {
            ToastUtil.show(R.string.payment_not_support)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Turns one status answer into an outcome: finish, re-query after a second, or report failure.
     * A quiet instance ignores everything.
     */
    private class PayStatusCallback(
        private val quietly: Boolean,
        private val model: PayViewModel,
        private val orderId: String
    ) : NetCallback<StringResp>() {
        override fun onSuccess(resp: StringResp) {
            if (quietly) return
            if (resp.isSuccessful && resp.data != null) {
                // Success is reported only after a fresh login succeeds. If the login fails, the
                // user lands on the login screen and paySuccessEvent never fires.
                if (resp.data == "success") {
                    model.currentOrderId = ""
                    runAfterRelogin(model, Runnable { notifyPaySuccess(model) })
                } else if (resp.data == "closed" || resp.data == "refund") {
                    model.currentOrderId = ""
                    model.loading.value = false
                    ToastUtil.show("交易取消")
                } else if (resp.data == "unpaid") {
                    // Example: with the count at 0, each "unpaid" schedules a retry that sleeps
                    // 1000 ms, increments the count and queries again. After the tenth retry the
                    // count is 10, so the next "unpaid" ends in payFailEvent, about ten seconds
                    // and eleven queries after the first.
                    if (model.unpaidRetryCount < 10) {
                        MyApplication.instance.executor.execute(Runnable {
                            retryPayCheckAfterDelay(
                                model,
                                orderId
                            )
                        })
                    } else {
                        model.currentOrderId = ""
                        model.loading.value = false
                        LogUtil.error(TAG, "支付结果查询次数已达上限")
                        model.payFailEvent.value = Event(Unit)
                    }
                } else {
                    // Any status string other than those checked above ends the same way as
                    // exhausted "unpaid" retries.
                    model.currentOrderId = ""
                    model.loading.value = false
                    LogUtil.error(TAG, "支付结果查询次数已达上限")
                    model.payFailEvent.value = Event(Unit)
                }
            } else if (model.errorRetryCount < 3) {
                MyApplication.instance.executor.execute(Runnable {
                    retryPayCheckOnError(
                        model,
                        orderId
                    )
                })
            } else {
                model.currentOrderId = ""
                model.loading.value = false
                LogUtil.error(TAG, "支付结果查询失败：" + resp.msg)
                // After three error retries, the failure is reported only once a relogin succeeds.
                runAfterRelogin(model, Runnable { notifyPayFailed(model) })
            }
        }

        /**
         * A transport error is not retried. It reports failure at once.
         */
        override fun onError(error: Throwable) {
            if (quietly) return
            model.currentOrderId = ""
            model.loading.value = false
            LogUtil.error(TAG, "支付结果查询失败：" + error.message)
            model.payFailEvent.value = Event(Unit)
        }

        companion object {
            private fun notifyPaySuccess(model: PayViewModel) {
                model.paySuccessEvent.value = Event(Unit)
            }

            private fun retryPayCheckAfterDelay(model: PayViewModel, orderId: String) {
                // The sleep blocks an executor thread rather than the UI. The count is increased
                // before the next query so the callback sees the new value.
                Thread.sleep(1000L)
                model.unpaidRetryCount = model.unpaidRetryCount + 1
                model.queryPayStatus(orderId, false)
            }

            private fun notifyPayFailed(model: PayViewModel) {
                model.payFailEvent.value = Event(Unit)
            }

            private fun retryPayCheckOnError(model: PayViewModel, orderId: String) {
                Thread.sleep(1000L)
                model.errorRetryCount = model.errorRetryCount + 1
                model.queryPayStatus(orderId, false)
            }
        }
    }

    companion object {
        private const val TAG = "PayViewModel"

        /**
         * Only sets the value. Callers must already be on the main thread, as startAliPay ensures
         * with runOnUiThread.
         */
        private fun hideLoadingOnUiThread(model: PayViewModel) {
            model.loading.value = false
        }

        /**
         * Lets the nested callback reach the private reloginThenRun.
         */
        private fun runAfterRelogin(model: PayViewModel, runnable: Runnable) {
            model.reloginThenRun(runnable)
        }
    }
}
