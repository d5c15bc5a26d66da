package fan.zhq.location.ui.tool

import android.os.Bundle

import lib.common.android.util.ContextHelper

import com.braberel.location.R

import fan.zhq.location.databinding.ToolFragmentBinding
import fan.zhq.location.ui.BaseBindingFragment

class ToolFragment : BaseBindingFragment<ToolViewModel, ToolFragmentBinding>() {
    override fun onInitialize() {
    }

    override fun getLayoutId(): Int {
        return R.layout.tool_fragment
    }

    override fun getViewModelClass(): Class<ToolViewModel> {
        return ToolViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // The status bar spacer's height is set at runtime from getStatusBarHeight() instead of a fixed size in
        // the layout.
        binding.statusBar.layoutParams.height = ContextHelper.getStatusBarHeight()
    }
}
