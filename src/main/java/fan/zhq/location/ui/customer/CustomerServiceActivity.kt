/*
 * Contact screen: the data-bound layout gets the view model, whose LiveData fields are filled by
 * loadContact() after super.onCreate has set up binding and viewModel.
 */
package fan.zhq.location.ui.customer

import android.os.Bundle
import com.braberel.location.R
import fan.zhq.location.databinding.CustomerServiceActivityBinding
import fan.zhq.location.ui.BaseBindingActivity

class CustomerServiceActivity : BaseBindingActivity<CustomerServiceViewModel, CustomerServiceActivityBinding>() {

    override fun getLayoutId() = R.layout.customer_service_activity
    override fun getViewModelClass() = CustomerServiceViewModel::class.java

    override fun onInitialize() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.loadContact()
    }
}
