/*
 * Shows the observed entries in a RecyclerView, binding each row through a data-binding object
 * that also carries the date text, the own-entry flag and account-dependent display flags.
 * updateList replaces the whole list by copying into the adapter's own backing list and redrawing
 * every row. Click handlers are attached once per holder and reach the entry through the binding.
 * Taps lead to navigation helpers, the share sheet or the view model: a phone number posted to
 * callPhone, which the hosting fragment observes, or a delete after confirmation.
 */
package fan.zhq.location.ui.location

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.braberel.location.R
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.databinding.ObservedItemBinding
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.ShareUtil
import lib.common.android.util.ToastUtil
import java.text.SimpleDateFormat

class LocationAdapter(private val viewModel: LocationViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy: updateList copies the elements in, so later changes to the caller's list
     * show only after updateList is called again.
     */
    private val items = ArrayList<ObserverObserved>()

    class ItemViewHolder(val binding: ObservedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * Replaces every entry and redraws all rows; an empty list clears the view.
     */
    fun updateList(list: List<ObserverObserved>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // onCreateViewHolder only ever creates ItemViewHolder, so this cast holds for every holder
        // that reaches here.
        holder as ItemViewHolder

        holder.binding.observed = item

        // Cleared first, so a recycled row shows no time of its previous entry.
        holder.binding.text = null
        item.location?.time?.let {
            // A time of zero or below leaves the text empty instead of formatting it as a date.
            if (it > 0) {
                holder.binding.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.location!!.time)
            }
        }

        // The own entry is shown with a smaller card
        holder.binding.checked = item.observedId == AppUtils.loginRespData?.userInfo?.id
        // Read back from the binding so the height below matches the flag just set; a null flag
        // counts as not the own entry.
        val checked = holder.binding.checked == true
        holder.binding.expanded = AppUtils.shouldCharge
        // The own entry gets 160dp and the others 200dp, converted to pixels for the screen
        // density.
        holder.binding.containerLayout.layoutParams.height = ContextHelper.dpToPx(if (checked) 160f else 200f)
        holder.binding.visible = AppUtils.isVipActive()
        // Applies the bindings now instead of on the next frame, so the row is laid out with the
        // new values.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ObservedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Listeners are set once per holder and read binding.observed at click time, so they act on
        // whatever item the holder is bound to then.
        binding.layoutTop.setOnClickListener { requestCall(binding, this, it) }
        binding.layoutMiddle.setOnClickListener { openDetail(binding, it) }
        binding.layoutBottom.setOnClickListener { shareLocation(binding, it) }
        binding.containerLayout.setOnClickListener { openLocation(binding, it) }
        binding.containerLayout.setOnLongClickListener { confirmDelete(binding, this, it) }
        return ItemViewHolder(binding)
    }

    /**
     * Only a username that PhoneUtil accepts as a phone number is posted; the fragment observing
     * callPhone handles the permission and the dialing.
     */
    private fun requestCall(binding: ObservedItemBinding, adapter: LocationAdapter, view: View) {
        binding.observed?.observedUsername.also {
            if (PhoneUtil.isValidPhone(it)) {
                adapter.viewModel.callPhone.value = binding.observed!!.observedUsername
            }
        }
    }

    private fun openDetail(binding: ObservedItemBinding, view: View) {
        // Requires the row to be bound to an entry with an id, both asserted with !!.
        ActivityNavigator.openInOutRemind(view.context, binding.observed!!.observedId!!)
    }

    private fun shareLocation(binding: ObservedItemBinding, view: View) {
        // A null or empty address shows a toast instead of the share sheet; the return keeps the
        // toast from also showing after a share.
        binding.observed?.location?.address.also {
            if (!it.isNullOrEmpty()) {
                ShareUtil.shareText(ContextHelper.getActivity(view.context), "位置分享", it)
                return
            }
            ToastUtil.show("未获取到位置信息")
        }
    }

    private fun openLocation(binding: ObservedItemBinding, view: View) {
        ActivityNavigator.openPath(view.context, binding.observed!!)
    }

    private fun confirmDelete(binding: ObservedItemBinding, adapter: LocationAdapter, view: View): Boolean {
        // A long press on the own entry returns false, so no dialog opens and the press is not
        // consumed.
        if (binding.observed?.observedId == AppUtils.loginRespData?.userInfo?.id) return false
        AlertDialog.Builder(ContextHelper.getActivity(view.context))
            .setMessage("删除后对方后，和对方相关的所有设置也将被删除，重新申请对方授权后需要重新设置出入提醒等相关设置，确定要删除吗？")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { dialog, which -> deleteObserved(adapter, binding, dialog, which) }
            .show()
        // True marks the long press as handled, so the container's normal click does not also
        // fire.
        return true
    }

    private fun deleteObserved(adapter: LocationAdapter, binding: ObservedItemBinding, dialog: DialogInterface, which: Int) {
        // Reads binding.observed when the button is pressed, not when the dialog opened, and hands
        // that entry to the view model's delete.
        adapter.viewModel.delete(binding.observed!!)
    }
}
