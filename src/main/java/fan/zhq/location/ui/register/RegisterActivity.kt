/*
 * Registration screen that binds RegisterViewModel to its layout and turns the view model's
 * LiveData and one-shot events into dialogs, toasts and navigation. All wiring happens in onCreate
 * after super.onCreate, and onInitialize is left empty. The input area's height and the default
 * agreement flags are set once at creation, from useVerifyCode and the app channel.
 */
package fan.zhq.location.ui.register

import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import lib.common.android.util.ToastUtil
import lib.common.android.util.ContextHelper
import com.braberel.location.R
import fan.zhq.location.databinding.RegisterActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils

class RegisterActivity : BaseBindingActivity<RegisterViewModel, RegisterActivityBinding>() {
    /**
     * Created on first use and then reused for every show and dismiss.
     */
    private val loadDialog by lazy { LoadingDialog(this) }
    override fun getViewModelClass(): Class<RegisterViewModel> =
        RegisterViewModel::class.java
    override fun getLayoutId(): Int =
        R.layout.register_activity

    override fun onInitialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // 输入长度限制为11位
        binding.passwordInput.filters = arrayOf(InputFilter.LengthFilter(11))
        // 弹提示框
        viewModel.toastEvent.observe(this, EventObserver {
            // Each message appears once, as a dialog whose single OK button just closes it.
            AlertDialog.Builder(this).setMessage(it).setPositiveButton(R.string.ok, null).show()
        })
        // 请求网络时弹出加载框
        viewModel.loading.observe(this) {
            // A null value counts as not loading and dismisses the dialog.
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        // 提示注册成功并关闭页面
        viewModel.loginFailEvent.observe(this, EventObserver {
            // This event shows the register_success toast and closes the screen without opening
            // the main page.
            ToastUtil.show(R.string.register_success)
            finish()
        })
        // 打开主页并关闭页面
        viewModel.registerSuccessEvent.observe(this, EventObserver {
            ActivityNavigator.openMain(this)
            finish()
        })
        // 根据是否使用验证码调整布局高度
        if (viewModel.useVerifyCode.value == true) {
            binding.layoutInput.layoutParams.height = ContextHelper.dpToPx(240f)
        } else {
            binding.layoutInput.layoutParams.height = ContextHelper.dpToPx(135f)
        }
        // xiaomi 渠道的默认勾选状态
        if (AppUtils.channel == "xiaomi") {
            // Only on this channel are agreement set to true and agreed to false; other channels
            // keep the view model's defaults.
            viewModel.agreement.value = true
            viewModel.agreed.value = false
        }
    }
}
