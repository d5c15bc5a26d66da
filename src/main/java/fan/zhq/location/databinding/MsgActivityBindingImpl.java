/*
 * Binds a MsgViewModel to the message screen: the messages LiveData sets the visibility of an
 * empty-state view and the RecyclerView's contents, and showClearConfirm becomes one text view's
 * click listener. A change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, re-reads messages and rebuilds the listener as needed, and writes
 * only the views those bits affect.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

import fan.zhq.location.ui.msg.MsgViewModel;

public class MsgActivityBindingImpl extends MsgActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The titleBar is found by id at slot 4 of the 5-slot bindings array; slots 0 to 3 come from
    // the views' binding tags.
    sViewsWithIds.put(R.id.titleBar, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  // variables
  private OnClickListenerImpl mViewModelShowClearConfirmAndroidViewViewOnClickListener;

  public MsgActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MsgActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observable slot, slot 0, which holds the messages LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (fan.zhq.location.widget.TitleBar) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.messageList.setTag(null);
    setRootTag(root);
    // This comes last so the full first pass writes to views that are already stored.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 (0x4) is in both masks that executeBindings tests (0x7 and 0x6), so this one bit
        // forces the whole pass.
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
    if (BR.viewModel == variableId) {
      setViewModel((fan.zhq.location.ui.msg.MsgViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MsgViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 is also in both masks, so a new or null view model re-reads messages and rebuilds the
      // listener.
      mDirtyFlags |= 0x2L;
    }
    // BR.viewModel is the same variable id that setVariable accepts.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Slot 0 maps to bit 0x1; any other slot id returns false and causes no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMessages((androidx.lifecycle.LiveData<java.util.List<fan.zhq.location.data.entity.Msg>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMessages(androidx.lifecycle.LiveData<java.util.List<fan.zhq.location.data.entity.Msg>> ViewModelMessages, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<fan.zhq.location.data.entity.Msg> viewModelMessagesGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<fan.zhq.location.data.entity.Msg>> viewModelMessages = null;
    int viewModelMessagesGetValueIsEmptyVISIBLEGONE = 0;
    boolean viewModelMessagesGetValueIsEmpty = false;
    MsgViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelShowClearConfirmAndroidViewViewOnClickListener = null;

    // Flag 0, 1 or 2 brings this block in. A missing LiveData or null list leaves isEmpty false,
    // so mboundView3 is hidden. An empty list shows it, and a list of two messages hides it.
    if ((dirtyFlags & 0x7L) != 0) {



            // read viewModel.messages
            if (viewModel != null) {
                viewModelMessages = viewModel.getMessages();
            }

        updateLiveDataRegistration(0, viewModelMessages);


            // read viewModel.messages.getValue()
            if (viewModelMessages != null) {
                viewModelMessagesGetValue = viewModelMessages.getValue();
            }


            // read viewModel.messages.getValue().isEmpty()
            if (viewModelMessagesGetValue != null) {
                viewModelMessagesGetValueIsEmpty = viewModelMessagesGetValue.isEmpty();
            }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelMessagesGetValueIsEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelMessagesGetValueIsEmpty) {
                        viewModelMessagesGetValueIsEmptyVISIBLEGONE = android.view.View.VISIBLE;
                }
                else {
                        viewModelMessagesGetValueIsEmptyVISIBLEGONE = android.view.View.GONE;
                }
        }
    }
    // Only flag 1 or 2 rebuilds the listener, so a change to messages alone (0x1) leaves it as it
    // is. With a null view model the listener stays null and mboundView1 loses its click handler.
    if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel::showClearConfirm
                viewModelShowClearConfirmAndroidViewViewOnClickListener = (((mViewModelShowClearConfirmAndroidViewViewOnClickListener == null) ? (mViewModelShowClearConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowClearConfirmAndroidViewViewOnClickListener).setValue(viewModel));
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView1.setOnClickListener(viewModelShowClearConfirmAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.mboundView3.setVisibility(viewModelMessagesGetValueIsEmptyVISIBLEGONE);
        // updateAdapter receives the current list on every pass that covers 0x7, including null
        // when the view model or its messages are missing.
        fan.zhq.location.ui.msg.MsgActivity.updateAdapter(this.messageList, viewModelMessagesGetValue);
    }
  }
    /**
     * Forwards clicks to showClearConfirm. setValue returns null for a null view model, so no
     * listener with a null target is ever installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MsgViewModel value;
        public OnClickListenerImpl setValue(MsgViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showClearConfirm(arg0);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.messages
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.messages.getValue().isEmpty() is false
      flag 4 (0x10L): viewModel.messages.getValue().isEmpty() is true
    flag mapping end*/
}
