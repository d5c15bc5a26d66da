/*
 * Keeps the feedback screen's views in step with a FeedbackViewModel in both directions. The
 * content LiveData fills editText, edits in editText flow back into that LiveData through an
 * inverse listener, and the round button calls the view model's submit. setViewModel,
 * onFieldChange and invalidateAll record changes as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundButton;
import com.braberel.location.R;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slots in the bindings array to views that have ids but no expressions. Slots 0 to 2 hold
   * the root, editText and the button, which the constructor reads from the same array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.layoutContent, 4);
    sViewsWithIds.put(R.id.tvLen, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final RoundButton mboundView2;

  private FeedbackClickListener mViewModelSubmitAndroidViewViewOnClickListener;
  // listeners
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
    // Copies the edited text into viewModel.content. If viewModel or its content is null, the edit
    // is simply dropped.
    @Override
    public void onChange() {
      // Inverse of viewModel.content.getValue()
      //         is viewModel.content.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
      // viewModel
      fan.zhq.location.ui.feedback.FeedbackViewModel viewModel = FeedbackActivityBindingImpl.this.viewModel;
      // viewModel.content
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContentValue = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.content != null
      boolean viewModelContentJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelContentValue = viewModel.getContent();

        viewModelContentJavaLangObjectNull = (viewModelContentValue) != (null);
        if (viewModelContentJavaLangObjectNull) {




          // The new value comes back through the LiveData observer as bit 0x1. setText then finds
          // the same text and leaves the field alone.
          viewModelContentValue.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  public FeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indices 0 through 6, the highest being recyclerView at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (fan.zhq.location.widget.TitleBar) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.editText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.github.widget.textview.RoundButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are assigned rather than ORed, because a full rebind (0x4) matches every mask
        // that executeBindings tests.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel is the id this class uses for viewModel, the same one passed to notifyPropertyChanged.
    // Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((fan.zhq.location.ui.feedback.FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable fan.zhq.location.ui.feedback.FeedbackViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 re-reads content and rebuilds the click listener. It does not reattach the text
      // watcher, which depends on 0x4 only.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
    // Only BR._all marks content dirty. Returning true tells the base class that a rebind is
    // needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change that arrives mid-bind therefore
    // sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContentGetValue = null;
    fan.zhq.location.ui.feedback.FeedbackViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
    FeedbackClickListener viewModelSubmitAndroidViewViewOnClickListener = null;

    // Mask 0x7 matches a change to content, to viewModel or a full rebind. With a null viewModel,
    // viewModelContent stays null, and updateLiveDataRegistration stops observing the old view
    // model's LiveData.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
        updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
    }
    // A content-only change skips this block: flags 0x1 & 0x6 is 0, so the button listener is left
    // as it is.
    if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel::submit
                viewModelSubmitAndroidViewViewOnClickListener = (((mViewModelSubmitAndroidViewViewOnClickListener == null) ? (mViewModelSubmitAndroidViewViewOnClickListener = new FeedbackClickListener()) : mViewModelSubmitAndroidViewViewOnClickListener).withValue(viewModel));
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The adapter compares the new value with the current text before setting it. A value
        // echoed back by the inverse listener therefore does not reset the field or loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelContentGetValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The watcher is attached only when bit 0x4 is set, so it is not reattached on each
        // content or view model change.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView2.setOnClickListener(viewModelSubmitAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class FeedbackClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.feedback.FeedbackViewModel value;
        /**
         * Returns null instead of itself when given a null view model. The button then gets no
         * click handler, and onClick cannot reach a null value through it.
         */
        public FeedbackClickListener withValue(fan.zhq.location.ui.feedback.FeedbackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
