/*
 * Holds the support phone, email and QQ values as LiveData for the contact screen. Its handlers
 * open a mail client or a QQ chat and fall back to copying the value with a toast when no app
 * handles the intent. Values come from AppUtils.appInfo once loadContact runs; before that they
 * are null, and the copy handlers do nothing.
 */
package fan.zhq.location.ui.customer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.braberel.location.R
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.AppUtils
import lib.common.android.util.ToastUtil

class CustomerServiceViewModel : BaseViewModel() {
    private val phone = MutableLiveData<String>()
    private val email = MutableLiveData<String>()
    private val qq = MutableLiveData<String>()

    fun loadContact() {
        // With no app info or no contact, the method returns and the fields keep their current
        // values.
        val contact = AppUtils.appInfo?.contact ?: return
        phone.value = contact.phone
        qq.value = contact.qq
        email.value = contact.email
    }

    /**
     * A null text returns before any toast; a missing clipboard service skips the copy but still
     * shows the toast.
     */
    private fun copyToClipboard(context: Context, label: String, text: String?, msg: String) {
        if (text == null) {
            return
        }
        val clipboardManager = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val data = ClipData.newPlainText(label, text)
        clipboardManager?.setPrimaryClip(data)
        ToastUtil.show(msg)
    }

    fun copyEmail(view: View) {
        copyToClipboard(view.context, "Email", email.value, getString(R.string.email_copied))
    }

    // Opens a mail client, falls back to copying the address
    fun sendEmail(view: View) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with the mailto: scheme targets email apps; the address goes in
        // EXTRA_EMAIL rather than in the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email.value))
        intent.putExtra(Intent.EXTRA_SUBJECT, "${AppUtils.appName}使用问题咨询")
        // startActivity throws when no app can handle the intent, and any exception here leads to
        // copying the address.
        try {
            view.context.startActivity(intent)
        } catch (e: Exception) {
            copyEmail(view)
        }
    }

    fun copyQq(view: View) {
        copyToClipboard(view.context, "QQ", qq.value, getString(R.string.qq_copied))
    }

    // Opens a QQ chat, falls back to copying the number
    fun chatQq(view: View) {
        val url = "mqqwpa://im/chat?chat_type=wpa&uin=${qq.value}"
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            copyQq(view)
        }
    }

    /**
     * These getters return the LiveData objects themselves rather than their current values.
     */
    fun getPhone(): MutableLiveData<String> {
        return phone
    }

    fun getEmail(): MutableLiveData<String> {
        return email
    }

    fun getQq(): MutableLiveData<String> {
        return qq
    }
}
