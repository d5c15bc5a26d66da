/*
 * Checks the three password fields bound from the layout and, when they pass, posts a change
 * request to the server. Each failed check shows a toast and returns, so neither the loading flag
 * nor a request happens then. The loading flag is raised before the call and cleared in both the
 * success and error callbacks. Only a successful response stores the new password locally and
 * emits the finish event that closes the screen.
 */
package fan.zhq.location.ui.center

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import cn.wandersnail.commons.util.EncryptUtils
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.entity.Event
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.AppUtils

class ChangePasswordViewModel : BaseViewModel() {
    val oldPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Event<Unit>>()

    fun submit(v: View) {
        if (TextUtils.isEmpty(oldPassword.value)) {
            ToastUtil.show(R.string.please_input_old_password)
            return
        }
        if (TextUtils.isEmpty(newPassword.value)) {
            ToastUtil.show(R.string.please_input_new_password)
            return
        }
        // Values are compared directly, and a null new password has already returned above, so
        // this only checks that the confirmation matches.
        if (newPassword.value != confirmPassword.value) {
            ToastUtil.show(R.string.two_password_inputs_diff)
            return
        }
        loading.value = true
        // Both passwords are sent as MD5 digests
        val params = HashMap<String, String>()
        // The !! here cannot throw, because both values were checked non-empty above.
        params["newPassword"] = EncryptUtils.getMD5Code(newPassword.value!!)
        params["oldPassword"] = EncryptUtils.getMD5Code(oldPassword.value!!)
        ApiUtil.postWithParams("/user/chgpwd", params, JsonResponseConverter(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
                loading.value = false
                if (resp.isSuccessful) {
                    ToastUtil.show("修改成功")
                    // Reads newPassword again inside the callback, so it stores whatever the field
                    // holds when the response arrives.
                    AppUtils.savePassword(newPassword.value!!)
                    finishEvent.value = Event(Unit)
                } else {
                    ToastUtil.show("修改失败，" + resp.msg)
                }
            }

            override fun onError(t: Throwable) {
                loading.value = false
                LogUtil.error("ChangePasswordViewModel", "密码修改失败：" + t.message)
                ToastUtil.show("修改失败，请重试")
            }
        })
    }
}
