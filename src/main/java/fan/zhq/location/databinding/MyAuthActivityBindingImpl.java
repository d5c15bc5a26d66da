/*
 * Binds a MyAuthViewModel to the my_auth_activity views. It observes the model's list LiveData,
 * shows the text view mboundView2 only when that list is empty, and passes the list to
 * MyAuthActivity.updateAdapter for the RecyclerView. Setting the model, or a change in the
 * observed LiveData, sets bits in mDirtyFlags under the instance lock and schedules a rebind.
 * executeBindings then takes and clears those bits, and recomputes both outputs whenever any of
 * the low three bits is set.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

public class MyAuthActivityBindingImpl extends MyAuthActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are looked up by id and stored at the
        // given index, so titleBar ends up in bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public MyAuthActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root layout, 1 the recycler view, 2 the
        // text view and 3 the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyAuthActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which is used as slot 0 for the list LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (fan.zhq.location.widget.TitleBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the markers used while mapping, leaving only the root tag
        // set below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings pass recomputes the outputs even with a null
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with just the invalidate
                // bit.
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
        // BR.viewModel is the same id passed to notifyPropertyChanged for viewModel. Any other id is ignored
        // and reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.auth.MyAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.auth.MyAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model dirty, so the next pass re-reads its list and re-registers
            // the LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the slot filled in executeBindings by updateLiveDataRegistration(0,
                // ...).
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>> ViewModelList, int fieldId) {
        // Only BR._all is handled; returning true makes the base class schedule a rebind.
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
            // The flags are read and cleared in one locked step, so a change arriving during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fan.zhq.location.ui.auth.MyAuthViewModel viewModel = this.viewModel;
        int viewModelListViewVISIBLEViewGONE = 0;
        java.util.List<fan.zhq.location.data.entity.ObserverObserved> viewModelListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>> viewModelList = null;
        boolean viewModelListGetValueIsEmpty = false;

        // The mask 0x7 covers the list, the model and the invalidate bits.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getObservedList();
                }
                // Registers the current LiveData in slot 0 and replaces any previous one; with a
                // null model it passes null, which unregisters the old observation.
                updateLiveDataRegistration(0, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.list.getValue()
                    viewModelListGetValue = viewModelList.getValue();
                }


                // read viewModel.list.getValue().isEmpty()
                if (viewModelListGetValue != null) {
                    // A null model, LiveData or value leaves the flag false, so the empty-state
                    // text is hidden rather than shown.
                    viewModelListGetValueIsEmpty = viewModelListGetValue.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelListGetValueIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.list.getValue().isEmpty() ? View.VISIBLE : View.GONE
                viewModelListViewVISIBLEViewGONE = ((viewModelListGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelListViewVISIBLEViewGONE);
            // Called on every pass with the current value, which may be null.
            fan.zhq.location.ui.auth.MyAuthActivity.updateAdapter(this.recyclerView, viewModelListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.list.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.list.getValue().isEmpty() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
