/*
 * Hosts the change-password screen. It binds ChangePasswordViewModel into the layout and shows or
 * hides a loading dialog as the model's loading flag changes. It closes itself when the model
 * posts its one-shot finish event after a successful change.
 */
package fan.zhq.location.ui.center

import android.os.Bundle
import com.braberel.location.R
import fan.zhq.location.databinding.ChangePasswordActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog

class ChangePasswordActivity : BaseBindingActivity<ChangePasswordViewModel, ChangePasswordActivityBinding>() {
    private val loadDialog by lazy { LoadingDialog(this) }

    private fun toggleLoading(show: Boolean?) {
        // A null loading value counts as false, so the dialog is dismissed.
        if (show == true) loadDialog.show() else loadDialog.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.change_password_activity

    override fun getViewModelClass(): Class<ChangePasswordViewModel> = ChangePasswordViewModel::class.java

    override fun onInitialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.loading.observe(this, ::toggleLoading)
        viewModel.finishEvent.observe(this, EventObserver { finish() })
    }
}
