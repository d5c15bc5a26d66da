/*
 * A title bar inflated from title_bar and styled from the TitleBar attributes. It has an optional
 * back button whose default click calls onBackPressed on the Activity found from the context, or a
 * caller's own listener can replace that. A "more" icon opens a MenuPopup dialog, but the popup
 * exists only after showMenu has been called. Tapping a menu row reports its position to the
 * listener given to showMenu and then dismisses the popup through the stored menu field.
 */
package fan.zhq.location.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import lib.common.android.util.ContextHelper
import com.github.widget.dialog.BaseDialog
import com.braberel.location.R

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null until showMenu runs, and while it is null, tapping the more icon does
     * nothing.
     */
    private var menu: MenuPopup? = null

    init {
        // The layout is inflated before the attributes are read, because the title text is written
        // straight into tvTitle.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0)

        // A missing titleText becomes an empty string instead of null.
        findViewById<AppCompatTextView>(R.id.tvTitle).text = typedArray.getString(R.styleable.TitleBar_titleText) ?: ""
        val titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, ContextCompat.getColor(getContext(), R.color.textColor))
        val showBackButton = typedArray.getBoolean(R.styleable.TitleBar_showBackButton, false)

        typedArray.recycle()

        findViewById<AppCompatTextView>(R.id.tvTitle).setTextColor(titleColor)

        findViewById<AppCompatImageView>(R.id.ivMore).setOnClickListener {
            menu?.show()
        }

        // When this is false, ivBack keeps the layout's visibility and has no listener until
        // setBackButton is called.
        if (showBackButton) {
            findViewById<AppCompatImageView>(R.id.ivBack).visibility = VISIBLE
            findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
                // If no Activity can be found from the context, the click does nothing.
                val activity = ContextHelper.getActivity(context)
                activity?.onBackPressed()
            }
        }
    }

    /**
     * This replaces the default back handler. Passing null clears the click listener, and
     * disabling uses GONE so the button takes no space.
     */
    public fun setBackButton(enabled: Boolean, listener: View.OnClickListener?) {
        findViewById<AppCompatImageView>(R.id.ivBack).visibility = if (enabled) VISIBLE else GONE

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(listener)
    }

    /**
     * An empty list hides the more icon but still builds a popup. Every call replaces the stored
     * popup with a new one bound to this listener.
     */
    fun showMenu(activity: Activity, itemMenus: ArrayList<String>, listener: OnMenuItemClickListener) {
        if (itemMenus.isEmpty()) {
            findViewById<AppCompatImageView>(R.id.ivMore).visibility = GONE
        }
        else {
            findViewById<AppCompatImageView>(R.id.ivMore).visibility = VISIBLE
        }

        menu = MenuPopup(activity, itemMenus, listener)
    }

    /**
     * This only changes the current popup's offset and does not open it. Before showMenu it has no
     * effect.
     */
    fun showMenuAt(x: Int, y: Int) {
        menu?.setOffset(x, y)
    }

    fun setTitle(text: String?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = text
    }

    fun setTitle(resid: Int) {
        findViewById<AppCompatTextView>(R.id.tvTitle).setText(resid)
    }


    /**
     * position is the index of the tapped row in the list passed to showMenu.
     */
    interface OnMenuItemClickListener {
        fun onItemSelected(position: Int)
    }

    /**
     * The class is inner so the item click can reach the outer menu field to dismiss the popup.
     */
    private inner class MenuPopup(activity: Activity, itemMenus: ArrayList<String>, listener: OnMenuItemClickListener) : BaseDialog<MenuPopup>(activity, R.layout.title_bar_menu_view) {

        /**
         * For example, three items give a width of dpToPx(140f) and a height of dpToPx(6f) + 3 ×
         * dpToPx(50f).
         */
        init {
            // height grows with the number of menu items
            setSize(ContextHelper.dpToPx(140f), ContextHelper.dpToPx(6f) + itemMenus.size * ContextHelper.dpToPx(50f))
            setGravity(Gravity.END or Gravity.TOP)
            setDimAmount(0f)
            setOffset(ContextHelper.dpToPx(20f), ContextHelper.dpToPx(56f))

            view.findViewById<ListView>(R.id.lv).apply {
                adapter = MenuAdapter(activity, itemMenus)

                // The listener runs before the dismiss. Dismissal goes through the outer menu
                // field, which points to this popup unless a later showMenu has replaced it.
                setOnItemClickListener { parent, view, position, id ->
                    listener.onItemSelected(position)

                    this@TitleBar.menu?.dismiss()
                }
            }
        }

    }

    private inner class MenuAdapter(context: Context, items: List<String>) : com.github.widget.listview.BaseListAdapter<String>(context, items) {
        override fun createViewHolder(position: Int): com.github.widget.listview.ViewHolder<String> {
            return object : com.github.widget.listview.ViewHolder<String>() {
                override fun createView(): View {
                    // The row is inflated with no parent, so the ListView sets its layout params.
                    val view = View.inflate(this@MenuAdapter.context, R.layout.title_bar_menu_item, null)

                    // tv is assigned only here, so bind must come after createView or reading the
                    // lateinit throws.
                    tv = view.findViewById(R.id.tv)

                    return view
                }

                private lateinit var tv: TextView

                override fun bind(item: String, pos: Int) {
                    tv.text = item
                }

            }
        }

    }
}
