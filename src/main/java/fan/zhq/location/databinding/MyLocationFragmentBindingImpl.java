/*
 * Binds a MyLocationViewModel to the views of a location screen. LiveData values from the view
 * model set the visibility of several views, the phone LiveData fills the search EditText, and
 * text typed into that EditText is written back to phone. A change can come from setViewModel,
 * from invalidateAll or from a LiveData observer through onFieldChange. Each of these sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and re-runs
 * only the blocks whose masks overlap them. All access to mDirtyFlags holds the lock on this.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

/**
 * The superclass constructor receives the views it types from the bindings array. Five more views
 * that the view model controls, but the superclass does not expose, are kept in the private fields
 * below.
 */
public class MyLocationFragmentBindingImpl extends MyLocationFragmentBinding  {

    /**
     * No included layouts, so mapBindings has nothing to resolve through sIncludes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag get fixed slots 13 to 18 in the bindings
        // array, after the tagged views at 0 to 12. The constructor reads them back at these
        // indices, so bindings[13] is cast to the MapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 13);
        sViewsWithIds.put(R.id.ivMoveToCenter, 14);
        sViewsWithIds.put(R.id.ivContacts, 15);
        sViewsWithIds.put(R.id.tvGuard, 16);
        sViewsWithIds.put(R.id.tvSelectFromContacts, 17);
        sViewsWithIds.put(R.id.tvAuthTip, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    private final android.view.View divider;
    // listeners
    private ClickHandler clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes and copies that text into viewModel.phone with
        // setValue. If the view model or its phone LiveData is null, the edit is dropped. It reads
        // this.viewModel at change time, so it follows a view model set after the watcher was
        // attached.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            java.lang.String textSearchInput = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            fan.zhq.location.ui.realtime.MyLocationViewModel viewModel = MyLocationFragmentBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.phone
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    // Writing phone fires its slot-3 observer and a rebind. The setText call in
                    // executeBindings then finds the same text and leaves the field alone, so the
                    // round trip stops there.
                    viewModelPhone.setValue(((java.lang.String) (textSearchInput)));
                }
            }
        }
    };
    // Constructor
    public MyLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates a 19-slot bindings array that mapBindings fills from the inflated hierarchy:
        // tagged views go in by tag index, and the six id-only views go in by the indices in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MyLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots. executeBindings registers slots 0 to 5, and
        // onFieldChange handles exactly those ids.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.amap.api.maps.MapView) bindings[13]
            , (fan.zhq.location.widget.RippleLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.github.widget.textview.RoundTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Clears each bound view's tag after mapping. Each of these views must be present in the
        // layout, since setTag on a missing (null) entry throws during construction.
        this.searchInput.setTag(null);
        this.locateImage.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.textView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.imageView.setTag(null);
        this.divider = (android.view.View) bindings[9];
        this.divider.setTag(null);
        this.rippleLayout.setTag(null);
        this.actionButton.setTag(null);
        this.locationOffText.setTag(null);
        this.openLocationText.setTag(null);
        this.detailText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind. The views show view-model state only once executeBindings has run.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags with 0x80 rather than OR-ing into it. Every block mask in
     * executeBindings includes 0x80, so this one bit re-runs all reads, registrations and view
     * updates, including attaching the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, meaning a recorded change has not yet been consumed by
     * executeBindings.
     */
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
            // BR.viewModel is the id this layout uses for viewModel, the same one notifyPropertyChanged
            // reports. Any other id returns false, meaning the variable does not belong to this
            // layout.
            if (BR.viewModel == variableId) {
                // A variable not of type MyLocationViewModel throws ClassCastException here.
                setViewModel((fan.zhq.location.ui.realtime.MyLocationViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the view model before marking bit 0x40, so the next executeBindings reads the new
     * one. 0x40 is in every mask except the text-watcher one, so all LiveData are re-read and
     * re-registered while the watcher stays attached. A null view model is accepted: no LiveData
     * is read, each value unboxes to false and the click listener is cleared.
     */
    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.realtime.MyLocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 helpStatus, 1 safetyStatus,
     * 2 registrationHint, 3 phone, 4 selfAddError, 5 loading. Each helper sets dirty bit 1 << slot
     * and returns true only for fieldId 0, which the base class takes as a request to rebind. Any
     * other slot or fieldId returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onSearchChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onEditableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0. For example, helpStatus changing sets 0x1, which overlaps only the 0xc1 mask, so
     * only the help-status read and its six visibility updates run again.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1: 0x2 overlaps only 0xc2, so only the safety-status views are updated.
     */
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2: 0x4 overlaps the 0xf4 masks, which re-evaluate the registration-hint chain and
     * textView's visibility.
     */
    private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3: 0x8 overlaps only 0xc8, so the phone value is re-read and set into searchInput.
     */
    private boolean onSearchChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4: 0x10 lies in 0xf4, so a selfAddError change re-evaluates the registration-hint
     * chain.
     */
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelfAddError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5: 0x20 lies in both 0xe0 (progress bar) and 0xf4 (the textView visibility chain).
     */
    private boolean onEditableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works in three phases. It first reads the LiveData whose masks overlap the dirty bits,
     * registering each under its slot so later changes reach onFieldChange. It then derives the
     * registration-hint result and finally pushes values into the views. Bits above 0xff are added
     * only to the local copy, to steer branches within this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        fan.zhq.location.ui.realtime.MyLocationViewModel viewModel = this.viewModel;
        androidx.databinding.InverseBindingListener textInverseListener = this.textInverseListener;
        java.lang.Boolean viewModelHelpStatusGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        int viewModelAddErrorVisibilityViewGONEViewVISIBLE = 0;
        fan.zhq.location.databinding.MyLocationFragmentBindingImpl.ClickHandler viewModelClickListenerAndViewModel = null;
        int viewModelHintPhoneVisibility = 0;
        int viewModelHintPhoneVisibilityInt0View = 0;
        int viewModelSafetyStatusVisibility = 0;
        int viewModelRegistrationHintVisibility = 0;
        boolean safeUnboxViewModelHelpStatusGetValue = false;
        boolean viewModelHintPhoneVisibilityInt0 = false;
        boolean viewModelShowRegistrationHint = false;
        boolean safeUnboxViewModelSafetyStatusGetValue = false;
        boolean safeUnboxViewModelRegistrationHintGetValue = false;
        boolean safeUnboxViewModelSelfAddErrorGetValue = false;
        java.lang.Boolean viewModelSelfAddErrorGetValue = null;
        java.lang.Boolean viewModelSafetyStatusGetValue = null;
        boolean safeUnboxViewModelLoadingGetValue = false;
        java.lang.Boolean viewModelRegistrationHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;

        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.helpStatus
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHelpStatus = null;
                    if (viewModel != null) {
                        // read viewModel.helpStatus
                        viewModelHelpStatus = viewModel.getHelpStatus();
                    }
                    // Registration is redone on each pass of this block, so a new view model's
                    // LiveData takes over slot 0.
                    updateLiveDataRegistration(0, viewModelHelpStatus);


                    if (viewModelHelpStatus != null) {
                        // read viewModel.helpStatus.getValue()
                        viewModelHelpStatusGetValue = viewModelHelpStatus.getValue();
                    }


                    // read safeUnbox(viewModel.helpStatus.getValue())
                    safeUnboxViewModelHelpStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHelpStatusGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(safeUnboxViewModelHelpStatusGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.helpStatus.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelHintPhoneVisibility = ((safeUnboxViewModelHelpStatusGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                    // read viewModel.helpStatus.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelHintPhoneVisibilityInt0View = ((safeUnboxViewModelHelpStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // One ClickHandler is created on first use, kept in clickListener and rebound to the
            // current view model on each pass. With no view model the local stays null, and
            // textView's listener is cleared below.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onLocateClick
                        viewModelClickListenerAndViewModel = clickListener;
                        if ((viewModelClickListenerAndViewModel) == (null)) {
                            viewModelClickListenerAndViewModel = new fan.zhq.location.databinding.MyLocationFragmentBindingImpl.ClickHandler();
                            clickListener = viewModelClickListenerAndViewModel;
                        }
                        // setValue returns null for a null model, so a handler bound to nothing is
                        // never installed.
                        viewModelClickListenerAndViewModel = viewModelClickListenerAndViewModel.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.safetyStatus
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSafetyStatus = null;
                    if (viewModel != null) {
                        // read viewModel.safetyStatus
                        viewModelSafetyStatus = viewModel.getSafetyStatus();
                    }
                    updateLiveDataRegistration(1, viewModelSafetyStatus);


                    if (viewModelSafetyStatus != null) {
                        // read viewModel.safetyStatus.getValue()
                        viewModelSafetyStatusGetValue = viewModelSafetyStatus.getValue();
                    }


                    // read safeUnbox(viewModel.safetyStatus.getValue())
                    safeUnboxViewModelSafetyStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSafetyStatusGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(safeUnboxViewModelSafetyStatusGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.safetyStatus.getValue() ? View.GONE : View.VISIBLE
                    viewModelSafetyStatusVisibility = ((safeUnboxViewModelSafetyStatusGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // registrationHint is read here, but the decision that uses it waits for loading and
            // selfAddError. Local bit 0x80000 marks a true hint so that loading is read for it.
            if ((dirtyFlags & 0xf4L) != 0) {

                    // read viewModel.registrationHint
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRegistrationHint = null;
                    if (viewModel != null) {
                        // read viewModel.registrationHint
                        viewModelRegistrationHint = viewModel.getRegistrationHint();
                    }
                    updateLiveDataRegistration(2, viewModelRegistrationHint);


                    if (viewModelRegistrationHint != null) {
                        // read viewModel.registrationHint.getValue()
                        viewModelRegistrationHintGetValue = viewModelRegistrationHint.getValue();
                    }


                    // read safeUnbox(viewModel.registrationHint.getValue())
                    safeUnboxViewModelRegistrationHintGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRegistrationHintGetValue);
                if((dirtyFlags & 0xf4L) != 0) {
                    if(safeUnboxViewModelRegistrationHintGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.phone
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(3, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // Slot 5. A true value makes progressBar VISIBLE; false or null makes it GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(5, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.isLoading().getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }


                        // read safeUnbox(viewModel.isLoading().getValue())
                        safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(safeUnboxViewModelLoadingGetValue) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read viewModel.isLoading().getValue() ? View.VISIBLE : View.GONE
                        viewModelAddErrorVisibilityViewGONEViewVISIBLE = ((safeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Runs only when the hint was true in this pass. It reads loading again because the 0xe0
        // block may have been skipped, for instance when only 0x4 was dirty, and keeps !loading
        // for the hint chain.
        if ((dirtyFlags & 0x80000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(5, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.isLoading().getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.isLoading().getValue())
                    safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(safeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read !viewModel.isLoading().getValue()
                    viewModelHintPhoneVisibilityInt0 = (!safeUnboxViewModelLoadingGetValue);
        }

        // Combines the values as registrationHint && !loading and sets local bit 0x8000 when true,
        // so selfAddError is read next. When the chain is not dirty the value is false and
        // textView is left untouched.
        if ((dirtyFlags & 0xf4L) != 0) {



                // read viewModel.registrationHint.getValue() ? !viewModel.isLoading().getValue() : false
                viewModelHintPhoneVisibilityInt0 = ((safeUnboxViewModelRegistrationHintGetValue) ? (viewModelHintPhoneVisibilityInt0) : (false));
            if((dirtyFlags & 0xf4L) != 0) {
                if(viewModelHintPhoneVisibilityInt0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
                viewModelHintPhoneVisibilityInt0 = false;
        }
        // selfAddError is read and registered under slot 4 only when the hint is true and loading
        // is false; otherwise it is not consulted in this pass.
        if ((dirtyFlags & 0x8000L) != 0) {

                    // read viewModel.selfAddError
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelfAddError = null;
                    if (viewModel != null) {
                        // read viewModel.selfAddError
                        viewModelSelfAddError = viewModel.getSelfAddError();
                    }
                    updateLiveDataRegistration(4, viewModelSelfAddError);


                    if (viewModelSelfAddError != null) {
                        // read viewModel.selfAddError.getValue()
                        viewModelSelfAddErrorGetValue = viewModelSelfAddError.getValue();
                    }


                    // read safeUnbox(viewModel.selfAddError.getValue())
                    safeUnboxViewModelSelfAddErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelfAddErrorGetValue);


                    // read !viewModel.selfAddError.getValue()
                    viewModelShowRegistrationHint = !safeUnboxViewModelSelfAddErrorGetValue;
        }

        // textView is VISIBLE only when registrationHint is true, loading is false and
        // selfAddError is false or null. Example: hint true, loading null (unboxed to false) and
        // selfAddError false give VISIBLE. Hint true with loading true gives GONE without reading
        // selfAddError.
        if ((dirtyFlags & 0xf4L) != 0) {



                // read registrationHint && !loading ? !selfAddError : false
                viewModelShowRegistrationHint = ((viewModelHintPhoneVisibilityInt0) ? (viewModelShowRegistrationHint) : (false));

            if ((dirtyFlags & 0xf4L) != 0) {
                if (viewModelShowRegistrationHint) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read registrationHint && !loading && !selfAddError ? View.VISIBLE : View.GONE
                viewModelRegistrationHintVisibility = ((viewModelShowRegistrationHint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes phone's value into searchInput. TextViewBindingAdapter.setText returns early when
        // the text already matches, so text written back by the inverse listener does not reset
        // the field.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelPhoneGetValue);
        }
        // Bit 0x80 comes only from invalidateAll, so the watcher carrying textInverseListener is
        // attached on a full bind and not again by setViewModel. Its three other callbacks are
        // null.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInverseListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // When helpStatus is true, locateImage and rootLayout become INVISIBLE while divider,
            // rippleLayout, actionButton and detailText become VISIBLE. False or null swaps them,
            // so the two groups always show opposite states.
            this.locateImage.setVisibility(viewModelHintPhoneVisibility);
            this.rootLayout.setVisibility(viewModelHintPhoneVisibility);
            this.divider.setVisibility(viewModelHintPhoneVisibilityInt0View);
            this.rippleLayout.setVisibility(viewModelHintPhoneVisibilityInt0View);
            this.actionButton.setVisibility(viewModelHintPhoneVisibilityInt0View);
            this.detailText.setVisibility(viewModelHintPhoneVisibilityInt0View);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null value here clears any handler set earlier, which happens when there is no
            // view model.
            this.textView.setOnClickListener(viewModelClickListenerAndViewModel);
        }
        if ((dirtyFlags & 0xf4L) != 0) {

            this.textView.setVisibility(viewModelRegistrationHintVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.progressBar.setVisibility(viewModelAddErrorVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // When safetyStatus is true, imageView, locationOffText and openLocationText are GONE;
            // false or null shows them.
            this.imageView.setVisibility(viewModelSafetyStatusVisibility);
            this.locationOffText.setVisibility(viewModelSafetyStatusVisibility);
            this.openLocationText.setVisibility(viewModelSafetyStatusVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * The view model that clicks go to, replaced by each setValue.
         */
        private fan.zhq.location.ui.realtime.MyLocationViewModel value;
        public ClickHandler setValue(fan.zhq.location.ui.realtime.MyLocationViewModel value) {
            this.value = value;
            return (value) == (null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's add method. The handler is only
            // installed while value was non-null at bind time.
            this.value.add(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHelpStatus()
        flag 1 (0x2L): viewModel.getSafetyStatus()
        flag 2 (0x4L): viewModel.getRegistrationHint()
        flag 3 (0x8L): viewModel.getPhone()
        flag 4 (0x10L): viewModel.getSelfAddError()
        flag 5 (0x20L): viewModel.isLoading()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
