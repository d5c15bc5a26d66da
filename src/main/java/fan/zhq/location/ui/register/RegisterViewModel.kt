/*
 * Drives a phone-number registration screen: the views bind the phone, password, code and
 * agreement LiveData fields and call the click handlers, which validate input and then either
 * register directly or first check an SMS code through SMSSDK. When codes are enabled, onCreate
 * starts the countdown timer and registers the SMS event handler, and onDestroy undoes both, so
 * SMS callbacks only arrive between those two calls. A passed code check calls doRegister, which
 * posts the account and then logs in. The outcome is reported through loading and one-shot Event
 * LiveData. The last code-send time is kept in MMKV, so the countdown is read from storage each
 * tick rather than held in memory.
 */
package fan.zhq.location.ui.register

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import cn.wandersnail.commons.util.EncryptUtils
import lib.common.android.util.LogUtil
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.jalvovia.converter.JsonResponseConverter
import com.github.commons.base.entity.AbstractTimer
import com.braberel.location.R
import com.tencent.mmkv.MMKV
import fan.zhq.location.data.entity.LoginResp
import fan.zhq.location.entity.Event
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import org.json.JSONObject

class RegisterViewModel : BaseViewModel() {

    var phone: MutableLiveData<String> = MutableLiveData()
    var password: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts false, so onRegisterClick refuses to proceed until the view sets it to true.
     */
    val agreement: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val loading = MutableLiveData<Boolean>()
    val toastEvent = MutableLiveData<Event<String>>()

    val registerSuccessEvent = MutableLiveData<Event<Unit>>()
    val loginFailEvent = MutableLiveData<Event<Unit>>()

    val smsCode = MutableLiveData<String>()

    /**
     * Only started when codes are enabled, so sendCodeText stays null otherwise.
     */
    private val countdownTimer = object : AbstractTimer(true) {
        override fun onTick() {
            updateCountdown()
        }
    }

    val sendCodeText = MutableLiveData<String>() // mob平台倒计时

    /**
     * Evaluated once when the view model is built; later config changes do not switch the mode.
     */
    val useVerifyCode = MutableLiveData<Boolean>().apply { value = AppUtils.appConfig?.useVerifyCode == true || AppUtils.isInIgnoredChargeAddress }

    val agreed = MutableLiveData<Boolean>().apply { value = true } // 默认是选中了

    override fun onCreate(owner: LifecycleOwner) {
        if (useVerifyCode.value == true) {
            // Started with a delay of 0 and a period of 100, so the label is refreshed many times
            // per second rather than once per second.
            countdownTimer.start(0, 100)
            SMSSDK.registerEventHandler(smsEventHandler)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (useVerifyCode.value == true) {
            countdownTimer.stop()
            SMSSDK.unregisterEventHandler(smsEventHandler)
        }
    }

    private fun updateCountdown() {
        // MMKV returns 0 when no send has ever been recorded, so the gap is huge and the label
        // shows the send text.
        val lastSendTime = MMKV.defaultMMKV().decodeLong("sms_last_send_time")
        val now = System.currentTimeMillis()
        val gap = (now - lastSendTime) / 1000

        // Example: a code sent 45 s ago gives gap 45 and a label of "15", and at 60 s or more the
        // send text returns.
        sendCodeText.value = if (gap >= 60) {
            getString(R.string.send_code)
        } else {
            (60 - gap).toString()
        }
    }

    fun onRegisterClick(v: View) {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtil.show(R.string.please_input_phone_num)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtil.show(R.string.please_input_password)
            return
        }
        // The code is required only in SMS mode. The phone format is checked after the emptiness
        // checks, so an empty number gets its own message.
        if (useVerifyCode.value == true && TextUtils.isEmpty(smsCode.value)) {
            ToastUtil.show("请输入短信验证码")
            return
        }
        if (!PhoneUtil.isValidPhone(phone.value)) {
            ToastUtil.show(R.string.phone_num_error)
            return
        }
        if (!agreement.value!!) {
            ToastUtil.show(getString(R.string.please_read_private_policy_and_agree))
            return
        }
        // Loading is cleared later by the SMS handler or by the doRegister callbacks, not here.
        loading.value = true

        if (useVerifyCode.value == true) { // 短信验证码注册
            // 校验验证码
            SMSSDK.submitVerificationCode("86", phone.value, smsCode.value)
        } else {
            doRegister()
        }
    }

    private fun doRegister() {
        val map = HashMap<String, String>()
        map["username"] = phone.value!!
        // Only the MD5 hash of the password is sent to the register endpoint.
        map["password"] = EncryptUtils.getMD5Code(password.value!!)
        map["appId"] = context.packageName
        ApiUtil.postWithParams(
            "/register/app", map, JsonResponseConverter(LoginResp::class.java),
            object : NetCallback<LoginResp>() {
                override fun onSuccess(entity: LoginResp) {
                    if (entity.isSuccessful) {
                        // Logs in right after a successful registration so the user lands signed
                        // in. Loading stays true until the login callback runs.
                        ApiUtil.login(phone.value!!, password.value!!) { isSuccessful, msg ->
                            loading.value = false
                            if (isSuccessful) {
                                registerSuccessEvent.value = Event(Unit)
                                // Set only after both register and login succeed.
                                MMKV.defaultMMKV().encode("auto_login", true)
                            } else {
                                loginFailEvent.value = Event(Unit)
                            }
                        }
                    } else {
                        loading.value = false
                        toastEvent.value = Event(entity.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    LogUtil.error("RegisterViewModel", "注册失败：${t.message}")
                    toastEvent.value = Event(getString(R.string.server_access_fail_try_later))
                }
            })
    }

    private val smsEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // SMSSDK may call back off the main thread, and LiveData.value may only be set on the
            // main thread, so all handling is posted there.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
                if (data is Throwable) {
                    loading.value = false
                    // A failure with no message just clears loading and shows nothing.
                    val message = data.message ?: return@scheduleDirect
                    try {
                        // The error message is parsed as JSON, and its integer "status" picks the
                        // text shown. A message that is not JSON ends in the catch with no toast.
                        val json = JSONObject(message)
                        LogUtil.error("LoginViewModel", "mob error: $json")
                        // 按Mob返回的状态码提示
                        when (json.getInt("status")) {
                            457, 603 -> ToastUtil.show("手机号码格式错误")
                            463, 465, 477 -> toastEvent.value = Event("当前手机号码发送验证码次数超限，请24小时后再试")
                            464, 472 -> toastEvent.value = Event("当前APP发送验证码次数超限，请24小时后再试")
                            467 -> ToastUtil.show("验证码已失效，请重新发送")
                            468 -> ToastUtil.show("验证码错误")
                            478 -> toastEvent.value = Event("当前手机号码发送验证码次数超限，请12小时后再试")
                            else -> {
                                LogUtil.error("LoginViewModel", "Mob平台受限了")
                                ToastUtil.show("验证码发送失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) { // 获取验证码
                    loading.value = false
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // Recording the time only on RESULT_COMPLETE starts the 60 s countdown for
                        // successful sends only.
                        MMKV.defaultMMKV().encode("sms_last_send_time", System.currentTimeMillis())
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE) { // 验证码校验通过
                    doRegister()
                }
            }
        }
    }

    fun onSendCodeClick(v: View) {
        // The label equals the send text only after the countdown has elapsed. It is always null
        // when codes are disabled, so the click then does nothing.
        if (sendCodeText.value != getString(R.string.send_code)) {
            return
        }
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtil.show("请输入手机号")
            return
        }
        if (PhoneUtil.isValidPhone(phone.value)) {
            // 获取验证码
            loading.value = true
            val mobTechTempCode = AppUtils.mobTechTempCode
            // Uses the template-code overload only when a non-empty template code is configured.
            if (TextUtils.isEmpty(mobTechTempCode)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(mobTechTempCode, "86", phone.value)
            }
        } else {
            ToastUtil.show("手机号码格式错误")
        }
    }

    fun onPrivacyClick(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.policyUrl, getString(R.string.private_policy))
    }

    fun onUserAgreementClick(v: View) {
        ActivityNavigator.openWebView(v.context, AppUtils.agreementUrl, getString(R.string.user_agreement))
    }
}
