/*
 * Shows the logged-in user's invitation code and copies it to the clipboard as plain text when the
 * copy view is tapped, then shows a confirmation toast.
 */
package fan.zhq.location.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import lib.common.android.util.ToastUtil
import com.braberel.location.R
import fan.zhq.location.ui.BaseActivity
import fan.zhq.location.util.AppUtils

/**
 * 邀请码页面
 * */
class InviteActivity : BaseActivity() {
    override fun onInitialize() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invite_activity)
        // The code is read once here, so the label and every later copy use this same value even
        // if the login data changes while the page stays open.
        val invitationCode = AppUtils.loginRespData?.userInfo?.invitationCode
        findViewById<AppCompatTextView>(R.id.tvInvitationCode).text = invitationCode
        findViewById<AppCompatTextView>(R.id.tvCopy).setOnClickListener {
            // The as? cast gives null instead of throwing, and then nothing is copied, but the
            // ToastUtil.show call below still runs.
            val clipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The clip label is fixed text; only the captured invitationCode is copied.
            val clip = ClipData.newPlainText("邀请码", invitationCode)
            clipboard?.setPrimaryClip(clip)
            ToastUtil.show(R.string.invite_code_copied)
        }
    }
}
