/*
 * Adapter for a horizontal date strip. Each label is a centred TextView one fifth as wide as the
 * list, coloured by its selected flag and tagged with its LabelItem, so a click handler can read
 * the item from the view. Clicks go to the single listener given to setOnItemClickListener,
 * together with the adapter, the view and the holder's current position.
 */
package fan.zhq.location.ui.path

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braberel.location.R

/**
 * 轨迹日期条，一屏显示 VISIBLE_COUNT 个标签；每个标签视图以 R.id.labelTag 携带其 LabelItem
 */
class LabelAdapter(private val context: Context, private val items: List<LabelItem>) :
    RecyclerView.Adapter<LabelAdapter.ViewHolder>() {

    companion object {
        private const val VISIBLE_COUNT = 5
    }

    /**
     * 首尾的空白标签 text 为空，time 为 0
     */
    class LabelItem {
        var time = 0L
        var text = ""
        var selected = false
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Null until set; clicks do nothing until then.
     */
    private var onItemClickListener: ((LabelAdapter, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (LabelAdapter, View, Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        // Width comes from the parent when the holder is created: a 1000 px list gives 200 px
        // labels. A parent not yet laid out has width 0, which gives zero-width labels.
        textView.layoutParams =
            RecyclerView.LayoutParams(parent.width / VISIBLE_COUNT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.gravity = Gravity.CENTER
        val holder = ViewHolder(textView)
        // bindingAdapterPosition is read at click time, so it follows moves; while the item is
        // being removed it is NO_POSITION (-1).
        textView.setOnClickListener { onItemClickListener?.invoke(this, it, holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.text
        holder.textView.setTextColor(
            ContextCompat.getColor(context, if (item.selected) R.color.colorPrimary else R.color.tabUncheckedTextColor)
        )
        // Each bind replaces the tag, so a recycled view carries the item it currently shows.
        holder.textView.setTag(R.id.labelTag, item)
    }
}
