/*
 * A base clickable span that draws its text in the paint's link color with no underline.
 */
package fan.zhq.location.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class LinkClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
