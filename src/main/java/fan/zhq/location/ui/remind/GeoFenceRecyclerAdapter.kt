/*
 * Binds each fence to a row showing its address and radius, with a delete link that asks for
 * confirmation before calling the view model's delete. The list contents are replaced from outside
 * through setNewData.
 */
package fan.zhq.location.ui.remind

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import lib.common.android.util.ContextHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.location.R

import fan.zhq.location.data.entity.MyGeoFence

class GeoFenceRecyclerAdapter(private val viewModel: InOutRemindViewModel) : BaseQuickAdapter<MyGeoFence, BaseViewHolder>(R.layout.geo_fence_item) {
    override fun convert(helper: BaseViewHolder, item: MyGeoFence) {
        helper.getView<TextView>(R.id.tvAddress).text = item.address
        // The radius is shown as its bare number, so 500 becomes "500" with no unit added.
        helper.getView<TextView>(R.id.tvRadius).text = item.radius.toString()
        helper.getView<View>(R.id.tvDel).setOnClickListener {
            // The builder needs an Activity, so it is taken from the clicked view's context
            // through ContextHelper.
            AlertDialog.Builder(ContextHelper.getActivity(it.context))
                .setMessage("确定要删除此地点的出入提醒吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, { dialog, which ->
                    viewModel.delete(item)
                })
                .show()
        }
    }
}
