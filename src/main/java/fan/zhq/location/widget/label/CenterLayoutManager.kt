/*
 * A LinearLayoutManager whose smooth scroll ends with the target item's center lined up on the
 * list's center, instead of on whichever edge the default scroller would choose.
 */
package fan.zhq.location.widget.label

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * smoothScrollToPosition 把目标项滚动到列表中央
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // The offset is the distance between the two midpoints. For example, with a box of
                // 0..1000 and the view at 1200..1400, the result is 500 - 1300 = -800.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
