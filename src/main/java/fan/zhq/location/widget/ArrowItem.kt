/*
 * Builds a settings-style row. The init block reads every ArrowItem attribute into locals,
 * inflates item_with_arrow into this FrameLayout, and then applies each value to a child view
 * found by id. The public setters change those same children later, looking each one up again on
 * every call instead of keeping references. Most visibility toggles use INVISIBLE, so the hidden
 * view keeps its layout space. The icon is the exception: setIconVisible hides it with GONE and
 * also moves the bottom divider's start margin.
 */
package fan.zhq.location.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import lib.common.android.util.ContextHelper
import com.github.widget.textview.RoundTextView
import com.braberel.location.R

/**
 * Settings-style row with icon, title, value, message count, arrow and dividers, set from the
 * ArrowItem styleable.
 */
class ArrowItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowItem)

        val showTopDivider = typedArray.getBoolean(R.styleable.ArrowItem_showTopDivider, false)
        val showDivider = typedArray.getBoolean(R.styleable.ArrowItem_showBottomDivider, true)

        val icon = typedArray.getDrawable(R.styleable.ArrowItem_itemIcon)
        // A tint of 0 counts as no tint in the check below, so a fully transparent tint color is
        // never applied.
        val iconTint = typedArray.getColor(R.styleable.ArrowItem_itemIconTint, 0)

        // The default depends on whether itemIcon was given, so a row with a drawable shows it
        // unless showIcon turns it off.
        val showIcon = typedArray.getBoolean(R.styleable.ArrowItem_showIcon, icon != null)
        val showArrow = typedArray.getBoolean(R.styleable.ArrowItem_showArrow, true)
        val showMsgNum = typedArray.getBoolean(R.styleable.ArrowItem_showMsgNum, false)

        val enabled = typedArray.getBoolean(R.styleable.ArrowItem_itemEnabled, true)

        val content = typedArray.getString(R.styleable.ArrowItem_itemTitle)
        val value = typedArray.getString(R.styleable.ArrowItem_itemValue)
        // -1 marks an unset height. Any value from 0 up, including 0, is applied to the root
        // below.
        val height = typedArray.getDimensionPixelSize(R.styleable.ArrowItem_itemHeight, -1)

        val iconPadding = typedArray.getDimensionPixelSize(R.styleable.ArrowItem_itemIconPadding, 0)

        // Every value is copied into a local first, because the TypedArray must not be read after
        // recycle.
        typedArray.recycle()


        // Inflation has to happen before every findViewById below, because those lookups return
        // null until the children exist.
        inflate(context, R.layout.item_with_arrow, this)

        findViewById<AppCompatImageView>(R.id.ivIcon).setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        findViewById<View>(R.id.topDivider).visibility = if (showTopDivider) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.bottomDivider).visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        findViewById<AppCompatImageView>(R.id.ivIcon).setImageDrawable(icon)
        findViewById<RoundTextView>(R.id.tvMsgNum).visibility = if (showMsgNum) View.VISIBLE else View.INVISIBLE
        findViewById<AppCompatImageView>(R.id.ivArrow).visibility = if (showArrow) View.VISIBLE else View.INVISIBLE

        if (iconTint != 0) {
            findViewById<AppCompatImageView>(R.id.ivIcon).setColorFilter(iconTint)
        }
        findViewById<AppCompatTextView>(R.id.tvContent).text = content
        findViewById<AppCompatTextView>(R.id.tvValue).text = value

        // If itemHeight is 48dp, its pixel size becomes both the root's height and its minimum
        // height. The params are assigned back so the root picks up the change.
        if (height >= 0) {
            val layoutParams = findViewById<RelativeLayout>(R.id.root).layoutParams
            layoutParams.height = height
            findViewById<RelativeLayout>(R.id.root).minimumHeight = height
            findViewById<RelativeLayout>(R.id.root).layoutParams = layoutParams
        }

        // This runs after the superclass constructor, so it replaces any background set in XML.
        setBackgroundColor(Color.WHITE)
        // Only this FrameLayout's enabled state is set. View.setEnabled does not pass down to the
        // children.
        setEnabled(enabled)

        // This is called last, after the drawable is set, so the divider margin matches the final
        // icon visibility.
        setIconVisible(showIcon)
    }

    fun setBottomDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.bottomDivider).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTopDividerVisible(visible: Boolean) {
        findViewById<View>(R.id.topDivider).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * init never touches newView, so its starting visibility comes from the layout file.
     */
    fun setNewViewVisible(visible: Boolean) {
        findViewById<RoundTextView>(R.id.newView).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setArrowVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.ivArrow).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setValue(text: String) {
        findViewById<AppCompatTextView>(R.id.tvValue).text = text
    }

    fun setValue(resId: Int) {
        findViewById<AppCompatTextView>(R.id.tvValue).setText(resId)
    }

    fun setTitle(text: String) {
        findViewById<AppCompatTextView>(R.id.tvContent).text = text
    }

    fun setTitle(resId: Int) {
        findViewById<AppCompatTextView>(R.id.tvContent).setText(resId)
    }

    fun setMsgNumVisible(visible: Boolean) {
        findViewById<RoundTextView>(R.id.tvMsgNum).visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * GONE removes the icon from layout. The divider's start margin switches between the
     * dpToPx(58f) value when the icon shows and the dpToPx(20f) value when it is hidden.
     */
    fun setIconVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.ivIcon).visibility = if (visible) VISIBLE else GONE

        // The cast requires bottomDivider's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val layoutParams = findViewById<View>(R.id.bottomDivider).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMarginStart(if (visible) ContextHelper.dpToPx(58f) else ContextHelper.dpToPx(20f))

        findViewById<View>(R.id.bottomDivider).layoutParams = layoutParams
    }

    /**
     * This sets only the text. The badge stays hidden unless showMsgNum or setMsgNumVisible(true)
     * shows it. For example, 12 is shown as "12".
     */
    fun setMsgNum(num: Int) {
        findViewById<RoundTextView>(R.id.tvMsgNum).text = num.toString()
    }

}
