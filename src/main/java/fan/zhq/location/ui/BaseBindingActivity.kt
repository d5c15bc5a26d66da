/*
 * Creates the ViewModel and data binding for an activity from the class and layout given through
 * ViewModelLayout. The binding is made after BaseActivity has set up the status bar.
 */
package fan.zhq.location.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

@SuppressLint("Registered")
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding>
    : BaseActivity(), ViewModelLayout<VM> {
    protected lateinit var viewModel: VM
    protected lateinit var binding: B

    override fun onInitialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[getViewModelClass()]
        viewModel.bindLifecycle(lifecycle)
        viewModel.setContext(this)
        // DataBindingUtil sets the layout through the layout-id overload, which still runs
        // setupWindow.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }

    /**
     * The single-View overload does nothing, so a view passed here is never shown.
     */
    override fun setContentView(view: View?) {
    }
}
