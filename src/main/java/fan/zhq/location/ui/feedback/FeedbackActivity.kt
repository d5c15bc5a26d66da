/*
 * Hosts the feedback form: it binds the view model to the layout, limits the text to 500
 * characters, shows a live character count and lists the chosen pictures horizontally through
 * FeedbackPictureRecyclerAdapter. It then reacts to the view model's events by opening the system
 * image picker, refreshing the picture list, showing or dismissing the loading dialog and
 * finishing after a successful submit. The picker result comes back through onActivityResult and
 * is passed to the view model's onPictureChosen.
 */
package fan.zhq.location.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import lib.common.android.util.ContextHelper
import lib.common.android.util.ToastUtil
import com.braberel.location.R
import fan.zhq.location.databinding.FeedbackActivityBinding
import fan.zhq.location.entity.EventObserver
import fan.zhq.location.ui.BaseBindingActivity
import fan.zhq.location.ui.dialog.LoadingDialog

/**
 *
 * @desc   意见反馈
 */
class FeedbackActivity : BaseBindingActivity<FeedbackViewModel, FeedbackActivityBinding>() {
    companion object {
        /**
         * Ties the picker launched for pickPictureEvent to the result checked in onActivityResult.
         */
        private const val REQUEST_PICK_PICTURE = 10
    }
    /**
     * The dialog is built lazily, on first use in onCreate, once the activity can serve as its
     * context.
     */
    private val loadDialog by lazy { LoadingDialog(this) }

    override fun getLayoutId() = R.layout.feedback_activity

    override fun getViewModelClass() = FeedbackViewModel::class.java

    override fun onInitialize() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only a successful pick with this request code and non-null data reaches the view
            // model, so a cancelled pick changes nothing.
            if (requestCode == REQUEST_PICK_PICTURE && data != null) {
                viewModel.onPictureChosen(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // Input past 500 characters is blocked, so the count shown by updateWordCount never goes
        // above 500.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(500))
        viewModel.content.observe(this) { updateWordCount(it) }
        loadDialog.setText(R.string.submitting)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = FeedbackPictureRecyclerAdapter(viewModel)
        // Replaces the view model's 720 x 1280 default with the device's real resolution.
        viewModel.screenSize = ContextHelper.getRealScreenResolution(this)
        // Every item is rebound because the position of the add tile and each delete tag depend on
        // the picture count.
        viewModel.picturesChangedEvent.observe(this, EventObserver { binding.recyclerView.adapter?.notifyDataSetChanged() })
        viewModel.pickPictureEvent.observe(this, EventObserver { 
            // 选择图片
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_PICK_PICTURE)
        })
        // A success closes the form, while a failure keeps it open with the text intact so it can
        // be sent again.
        viewModel.submitResultEvent.observe(this, EventObserver { successful ->
            if (successful) {
                ToastUtil.show(R.string.submitted_successfully)
                finish()
            } else {
                ToastUtil.show(R.string.submitted_failed)
            }
        })
        viewModel.loading.observe(this) { updateLoading(it) }
    }

    private fun updateWordCount(text: String?) {
        // For example, "hello" shows "5", and a null value before any typing shows "0".
        binding.textLength.text = text?.run { length.toString() } ?: "0"
    }

    /**
     * A null value counts as not loading, so the dialog is dismissed.
     */
    private fun updateLoading(loading: Boolean?) {
        if (loading == true) {
            loadDialog.show()
        } else {
            loadDialog.dismiss()
        }
    }
}
