/*
 * Shows the user's profile and lets the nickname and phone be edited through a separate
 * single-field edit screen. Tapping a title opens that screen with a request code, a matching
 * input type and the current value from the stored login data. The typed text returns in
 * onActivityResult under the "value" extra. There the request code picks the field, empty results
 * are ignored and phone numbers must pass PhoneUtil.isValidPhone. The view model then performs the
 * update, and its loading flag drives a dialog.
 */
package fan.zhq.location.ui.center

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import lib.common.android.util.ToastUtil
import com.braberel.location.R
import fan.zhq.location.databinding.UserInfoActivityBinding
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil

class UserInfoActivity : BaseBindingActivity<UserInfoViewModel, UserInfoActivityBinding>() {
    companion object {
        /**
         * These request codes tell onActivityResult which edit screen returned.
         */
        private const val REQUEST_NICKNAME = 100
        private const val REQUEST_PHONE = 101
    }

    private val loadDialog by lazy { LoadingDialog(this) }

    private fun toggleLoading(show: Boolean?) {
        if (show == true) loadDialog.show() else loadDialog.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.user_info_activity

    override fun getViewModelClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun onInitialize() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed edits leave the profile unchanged.
        if (resultCode == RESULT_OK) {
            val value = data?.getStringExtra("value")
            when (requestCode) {
                REQUEST_NICKNAME -> {
                    if (!value.isNullOrEmpty()) {
                        viewModel.updateNickname(value)
                    }
                }
                REQUEST_PHONE -> {
                    if (!value.isNullOrEmpty()) {
                        if (PhoneUtil.isValidPhone(value)) {
                            viewModel.updatePhone(value)
                        } else {
                            ToastUtil.show(R.string.phone_num_error)
                        }
                    }
                }
            }
        }
    }

    private fun onNicknameClick(view: View) {
        // Needs a logged-in user, because loginRespData and userInfo are force-unwrapped, while a
        // null nickname opens the editor empty.
        ActivityNavigator.openSingleEditText(this, REQUEST_NICKNAME, InputType.TYPE_CLASS_TEXT, getString(R.string.update_nickname),
            getString(R.string.input_nickname), AppUtils.loginRespData!!.userInfo!!.nickname ?: "")
    }

    private fun onPhoneClick(view: View) {
        // Prefills the phone editor with username, which is also force-unwrapped.
        ActivityNavigator.openSingleEditText(this, REQUEST_PHONE, InputType.TYPE_CLASS_NUMBER, getString(R.string.update_phone),
            getString(R.string.phone), AppUtils.loginRespData!!.userInfo!!.username!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.loading.observe(this, ::toggleLoading)
        binding.tvNicknameTitle.setOnClickListener(::onNicknameClick)
        binding.tvPhoneTitle.setOnClickListener(::onPhoneClick)
    }
}
