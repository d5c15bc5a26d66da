/*
 * Holds LiveData for the profile screen, plus handlers that take the tapped View. Most handlers
 * forward to a single ActivityNavigator call, and openShareList passes the current observers list
 * along. refreshObserverList fetches the allowed-sharing list into observers, and the loading flag
 * keeps requests from running at the same time. showLogoutDialog asks for confirmation. logout
 * then deletes the PhoneUtil alias, sends a logout request without using its result, clears the
 * stored login data, stops LocationService and posts an exit event on EventBus.
 */
package fan.zhq.location.ui.mine

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.data.entity.ObserverObservedListResp
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import org.greenrobot.eventbus.EventBus

class MineViewModel : BaseViewModel() {
    // Prevents overlapping observer list requests
    private var loading = false
    val nickname = MutableLiveData<String>()
    val vipText = MutableLiveData<String>()
    val vip = MutableLiveData<Boolean>().apply { value = false }
    val locationShared = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Despite the name, this starts with AppUtils.versionName.
     */
    val phone = MutableLiveData<String>().apply { value = AppUtils.versionName }
    /**
     * This starts from the application's debug-mode flag.
     */
    val paidMode = MutableLiveData<Boolean>().apply { value = MyApplication.instance.isDebugMode }
    val chargeMode = MutableLiveData<String>().apply { value = "自动" }
    /**
     * It starts as an empty list, so the non-null assertion in openShareList holds before the
     * first successful fetch.
     */
    val observers = MutableLiveData<List<ObserverObserved>>().apply { value = emptyList() }

    private fun logout(v: View, dialog: DialogInterface, which: Int) {
        // The alias is deleted only when a user id exists, and it must happen before
        // clearLoginRespData below.
        AppUtils.loginRespData?.userInfo?.id?.let { id ->
            PhoneUtil.deleteAlias(v.context, id)
        }
        // Both callbacks are empty, so the logout steps below do not depend on the server's
        // answer.
        ApiUtil.get("/logout", JsonResponseConverter(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
            }

            override fun onError(t: Throwable) {
            }
        })
        AppUtils.clearLoginRespData()
        // Stopping LocationService ends location tracking after the stored login data has been
        // cleared.
        v.context.stopService(Intent(v.context, LocationService::class.java))
        // The exit action is posted as a plain String event, so it reaches subscribers that accept
        // String.
        EventBus.getDefault().post("cn.zhq.mlocation.ACTION_COMPLETE_EXIT_APP")
    }

    fun showLogoutDialog(v: View) {
        // The dialog is built on the Activity that ContextHelper resolves from the view's context.
        AlertDialog.Builder(ContextHelper.getActivity(v.context))
                .setTitle("警告")
                .setMessage("退出后，将停止定位，您的守护者们将丢失您的位置信息，无法继续守护您的安全，确定要退出吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                    logout(v, dialog, which)
                }
                .show()
    }

    fun openBatterySettings(v: View) {
        ActivityNavigator.openCustomerService(v.context)
    }

    fun openAutoStartSettings(v: View) {
        ActivityNavigator.openFeedback(v.context)
    }

    fun openLocationSettings(v: View) {
        ActivityNavigator.openInvite(v.context)
    }

    fun openShareList(v: View) {
        // The assertion relies on observers holding a list, which starts empty and is replaced
        // only by a successful response.
        ActivityNavigator.openMyAuth(v.context, observers.value!!)
    }

    fun openPrivacyPolicy(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.policyUrl, getString(R.string.private_policy))
    }

    fun openHelp(v: View) {
        ActivityNavigator.openSelectVip(v.context)
    }

    fun openUserAgreement(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.agreementUrl, getString(R.string.user_agreement))
    }

    fun openFeedback(v: View) {
        ActivityNavigator.openUserInfo(v.context)
    }

    fun refreshObserverList() {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return
        }
        loading = true
        ApiUtil.get("/old/location/share/allowed/list", JsonResponseConverter(ObserverObservedListResp::class.java), object : NetCallback<ObserverObservedListResp>() {
            override fun onSuccess(resp: ObserverObservedListResp) {
                // The flag is cleared first in both callbacks, so a failed or unsuccessful
                // response still allows the next refresh.
                loading = false
                if (resp.isSuccessful) {
                    observers.value = resp.data
                } else {
                    LogUtil.error("MyAuthViewModel", "观察者列表获取失败，msg = ${resp.msg}")
                }
            }

            override fun onError(t: Throwable) {
                // A network error also keeps the old list and only logs the message.
                loading = false
                LogUtil.error("MyAuthViewModel", "观察者列表获取失败：${t.message}")
            }

        })
    }
}
