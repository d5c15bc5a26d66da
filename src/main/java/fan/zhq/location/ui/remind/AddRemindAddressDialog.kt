package fan.zhq.location.ui.remind

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import common.extension.android.util.ContextHelper
import common.extension.android.util.ToastUtil

import com.github.widget.f.g
import com.braberel.location.R

import fan.zhq.location.data.entity.MyGeoFence

/**
 * Asks for a radius for the chosen fence and submits it through the view model. The dialog closes
 * only when the add succeeds.
 */
class AddRemindAddressDialog(activity: Activity, geoFence: MyGeoFence, viewModel: InOutRemindViewModel) :
    g<AddRemindAddressDialog>(activity, R.layout.add_remind_address_dialog) {
    init {
        J(ContextHelper.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        C(false)
        E(0.1f)
        view.findViewById<TextView>(R.id.tvAddress).text = geoFence.address
        val etRadius = view.findViewById<EditText>(R.id.etRadius)
        view.findViewById<View>(R.id.btnOk).setOnClickListener {
            // An empty field only shows a prompt, and no request is sent.
            if (etRadius.text.isNotEmpty()) {
                val radius = etRadius.text.toString().toInt()
                // Writes the radius into the passed fence itself before it is submitted.
                geoFence.radius = radius
                viewModel.addGeoFence(geoFence) {
                    if (it) {
                        e()
                    }
                }
            } else {
                ToastUtil.show("请输入提醒范围")
            }
        }
    }
}
