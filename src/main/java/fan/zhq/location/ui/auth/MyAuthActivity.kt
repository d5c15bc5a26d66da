/*
 * Shows the list of people the user has authorized to see their location, and lets the user revoke
 * one. The list comes in through the "my_auth_list" intent extra and is stored in the view model's
 * observedList. The "observerData" binding adapter passes list updates to the RecyclerView's
 * AuthListAdapter. Tapping an item's cancel view asks for confirmation and then calls the view
 * model's deleteShare, while loadingState shows or hides a loading dialog during the request.
 */
package fan.zhq.location.ui.auth

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.widget.dialog.AlertDialogBuilder
import com.braberel.location.R
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.databinding.MyAuthActivityBinding
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog
import fan.zhq.location.util.PhoneUtil

class MyAuthActivity : BaseBindingActivity<MyAuthViewModel, MyAuthActivityBinding>() {

    companion object {
        /**
         * Replaces the adapter's items whenever the bound data changes; it does nothing if the
         * RecyclerView has no AuthListAdapter yet.
         */
        @JvmStatic
        @BindingAdapter("observerData", requireAll = false)
        fun updateAdapter(recyclerView: RecyclerView, data: List<ObserverObserved>) {
            (recyclerView.adapter as? AuthListAdapter)?.setNewData(data)
        }
    }

    private val loadDialog by lazy { LoadingDialog(this) }

    override fun onInitialize() {

    }

    override fun getLayoutId(): Int {
        return R.layout.my_auth_activity
    }

    override fun getViewModelClass(): Class<MyAuthViewModel> {
        return MyAuthViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // A missing extra becomes an empty list, so the view model never holds null from here.
        viewModel.observedList.value = intent.getParcelableArrayListExtra("my_auth_list") ?: listOf()
        binding.recyclerView.setAdapter(AuthListAdapter())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A null or false value both dismiss the dialog; only true shows it.
        viewModel.loadingState.observe(this) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
    }

    private inner class AuthListAdapter : BaseQuickAdapter<ObserverObserved, BaseViewHolder>(R.layout.my_auth_item) {
        override fun convert(helper: BaseViewHolder, item: ObserverObserved?) {
            item?.apply {
                // Each row's item is stored on the cancel view so the click listener reads the
                // row's current item when it is clicked.
                helper.getView<View>(R.id.tvCancelAuth).tag = this
                helper.getView<TextView>(R.id.tvNickname).text = observerNick
                helper.getView<TextView>(R.id.tvUsername).text = PhoneUtil.maskPhone(observerUsername)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            // The listener is attached once per holder rather than on every bind, so it must read
            // the item from the tag and not capture it here.
            holder.getView<View>(R.id.tvCancelAuth).setOnClickListener {
                val observed = it.tag as? ObserverObserved ?: return@setOnClickListener
                // Entries without an id do nothing when tapped; the confirmation dialog and the
                // deletion are reached only through a non-null id.
                observed.id?.apply {
                    AlertDialogBuilder(this@MyAuthActivity)
                        .setMessage("取消授权后对方将无法再获取您的位置来守护您的安全，确定要这样做吗？")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok) {
                            viewModel.deleteShare(observed.id)
                        }
                        .show()
                }
            }
            return holder
        }
    }
}
