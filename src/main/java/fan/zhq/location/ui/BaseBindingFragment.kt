/*
 * Splits setup across the fragment lifecycle. The ViewModel is built in onCreate and the binding
 * in onCreateView, which the fragment lifecycle calls after onCreate. runWhenReady lets callers
 * queue work that needs the ViewModel before onCreate.
 */
package fan.zhq.location.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

abstract class BaseBindingFragment<VM : BaseViewModel, B : ViewDataBinding>
    : BaseFragment(), ViewModelLayout<VM> {
    protected lateinit var viewModel: VM
    protected lateinit var binding: B
    /**
     * Queued runnables run in insertion order at the end of onCreate.
     */
    private val pendingTasks = ArrayList<Runnable>()

    override fun onInitialize() {
    }

    protected fun isViewModelReady(): Boolean {
        // This becomes true in onCreate and stays true for the life of the fragment.
        return ::viewModel.isInitialized
    }

    protected fun runWhenReady(runnable: Runnable) {
        if (isViewModelReady()) {
            runnable.run()
        } else {
            pendingTasks += runnable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[getViewModelClass()]
        viewModel.bindLifecycle(lifecycle)
        pendingTasks.forEach {
            it.run()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The view lifecycle makes binding observers stop when the view is destroyed, even though
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // The context is replaced each time a view is created.
        viewModel.setContext(requireContext())
        return binding.root
    }
}
