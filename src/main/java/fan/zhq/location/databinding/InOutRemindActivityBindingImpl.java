/*
 * Keeps the reminder list in step with an InOutRemindViewModel by observing its geoFences
 * LiveData. A change to that list, to the view model, or a full invalidate makes executeBindings
 * pass the current list to InOutRemindActivity.updateData for the recycler view. setViewModel,
 * onFieldChange and invalidateAll record changes as dirty bits, which that pass reads and clears.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

public class InOutRemindActivityBindingImpl extends InOutRemindActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 4 are views with ids but no expressions. Slot 0 is the root and slot 1 is the
   * recycler view, the only bound child.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.ivAdd, 3);
    sViewsWithIds.put(R.id.tvTip, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public InOutRemindActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover indices 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private InOutRemindActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (fan.zhq.location.widget.TitleBar) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are assigned, not ORed, because a full rebind is matched by the 0x7 mask that
        // executeBindings tests.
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
    if (BR.viewModel == variableId) {
      setViewModel((fan.zhq.location.ui.remind.InOutRemindViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable fan.zhq.location.ui.remind.InOutRemindViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 alone makes executeBindings re-read geoFences, since both of its blocks test mask
      // 0x7.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the geoFences LiveData, the only value registered, in executeBindings.
        return onChangeViewModelGeoFences((androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.MyGeoFence>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGeoFences(androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.MyGeoFence>> ViewModelGeoFences, int fieldId) {
    // Only BR._all counts as a change. A true return makes the base class schedule a rebind.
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
    // Copying and clearing under the lock lets a change that arrives during binding set a new bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<fan.zhq.location.data.entity.MyGeoFence> viewModelGeoFencesGetValue = null;
    fan.zhq.location.ui.remind.InOutRemindViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.MyGeoFence>> viewModelGeoFences = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.geoFences
                    viewModelGeoFences = viewModel.getGeoFences();
                }
        // A null viewModel leaves viewModelGeoFences null. This unregisters the previous LiveData,
        // so a replaced view model stops updating the list.
        updateLiveDataRegistration(0, viewModelGeoFences);


                if (viewModelGeoFences != null) {
                    // read viewModel.geoFences.getValue()
                    viewModelGeoFencesGetValue = viewModelGeoFences.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // updateData is called with null when viewModel, its LiveData or that LiveData's value is
        // null.
        fan.zhq.location.ui.remind.InOutRemindActivity.updateData(this.recyclerView, viewModelGeoFencesGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.geoFences
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
