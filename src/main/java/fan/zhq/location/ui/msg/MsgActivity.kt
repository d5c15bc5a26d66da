/*
 * Shows the message list and dials phone numbers picked from it. The activity binds MsgViewModel
 * to the layout and gives the RecyclerView a MsgAdapter over the same view model. It then watches
 * the view model's LiveData: callPhone drives the permission check and the call, loading shows or
 * hides a dialog, and messages triggers markAllRead. PermissionsRequester gets the permission
 * results forwarded from onRequestPermissionsResult, and its callback then either dials or clears
 * the number. The binding adapter in the companion redraws the list whenever the bound messages
 * value changes.
 */
package fan.zhq.location.ui.msg

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.location.R
import fan.zhq.location.data.entity.Msg
import fan.zhq.location.databinding.MsgActivityBinding
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.PhoneUtil
import lib.common.android.permission.PermissionsRequester
import lib.common.android.util.ToastUtil

class MsgActivity : BaseBindingActivity<MsgViewModel, MsgActivityBinding>() {
    private val permissionsRequester by lazy { PermissionsRequester(this) }
    private val loadDialog by lazy { LoadingDialog(this) }

    override fun getLayoutId() = R.layout.msg_activity
    override fun getViewModelClass(): Class<MsgViewModel> =
        MsgViewModel::class.java

    override fun onInitialize() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = MsgAdapter(viewModel)

        //监听到电话号码，处理打电话
        viewModel.callPhone.observe(this) {
            // Invalid numbers are ignored. A valid one stays in callPhone while permission is
            // requested, because the callback below reads it back from there.
            if (PhoneUtil.isValidPhone(it)) {
                if (permissionsRequester.hasPermissions(mutableListOf(Manifest.permission.CALL_PHONE))) {
                    callPhone(it)
                } else permissionsRequester.requestPermissions(mutableListOf(Manifest.permission.CALL_PHONE))
            }
        }
        // An empty list means nothing was refused. The number is checked again because it comes
        // from LiveData, not from the request, and may have changed meanwhile.
        permissionsRequester.setRefusedCallback { list ->
            if (list.isEmpty()) { //权限获取成功，打电话
                if (PhoneUtil.isValidPhone(viewModel.callPhone.value)) {
                    callPhone(viewModel.callPhone.value!!)
                }
            } else {
                //无权限，显示提示
                viewModel.callPhone.value = null
                ToastUtil.show(R.string.permission_deny_cannot_call_phone)
            }
        }
        //显示Progress
        viewModel.loading.observe(this) { if (it == true) loadDialog.show() else loadDialog.dismiss() }
        //有消息时直接标为已读
        viewModel.messages.observe(this) { messages ->
            if (!messages.isNullOrEmpty() && !viewModel.marking) {
                viewModel.markAllRead()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the requester can report the outcome to the callback set in onCreate.
        permissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        viewModel.marking = false
    }

    private fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
        // Cleared once dialed, so a recreated screen does not get the number again and redial.
        viewModel.callPhone.value = null
    }

    companion object {
        @BindingAdapter("messages", requireAll = false)
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, data: List<Msg>?) {
            // A null list leaves the rows as they are. Any other value redraws every row, because
            // the adapter reads the view model's list directly rather than this parameter.
            data ?: return
            (recyclerView.adapter as? MsgAdapter)?.notifyDataSetChanged()
        }
    }
}
