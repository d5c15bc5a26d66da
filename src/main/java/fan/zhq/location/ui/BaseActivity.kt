/*
 * Sets up every activity's window around a transparent status bar. onCreate applies the system UI
 * flags chosen by isLightStatusBar and clears the bar colour. Each setContentView overload then
 * calls setupWindow, which needs the content view to exist and so runs after the super call.
 * Subclasses adjust this through isLightStatusBar, isFullscreenLayout and setupWindow.
 */
package fan.zhq.location.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.braberel.location.R
import fan.zhq.location.widget.TitleBar

abstract class BaseActivity : AppCompatActivity() {
    /**
     * 处理标题栏等不应该被覆盖的情况
     */
    private fun fitSystemWindows() {
        // Both flag sets include LAYOUT_FULLSCREEN, so content draws under the status bar. Marking
        // the root of the set layout (the first child of android.R.id.content) as
        // fitsSystemWindows pads it back below the bar, unless the subclass asks for a fullscreen
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isFullscreenLayout()) {
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.fitsSystemWindows =
                true
        }
    }

    /**
     * 设置返回按钮是否显示
     *
     * @param enabled  是否显示返回按钮
     * @param listener 点击事件，null则使用默认的点击事件
     */
    protected fun setBackEnabled(
        enabled: Boolean,
        listener: View.OnClickListener? = null
    ) {
        (findViewById<View>(R.id.titleBar) as? TitleBar)?.setBackButton(
            enabled,
            listener ?: View.OnClickListener { onBackPressed() }
        )
    }

    private fun setDarkStatusBar(dark: Boolean) {
        // 6.0及以上设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When true, LIGHT_STATUS_BAR gives dark bar icons. This is the default, because
            // isLightStatusBar returns true. Otherwise LAYOUT_STABLE is used instead.
            window.decorView.systemUiVisibility = if (dark) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    open fun onInitialize() {
    }

    /**
     * 默认是否窗口内容全屏显示
     */
    protected open fun isFullscreenLayout(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 6.0及以上，默认状态栏文字颜色为深色
        setDarkStatusBar(isLightStatusBar())
        // 设置状态栏背景色
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Hook run after every setContentView; overriding it without calling super drops the
     * system-window padding.
     */
    protected open fun setupWindow() {
        fitSystemWindows()
    }

    /**
     * 是否需要浅色状态栏
     */
    protected open fun isLightStatusBar(): Boolean {
        return true
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupWindow()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupWindow()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setupWindow()
    }
}
