/*
 * A RecyclerView that halves both fling velocities before handing them to the normal fling, so the
 * same swipe carries the list a shorter way.
 */
package fan.zhq.location.widget.label

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 降低惯性滑动速度的 RecyclerView，使日期条一次不会滑过太多标签
 */
class SpeedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val FLING_SCALE = 0.5
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A fling at 3000 px/s is passed on as 1500. toInt() truncates, so 15 becomes 7.
        return super.fling((velocityX * FLING_SCALE).toInt(), (velocityY * FLING_SCALE).toInt())
    }
}
