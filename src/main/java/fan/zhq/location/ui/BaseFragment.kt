/*
 * Tracks whether the fragment has a view and notifies a single optional listener each time one is
 * created.
 */
package fan.zhq.location.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    var isViewCreated = false
        private set
    var onViewCreatedCallback: (() -> Unit)? = null

    open fun onInitialize() {
    }

    @CallSuper
    override fun onDestroy() {
        // The flag is reset only here, so it stays true between onDestroyView and onDestroy.
        isViewCreated = false
        super.onDestroy()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        onViewCreatedCallback?.invoke()
    }
}
