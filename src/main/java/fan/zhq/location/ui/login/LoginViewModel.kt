/*
 * Holds the login form's state as LiveData bound to the layout, seeded with the stored username
 * and password, and sends the login request. onLoginClick checks phone, password and agreement,
 * builds a parameter map with app and device details, and posts it. The callback clears loading,
 * then either stores the response data and credentials and fires finishEvent, or puts the server
 * or fallback message into toastMessage. The activity observes loading, toastMessage and
 * finishEvent to drive its dialogs and navigation.
 */
package fan.zhq.location.ui.login

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import cn.wandersnail.commons.util.EncryptUtils
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.LoginResp
import fan.zhq.location.entity.Event
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils

class LoginViewModel : BaseViewModel() {
    val appName = MutableLiveData<String>().apply {
        value = AppUtils.appName.toString()
    }
    var phone = MutableLiveData<String?>().apply {
        value = AppUtils.username
    }
    var password = MutableLiveData<String?>().apply {
        value = AppUtils.password
    }
    val toastMessage = MutableLiveData<Event<String?>>()
    /**
     * Starts true, so the agreement check passes until the bound view sets it false; a null value
     * would make onLoginClick throw at its !! check.
     */
    val agreement = MutableLiveData<Boolean?>().apply {
        value = true
    }
    val loading = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val autoLogin = MutableLiveData<Boolean>().apply {
        value = true
    }

    fun openSettings(v: View) {
        ActivityNavigator.openRegister(v.context)
    }

    fun onLoginClick(v: View) {
        // TextUtils.isEmpty treats null and the empty string alike, so both stop here with a toast
        // before any request is built.
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtil.show(R.string.please_input_phone_num)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtil.show(R.string.please_input_password)
            return
        }
        if (agreement.value!!) {
            loading.value = true
            val params = HashMap<String, Any>()
            params["username"] = phone.value!!
            // the password is sent as its MD5 digest
            params["password"] = EncryptUtils.getMD5Code(password.value!!)
            params["version"] = AppUtils.versionCode
            params["channel"] = AppUtils.channel
            params["appName"] = AppUtils.appName
            params["appId"] = AppUtils.packageName
            params["dev_model"] = Build.MODEL
            params["dev_brand"] = Build.BRAND
            params["dev_manufacturer"] = Build.MANUFACTURER
            params["isCharge"] = AppUtils.shouldCharge
            // pushId takes precedence over channel for the address field; if both are empty, the
            // key is left out of the request entirely.
            val channel = MyApplication.getInstance().channel
            val pushId = MyApplication.getInstance().pushId
            if (!TextUtils.isEmpty(pushId)) {
                params["address"] = pushId!!
            } else if (!TextUtils.isEmpty(channel)) {
                params["address"] = channel!!
            }
            ApiUtil.postWithParams("/login/app", params, JsonResponseConverter(LoginResp::class.java), object : NetCallback<LoginResp>() {
                override fun onSuccess(resp: LoginResp) {
                    // Cleared first in both callbacks, so the loading dialog closes whatever the
                    // outcome.
                    loading.value = false
                    if (resp.isSuccessful) {
                        // Credentials are saved only after a successful response, so a failed
                        // attempt keeps whatever was stored before.
                        AppUtils.saveLoginRespData(resp.data!!)
                        AppUtils.saveUsername(phone.value!!)
                        AppUtils.savePassword(password.value!!)
                        finishEvent.value = Event(Unit)
                        MMKV.defaultMMKV().encode("auto_login", true)
                    } else {
                        toastMessage.value = Event(resp.msg)
                    }
                }

                override fun onError(throwable: Throwable) {
                    loading.value = false
                    LogUtil.error("LoginViewModel", "登录失败：" + throwable.message)
                    toastMessage.value = Event(getString(R.string.server_access_fail_try_later))
                }
            })
        } else {
            // Reached only when agreement is false; no request is sent in that case.
            toastMessage.value = Event(getString(R.string.please_read_private_policy_and_agree))
        }
    }

    fun onPrivacyClick(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.policyUrl, getString(R.string.private_policy))
    }

    fun onAgreementClick(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.agreementUrl, getString(R.string.user_agreement))
    }
}
