/*
 * Adapts LoadingDialog to the ILoadingDialog interface by forwarding show and dismiss to it.
 */
package fan.zhq.location.ui.dialog

import android.app.Activity
import com.github.fendarel.ad.ILoadingDialog

class LoadingDialogImpl(activity: Activity) : ILoadingDialog {
    private val dialog = LoadingDialog(activity)


    override fun dismiss() {
        dialog.dismiss()
    }

    override fun show() {
        dialog.show()
    }
}
