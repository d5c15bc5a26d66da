/*
 * Reusable screen that asks for one text value. The caller passes title, hint, starting text,
 * input type and a force_input flag as intent extras, and gets back a non-empty entry under the
 * "value" extra with RESULT_OK. While force_input is set, the back key only shows a toast, so
 * confirming a value is the way out through the screen itself.
 */
package fan.zhq.location.ui.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import com.github.widget.textview.RoundButton
import com.braberel.location.R
import fan.zhq.location.ui.BaseActivity
import fan.zhq.location.widget.TitleBar
import lib.common.android.util.ToastUtil

class SingleEditTextActivity : BaseActivity() {

    /**
     * Set from the force_input extra in onCreate; it defaults to false, which leaves back handling
     * normal.
     */
    private var forceInput = false

    override fun onInitialize() {

    }

    override fun onBackPressed() {
        if (forceInput) {
            ToastUtil.show("请先完成设置")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_edittext_activity)
        val title = intent.getStringExtra("title")
        val hintText = intent.getStringExtra("hint_text")
        val originText = intent.getStringExtra("origin_text")
        forceInput = intent.getBooleanExtra("force_input", false)
        val editText = findViewById<AppCompatEditText>(R.id.et)
        // With no input_type extra the field falls back to plain text input.
        editText.inputType = intent.getIntExtra("input_type", InputType.TYPE_CLASS_TEXT)
        findViewById<TitleBar>(R.id.titleBar).setTitle(title)
        editText.hint = hintText
        editText.setText(originText)
        // Returns the entered text to the caller, ignoring empty input
        findViewById<RoundButton>(R.id.btnOk).setOnClickListener {
            // Empty text keeps the screen open and sets no result, so a confirmed result never
            // carries an empty value.
            if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et).text)) {
                val intent = Intent()
                intent.putExtra("value", findViewById<AppCompatEditText>(R.id.et).text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

}
