/*
 * Gives ViewModels string lookups and a context without keeping a strong reference to it, and lets
 * them observe a lifecycle.
 */
package fan.zhq.location.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import fan.zhq.location.MyApplication
import java.lang.ref.WeakReference

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * The weak reference lets the activity be collected even though the ViewModel outlives it.
     */
    private var contextRef: WeakReference<Context>? = null

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    /**
     * Falls back to the application instance before setContext is called or after the referenced
     * context is collected.
     */
    val context: Context
        get() = contextRef?.get() ?: MyApplication.getInstance()
}
