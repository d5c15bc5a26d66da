/*
 * FrameLayout that draws expanding, fading circles behind its children. An endless linear animator
 * moves progress from 0 to 1 every 3 s and invalidates the view, and onDraw paints three staggered
 * rings from that single value. Nothing is drawn while the animator is stopped.
 */
package fan.zhq.location.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.braberel.location.R
import kotlin.math.min

/**
 * 从中心向外扩散并逐渐变淡的水波纹，startRipple 开始，stopRipple 停止
 */
class RippleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val RIPPLE_COUNT = 3
        private const val DURATION = 3000L
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        // FrameLayout skips onDraw by default; clearing this flag lets the ripples draw.
        setWillNotDraw(false)
    }

    fun startRipple() {
        animator.start()
    }

    fun stopRipple() {
        animator.cancel()
        // Redraws once after cancel, so onDraw sees the animator stopped and the rings disappear.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!animator.isRunning) return
        // Uses the shorter side, so a ring reaches at most half the shorter edge and stays inside
        // the view.
        val maxRadius = min(width, height) / 2f
        // The ripples are evenly spaced; each grows from the centre and fades out at the edge.
        for (i in 0 until RIPPLE_COUNT) {
            // For example, at progress 0.5 the rings sit at 0.5, 0.833 and 0.167 of maxRadius with
            // alpha 127, 42 and 212, so the outer ones are the faintest.
            val fraction = (progress + i.toFloat() / RIPPLE_COUNT) % 1f
            paint.alpha = ((1 - fraction) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window; otherwise it would keep
        // invalidating the view.
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
