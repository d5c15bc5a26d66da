/*
 * Loading dialog that the back key cannot close. Callers set its text by resource id and close it
 * with hideLoading or dismissLoading, which both just dismiss.
 */
package fan.zhq.location.ui.dialog

import android.app.Activity
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.braberel.location.R

/**
 * 加载中对话框，不可取消，由调用者关闭
 */
class LoadingDialog(activity: Activity) : AppCompatDialog(activity) {
    private val tvText: TextView

    init {
        setContentView(R.layout.loading_dialog)
        setCancelable(false)
        // The !! throws during construction if the loading_dialog layout has no tvText view.
        tvText = findViewById(R.id.tvText)!!
    }

    fun setText(@StringRes resId: Int) {
        tvText.setText(resId)
    }

    fun showLoading() = show()

    fun hideLoading() = dismiss()

    fun dismissLoading() = dismiss()
}
