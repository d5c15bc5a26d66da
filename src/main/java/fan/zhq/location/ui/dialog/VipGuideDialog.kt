/*
 * A fixed-size dialog, 300 by 410 dp, that prompts the user to open a VIP plan. Its button opens
 * VIP selection and closes the dialog. A tip text is shown only on the "vivo" channel between 7:30
 * and 22:30.
 */
package fan.zhq.location.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import lib.common.android.util.ContextHelper
import com.github.widget.dialog.BaseDialog
import com.braberel.location.R
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import java.util.Calendar

class VipGuideDialog(activity: Activity) : BaseDialog<VipGuideDialog>(activity, R.layout.vip_guide_dialog) {
    init {
        setSize(ContextHelper.dpToPx(300f), ContextHelper.dpToPx(410f))
        view.findViewById<View>(R.id.tvOpenVip).setOnClickListener {
            ActivityNavigator.openSelectVip(activity)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvNeedAuthTip).apply {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val channel = AppUtils.channel
            // 当前时间以“时.分”表示，例如 22.30 即 22:30
            val time = (hour.toString() + "." + minute.toString().padStart(2, '0')).toFloat()
            // Both bounds are exclusive, so 22:29 (22.29) shows the tip, while 22:30 and 7:30 do
            // not. INVISIBLE still keeps the tip's layout space.
            visibility =
                if (("vivo" == channel) && time < 22.30 && time > 7.30) View.VISIBLE else View.INVISIBLE
        }
    }
}
