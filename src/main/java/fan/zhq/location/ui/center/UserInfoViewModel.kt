/*
 * View model for the user center screen. It holds the nickname, phone and loading state as
 * LiveData, seeded from AppUtils, and runs the account actions that the view triggers. Deleting
 * the account and exiting the app each ask for confirmation in an AlertDialog first. Requests go
 * through ApiUtil, and local state or storage changes only when the server reports success. The
 * logout and exit paths share one order: remove the alias by user id, notify /logout without
 * waiting for the reply, then clear the login state.
 */
package fan.zhq.location.ui.center

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.github.jalvovia.converter.JsonResponseConverter
import com.alibaba.fastjson.JSONObject
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import lib.common.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class UserInfoViewModel : BaseViewModel() {
    /**
     * Read once when the view model is created. It stays null when there is no stored login data,
     * and afterwards it changes only through updateNickname.
     */
    val nickname = MutableLiveData<String?>().apply { value = AppUtils.loginRespData?.userInfo?.nickname }
    /**
     * Seeded from the stored username. It is replaced only after updatePhone succeeds.
     */
    val phone = MutableLiveData<String?>().apply { value = AppUtils.username }
    /**
     * Set to true when a request or logout starts, and back to false in every callback or in
     * navigateToLogin.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 显示删除账户对话框
     */
    fun showDeleteAccountDialog(v: View) {
        // The dialog is built on the activity resolved from the view's context.
        AlertDialog.Builder(ContextHelper.getActivity(v.context))
            .setTitle("警告")
            .setMessage("注销账户后，您在『${AppUtils.appName}』中的所有数据将被清除，且无法恢复，确定要注销吗？")
            .setNegativeButton("我再想想", null)
            .setPositiveButton("确定注销") { _, _ ->
                loading.value = true
                // The delete request is sent only after the user confirms. Both callbacks reset
                // loading, so the indicator never stays on after a reply or a failure.
                ApiUtil.get("/user/delete", JsonResponseConverter(Resp::class.java), object :
                    NetCallback<Resp>() {
                    override fun onSuccess(resp: Resp) {
                        loading.value = false
                        if (resp.isSuccessful) {
                            ToastUtil.show("注销成功")
                            // logout(v) reads the user id for the alias before the login data
                            // and password are cleared, sends /logout and returns to the login
                            // page after 2 seconds.
                            logout(v)
                            AppUtils.clearLoginRespData()
                            AppUtils.clearPassword()
                        } else {
                            // Shows the server's msg when the call completed but the server
                            // reports failure.
                            ToastUtil.show("注销失败: ${resp.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        ToastUtil.show("注销失败")
                    }
                })
            }
            .show()
    }

    /**
     * 显示退出对话框
     */
    fun showExitDialog(v: View) {
        AlertDialog.Builder(ContextHelper.getActivity(v.context))
            .setTitle("警告")
            .setMessage("完全退出后，您的守护者们将丢失继续获取您的位置信息，无法继续守护您的安全，确定要退出吗？")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                val context = v.context
                // Same order as logout: the id is read before the login state is cleared, and
                // deleteAlias is skipped when it is missing.
                AppUtils.loginRespData?.userInfo?.id?.let { id ->
                    PhoneUtil.deleteAlias(context, id)
                }
                // 通知后台退出
                ApiUtil.get("/logout", JsonResponseConverter(Resp::class.java), LogoutCallback())
                // Unlike logout, this path keeps the auto_login key and does not open the login
                // page. It stops LocationService and posts the action string on the default
                // EventBus instead.
                AppUtils.clearLoginState()
                v.context.stopService(Intent(v.context, LocationService::class.java))
                EventBus.getDefault().post("cn.zhq.mlocation.ACTION_COMPLETE_EXIT_APP")
            }
            .show()
    }

    /**
     * 打开登录页面
     */
    fun openLoginPage(v: View) {
        ActivityNavigator.openLogin(v.context)
    }

    /**
     * 登出账号
     */
    fun logout(v: View) {
        // Stays true through the 2000 ms delay below, until navigateToLogin resets it.
        loading.value = true
        val context = v.context
        // The user id is read before clearLoginState runs. deleteAlias is skipped when there is no
        // stored id.
        AppUtils.loginRespData?.userInfo?.id?.let { id ->
            PhoneUtil.deleteAlias(context, id)
        }
        // Only logout removes this key from the default MMKV; the exit path leaves it in place.
        MMKV.defaultMMKV().remove("auto_login")
        // 通知后台退出登录
        ApiUtil.get("/logout", JsonResponseConverter(Resp::class.java), LogoutCallback())
        AppUtils.clearLoginState()
        // Navigation runs through the view's postDelayed. The /logout reply is ignored, so the
        // delay does not depend on whether that request succeeds.
        v.postDelayed({
            navigateToLogin(v)
        }, 2000)
    }

    private fun navigateToLogin(v: View) {
        loading.value = false
        ActivityNavigator.openLogin(v.context)
    }

    fun updateNickname(nickname: String) {
        loading.value = true

        // The id comes from the stored login data and is null when there is none. The body is sent
        // as a JSON string, for example {"nickname":"x","id":5}.
        val param = JSONObject().apply {
            put("nickname", nickname)
            put("id", AppUtils.loginRespData?.userInfo?.id)
        }
        val paramStr = param.toJSONString()
        ApiUtil.postBody(
            "/user/info/update",
            paramStr,
            JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    loading.value = false
                    if (resp.isSuccessful) {
                        // The parameter shadows the property, so the property is reached through
                        // this@UserInfoViewModel. The LiveData and AppUtils are updated only on a
                        // successful response.
                        this@UserInfoViewModel.nickname.value = nickname
                        AppUtils.updateNickname(nickname)
                        ToastUtil.show(R.string.modify_success)
                    } else {
                        ToastUtil.show("${getString(R.string.modify_fail)}：${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.d("UserInfoViewModel", "设置失败：${t.message}")
                    loading.value = false
                    ToastUtil.show(R.string.modify_fail)
                }
            })
    }

    /**
     * Same flow as updateNickname, but the new value goes under the username key and is stored
     * through saveUsername.
     */
    fun updatePhone(phone: String) {
        loading.value = true

        val param = JSONObject().apply {
            put("username", phone)
            put("id", AppUtils.loginRespData?.userInfo?.id)
        }
        val paramStr = param.toJSONString()
        ApiUtil.postBody(
            "/user/info/update",
            paramStr,
            JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    loading.value = false
                    if (resp.isSuccessful) {
                        this@UserInfoViewModel.phone.value = phone
                        AppUtils.saveUsername(phone)
                        ToastUtil.show(R.string.modify_success)
                    } else {
                        ToastUtil.show("${getString(R.string.modify_fail)}：${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.d("UserInfoViewModel", "设置失败：${t.message}")
                    loading.value = false
                    ToastUtil.show(R.string.modify_fail)
                }
            })
    }

    /**
     * Shared by both logout paths. It ignores success and error alike, so the local logout steps
     * never wait on the server's reply.
     */
    private class LogoutCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {
            // 此处可不做任何处理，返回结果不进行处理
        }

        override fun onError(t: Throwable) {
            // 此处可不做任何处理，返回结果不进行处理
        }
    }
}
