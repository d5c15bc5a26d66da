/*
 * Shows the login screen and turns the view model's state into UI: the loading flag toggles a
 * progress dialog, message events open alert dialogs, and the finish event opens the main screen
 * and closes this one. An int extra named "type" picks an opening notice for forced-offline or
 * expired-token arrivals. Leaving by the back key stops the location service and ends the process
 * once the activity is destroyed.
 */
package fan.zhq.location.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import com.braberel.location.R
import fan.zhq.location.MyApplication
import fan.zhq.location.databinding.LoginActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.service.LocationService
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import kotlin.system.exitProcess

class LoginActivity : BaseBindingActivity<LoginViewModel, LoginActivityBinding>() {
    override fun getLayoutId() = R.layout.login_activity
    override fun getViewModelClass() = LoginViewModel::class.java
    override fun onInitialize() = Unit
    override fun isFullscreenLayout() = true
    private val loadDialog by lazy { LoadingDialog(this) }
    /**
     * Set only by the back key, so onDestroy can tell leaving by back apart from finishing after a
     * successful login.
     */
    private var backPressed = false
    override fun onBackPressed() {
        backPressed = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.getInstance().isLoggingEnabled = false
        binding.viewModel = viewModel
        binding.phoneEdit.filters = arrayOf(InputFilter.LengthFilter(11))
        // Despite the field name, view model messages appear here as a dismissable dialog, not a
        // toast.
        viewModel.toastMessage.observe(this, EventObserver {
            AlertDialog.Builder(this).setMessage(it).setPositiveButton(R.string.ok, null).show()
        })
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
        val type = intent.getIntExtra("type", 0)
        if (type == ActivityNavigator.TYPE_FORCED_OFFLINE) {
            showMessage(R.string.forced_offline_msg)
        } else if (type == ActivityNavigator.TYPE_TOKEN_EXPIRED) {
            showMessage(R.string.token_expired_msg)
        }
        viewModel.finishEvent.observe(this, EventObserver {
            ActivityNavigator.openMain(this)
            finish()
        })
        viewModel.password.observe(this) { clearSavedPassword(it) }
        viewModel.autoLogin.value = false
        MyApplication.getInstance().initMobSdk()
    }

    /**
     * The emitted value is not used: every emission of the password LiveData, including its
     * initial value, clears the stored password through AppUtils.
     */
    private fun clearSavedPassword(password: String?) {
        AppUtils.clearPassword()
    }

    private fun showMessage(msgResId: Int) {
        AlertDialog.Builder(this).setMessage(msgResId).setPositiveButton(R.string.got_it, null).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        //点击了返回键时，结束服务所在进程
        if (backPressed){
            // The service is stopped before exitProcess, since nothing after that call runs.
            stopService(Intent(this, LocationService::class.java))
            exitProcess(0)
        }
    }
}
