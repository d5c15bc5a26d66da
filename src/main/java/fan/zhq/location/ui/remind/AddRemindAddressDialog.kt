/*
 * Shows a dialog that cannot be cancelled, with the chosen fence's address and a field for its
 * radius. Confirming writes the radius into the fence and passes it to the view model's
 * addGeoFence. The dialog closes only when that call reports success, so a failed save leaves it
 * open for another try.
 */
package fan.zhq.location.ui.remind

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import lib.common.android.util.ContextHelper
import lib.common.android.util.ToastUtil

import com.github.widget.dialog.BaseDialog
import com.braberel.location.R

import fan.zhq.location.data.entity.MyGeoFence

class AddRemindAddressDialog(activity: Activity, geoFence: MyGeoFence, viewModel: InOutRemindViewModel) :
    BaseDialog<AddRemindAddressDialog>(activity, R.layout.add_remind_address_dialog) {
    init {
        setSize(ContextHelper.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setDimAmount(0.1f)
        view.findViewById<TextView>(R.id.tvAddress).text = geoFence.address
        val etRadius = view.findViewById<EditText>(R.id.etRadius)
        view.findViewById<View>(R.id.btnOk).setOnClickListener {
            // Empty input only shows a toast and keeps the dialog open, and nothing is sent.
            if (etRadius.text.isNotEmpty()) {
                val radius = etRadius.text.toString().toInt()
                // The radius is written into the passed fence object itself, which addGeoFence
                // then also stamps with observedId before sending.
                geoFence.radius = radius
                viewModel.addGeoFence(geoFence) {
                    if (it) {
                        dismiss()
                    }
                }
            } else {
                ToastUtil.show("请输入提醒范围")
            }
        }
    }
}
