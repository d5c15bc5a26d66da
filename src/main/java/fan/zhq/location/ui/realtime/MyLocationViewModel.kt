/*
 * Holds the input and state for asking another user to share their location, and for sending or
 * cancelling a help request. Adding a contact relies on checkUserExists running on the entered
 * number first. That check posts to /user/exists and stores the answer in the private registered
 * flag, which add reads before it calls sendShareRequest. add lets the request through either on
 * an active VIP when charging is on, or through a reward video ad otherwise. Replies arrive
 * through NetCallback subclasses, which show toasts and update LiveData such as loading and phone.
 */
package fan.zhq.location.ui.realtime

import android.view.View
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.ui.dialog.LoadingDialogImpl
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils

class MyLocationViewModel : BaseViewModel() {
    /**
     * Entered number; checkUserExists and sendShareRequest both read it with !!, so it must be set
     * before either runs, and a successful share request resets it to an empty string.
     */
    val phone = MutableLiveData<String>()

    val registrationHint = MutableLiveData(false)
    val locationStatus = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)
    val selfAddError = MutableLiveData(false)
    val helpStatus = MutableLiveData(false)
    val safetyStatus = MutableLiveData(false)

    /**
     * Only shows a toast for the reply and changes no state; cancelHelp uses it.
     */
    private class SafetyCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {
            ToastUtil.show(
                if (resp.isSuccessful) {
                    "安全信息已发送"
                } else {
                    "安全信息发送失败：${resp.msg}"
                }
            )
        }

        override fun onError(t: Throwable) {
            ToastUtil.show("安全信息发送失败")
            LogUtil.error("MainLocateViewModel", "定位请求发送失败：${t.message}")
        }
    }

    /**
     * Shows a toast for the result of sendHelpRequest; a reply counts as sent only when
     * resp.isSuccessful, otherwise its msg is shown.
     */
    private class HelpCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {
            ToastUtil.show(
                if (resp.isSuccessful) {
                    "求助信息已发送"
                } else {
                    "求助信息发送失败：${resp.msg}"
                }
            )
        }

        override fun onError(t: Throwable) {
            ToastUtil.show("求助信息发送失败")
            LogUtil.error("MainLocateViewModel", "求助信息发送失败：${t.message}")
        }

    }

    // true-对方已注册
    private var registered = false

    /**
     * registered is read as it stands at this moment, so if a checkUserExists reply has not yet
     * arrived, the previous number's result decides. Without an active VIP, the select-VIP screen
     * opens and nothing is sent.
     */
    fun add(view: View) {
        val context = ContextHelper.getActivity(view.context)
        if (AppUtils.shouldCharge) {
            if (AppUtils.isVipActive()) {
                if (registered) {
                    sendShareRequest()
                } else {
                    ToastUtil.show("对方未注册，请先通知对方下载安装并注册")
                }
            } else {
                ActivityNavigator.openSelectVip(context)
            }
        } else {
            // In the ad path the request waits on the ad's callback: a true result shows the
            // watch-the-whole-ad toast and sends nothing, while a false one goes on to the
            // registration check.
            AdHelper.loadRewardVideoAd(context, LoadingDialogImpl(context), true, false) {
                if (it) {
                    ToastUtil.show("请完整看完广告")
                } else if (registered) {
                    sendShareRequest()
                } else {
                    ToastUtil.show("对方未注册，请先通知对方下载安装并注册")
                }
            }
        }
    }

    /**
     * 获取对方位置
     */
    private fun sendShareRequest() {
        val params: MutableMap<String, Any> = HashMap()
        params["username"] = phone.value!!
        // A successful reply only means the request was posted, and the other user still has to
        // accept it. Errors are only logged, with no toast.
        ApiUtil.postWithParams("/old/location/share/add", params, JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    if (resp.isSuccessful) {
                        ToastUtil.show("定位请求已发送，需等待对方同意")
                        // 请求发送成功之后，手机号码输入框清空
                        phone.value = ""
                    } else {
                        ToastUtil.show("发送失败：${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.error("MainLocateViewModel", "定位请求发送失败：${t.message}")
                }
            })
    }

    /**
     * 检查用户是否注册
     */
    fun checkUserExists() {
        // Adding your own number is stopped here, before any network call, and counts as not
        // registered. selfAddError stays true until a different number is checked.
        if (AppUtils.username == phone.value) {
            ToastUtil.show("不能添加自己")
            selfAddError.value = true
            registered = false
            return
        }
        selfAddError.value = false
        // Both callbacks clear loading, so it returns to false whether the lookup succeeds or
        // fails.
        loading.value = true
        val params = HashMap<String, Any>()
        params["username"] = phone.value!!
        ApiUtil.postWithParams("/user/exists", params, JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    loading.value = false
                    // A failed response or a network error leaves registered false, which makes
                    // add refuse to send.
                    registered = resp.isSuccessful
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    registered = false
                }
            })
    }

    fun cancelHelp() {
        // Posts to the same endpoint as sendHelpRequest, but with seekHelp set to false.
        ApiUtil.postWithParams(
            "/old/location/seekHelp",
            hashMapOf("seekHelp" to false),
            JsonResponseConverter(Resp::class.java),
            SafetyCallback()
        )
    }

    fun sendHelpRequest() {
        ApiUtil.postWithParams(
            "/old/location/seekHelp",
            hashMapOf("seekHelp" to true),
            JsonResponseConverter(Resp::class.java),
            HelpCallback()
        )
    }
}
