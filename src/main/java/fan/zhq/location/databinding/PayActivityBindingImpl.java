/*
 * Binds the pay screen's views to a PayViewModel through eight LiveData slots and pushes checkbox
 * changes back into it. Setting the view model or a change in any observed LiveData ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the LiveData whose bit is set, re-registers observers for those slots, and
 * writes the visibility, drawables, checked states and texts that depend on them. Three click
 * listeners built in the constructor route clicks to _internalCallbackOnClick, which calls the
 * view model only when one is set, while the two checkboxes write their state back through inverse
 * listeners.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

/**
 * Implements ClickCallback so the three ClickListener instances built in the constructor can hand
 * view clicks back to this binding.
 */
public class PayActivityBindingImpl extends PayActivityBinding implements fan.zhq.location.binding.callback.ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 16 to 18 in the bindings
        // array, after the tagged views at 0 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 16);
        sViewsWithIds.put(R.id.tvOrderDetailTip, 17);
        sViewsWithIds.put(R.id.tvSelectPayMethodTip, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N] from mapBindings and is assigned once in the constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView14;
    @NonNull
    private final com.github.widget.textview.RoundButton mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    /**
     * Assigned in the constructor with ids 3, 2 and 1, and attached to views only during a full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener sandboxCheckListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Runs when mboundView13 changes state and copies that state into
                    // sandboxSelected, skipping the write when there is no view model or the
                    // LiveData is null.
                    boolean isChecked = mboundView13.isChecked();
                    fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mutableLiveData = viewModel.getSandboxSelected();
                        if (mutableLiveData != null) {
                            // Setting the value notifies slot 5, which marks 0x20 dirty; the next
                            // bind calls setChecked with the value the box already has, so nothing
                            // new is written.
                            mutableLiveData.setValue(isChecked);
                        }
                    }
                }
            };
    private androidx.databinding.InverseBindingListener testOnlyCheckListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Same pattern for mboundView14: its state is written into testOnly, whose
                    // slot 4 then marks 0x10 dirty.
                    boolean isChecked = mboundView14.isChecked();
                    fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mutableLiveData = viewModel.getTestOnly();
                        if (mutableLiveData != null) {
                            mutableLiveData.setValue(isChecked);
                        }
                    }
                }
            };

    public PayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: tagged views occupy indexes 0 to 15 and
        // sViewsWithIds adds 16 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, matching LiveData slots 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange. The indexes passed here must line up with
        // the layout's tags and sViewsWithIds.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (fan.zhq.location.widget.TitleBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.leftDivider.setTag(null);
        this.rightDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.github.widget.textview.RoundButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new fan.zhq.location.binding.callback.ClickListener(this, 3);
        mCallback2 = new fan.zhq.location.binding.callback.ClickListener(this, 2);
        mCallback1 = new fan.zhq.location.binding.callback.ClickListener(this, 1);
        // Field initializers have already run, so this replaces the initial all-ones mDirtyFlags
        // with just the full-rebind bit 0x200 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x200 alone is enough because every block mask in
                // executeBindings includes it, so all views get recomputed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a change was recorded that executeBindings has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled; any other id returns false and leaves the binding
        // untouched. A value of another type passed for BR.viewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // BR.viewModel is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.vip.PayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.vip.PayViewModel ViewModel) {
        // Bit 0x100 is part of every LiveData block mask, so the next bind re-reads and
        // re-registers all eight LiveData against the new model. With null, each slot is
        // registered with null, values fall back to false, 0 or null, and the visibility-bound
        // views become GONE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // BR.viewModel is the same variable id handled in setVariable. Enclosing bindings that observe this
        // property are told it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n maps to dirty bit 1 shifted left by n; for example, slot 2 (resultMessage) sets
        // 0x4. Returning true tells ViewDataBinding to schedule a rebind; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onAgreeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onPriceChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTipChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onAlipayCheckedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onWechatCheckedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with sandboxAvailable. LiveData change notifications arrive as BR._all
     * and mark bit 0x1; any other fieldId is ignored.
     */
    private boolean onAgreeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserAgreeGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered with checkedType and marks 0x2.
     */
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatusGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered with resultMessage and marks 0x4.
     */
    private boolean onPriceChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultMessageGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with dialogMessage and marks 0x8.
     */
    private boolean onTipChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDialogMessageGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered with testOnly and marks 0x10.
     */
    private boolean onAlipayCheckedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTestOnlyGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered with sandboxSelected and marks 0x20.
     */
    private boolean onWechatCheckedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSandboxSelectedGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered with wxInstalled and marks 0x40.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWxInstalledGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is registered with payOptionEnabled and marks 0x80.
     */
    private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPayOptionEnabledGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when their block is skipped. Each view write below is guarded
        // by the same mask as the block that computes its value, so a default is never written.
        int viewModelSandboxAvailableViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable mboundView7CheckDrawable = null;
        android.graphics.drawable.Drawable mboundView12CheckDrawable = null;
        java.lang.String viewModelResultMessageGetValue = null;
        java.lang.String viewModelDialogMessageText = null;
        boolean viewModelTestOnlyGetValue = false;
        boolean viewModelSandboxSelectedGetValue = false;
        int viewModelWxInstalledViewVISIBLEViewGONE = 0;
        int viewModelPayOptionEnabledViewVISIBLEViewGONE = 0;
        fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;

        // 0x3ff covers flags 0 to 9. Each block's mask is its own bit plus 0x100 and 0x200, so
        // 0x301, for example, runs when sandboxAvailable changed, the view model was replaced, or
        // a full rebind was requested.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSandboxAvailable = null;
                    if (viewModel != null) {
                        // read viewModel.sandboxAvailable
                        viewModelSandboxAvailable = viewModel.getSandboxAvailable();
                    }
                    // Registers slot 0 to observe this LiveData, replacing whatever the slot held
                    // before; null leaves the slot without an observer.
                    updateLiveDataRegistration(0, viewModelSandboxAvailable);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sandboxAvailable.getValue())
                    boolean viewModelSandboxAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSandboxAvailable != null ? viewModelSandboxAvailable.getValue() : null);
                // The branch bits 0x40000 and 0x80000 go only into the local copy, which is not
                // written back to mDirtyFlags.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelSandboxAvailableGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sandboxAvailable.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSandboxAvailableViewVISIBLEViewGONE = ((viewModelSandboxAvailableGetValue) ? (0) : (8));
            }

            if ((dirtyFlags & 0x302L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedType = null;
                    if (viewModel != null) {
                        // read viewModel.checkedType
                        viewModelCheckedType = viewModel.getCheckedType();
                    }
                    // Slot 1 now follows checkedType.
                    updateLiveDataRegistration(1, viewModelCheckedType);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedType.getValue())
                    int viewModelCheckedTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedType != null ? viewModelCheckedType.getValue() : null);
                    // A missing value unboxes to 0, so with no view model mboundView7 shows the
                    // checked drawable and mboundView12 the unchecked one; a value of 2 leaves
                    // both unchecked.
                    boolean viewModelCheckedTypeInt0 = (viewModelCheckedTypeGetValue) == (0);
                    boolean viewModelCheckedTypeInt1 = (viewModelCheckedTypeGetValue) == (1);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelCheckedTypeInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelCheckedTypeInt1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read (viewModel.checkedType.getValue() == 0) ? @drawable/ic_chk_checked : @drawable/ic_chk_uncheck
                    mboundView7CheckDrawable = ((viewModelCheckedTypeInt0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_chk_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_chk_uncheck)));
                    // read (viewModel.checkedType.getValue() == 1) ? @drawable/ic_chk_checked : @drawable/ic_chk_uncheck
                    mboundView12CheckDrawable = ((viewModelCheckedTypeInt1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.ic_chk_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.ic_chk_uncheck)));
            }

            if ((dirtyFlags & 0x304L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelResultMessage = null;
                    if (viewModel != null) {
                        // read viewModel.resultMessage
                        viewModelResultMessage = viewModel.getResultMessage();
                    }
                    updateLiveDataRegistration(2, viewModelResultMessage);

                    // The value stays null when the LiveData is absent, and setText then receives
                    // null for priceText.
                    if (viewModelResultMessage != null) {
                        // read viewModel.resultMessage.getValue()
                        viewModelResultMessageGetValue = viewModelResultMessage.getValue();
                    }
            }

            if ((dirtyFlags & 0x308L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDialogMessage = null;
                    if (viewModel != null) {
                        // read viewModel.dialogMessage
                        viewModelDialogMessage = viewModel.getDialogMessage();
                    }
                    // Slot 3 now follows dialogMessage; its value, or null when the LiveData is
                    // missing, is passed with a fixed prefix character to Transformation.concat to
                    // build the text for mboundView2.
                    updateLiveDataRegistration(3, viewModelDialogMessage);

                    // read "\uffe5" joined with viewModel.dialogMessage.getValue()
                    viewModelDialogMessageText = base.common.app.util.Transformation.concat("\uffe5", viewModelDialogMessage != null ? viewModelDialogMessage.getValue() : null);
            }

            if ((dirtyFlags & 0x310L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTestOnly = null;
                    if (viewModel != null) {
                        // read viewModel.testOnly
                        viewModelTestOnly = viewModel.getTestOnly();
                    }
                    // Slot 4 now follows testOnly; a missing value unboxes to false and leaves
                    // mboundView14 unchecked.
                    updateLiveDataRegistration(4, viewModelTestOnly);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.testOnly.getValue())
                    viewModelTestOnlyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTestOnly != null ? viewModelTestOnly.getValue() : null);
            }

            if ((dirtyFlags & 0x320L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSandboxSelected = null;
                    if (viewModel != null) {
                        // read viewModel.sandboxSelected
                        viewModelSandboxSelected = viewModel.getSandboxSelected();
                    }
                    // Slot 5 now follows sandboxSelected, which drives the checked state of
                    // mboundView13.
                    updateLiveDataRegistration(5, viewModelSandboxSelected);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sandboxSelected.getValue())
                    viewModelSandboxSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSandboxSelected != null ? viewModelSandboxSelected.getValue() : null);
            }

            if ((dirtyFlags & 0x340L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWxInstalled = null;
                    if (viewModel != null) {
                        // read viewModel.wxInstalled
                        viewModelWxInstalled = viewModel.getWxInstalled();
                    }
                    // Slot 6 now follows wxInstalled; false or missing gives 8 (GONE) for
                    // bottomDivider and mboundView10 to 12, hiding the view that carries
                    // mCallback2.
                    updateLiveDataRegistration(6, viewModelWxInstalled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.wxInstalled.getValue())
                    boolean viewModelWxInstalledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWxInstalled != null ? viewModelWxInstalled.getValue() : null);
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelWxInstalledGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.wxInstalled.getValue()) ? View.VISIBLE : View.GONE
                    viewModelWxInstalledViewVISIBLEViewGONE = ((viewModelWxInstalledGetValue) ? (0) : (8));
            }

            if ((dirtyFlags & 0x380L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPayOptionEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.payOptionEnabled
                        viewModelPayOptionEnabled = viewModel.getPayOptionEnabled();
                    }
                    // Slot 7 now follows payOptionEnabled, which shows or hides both side
                    // dividers, mboundView4, 6 and 7, and titleText together.
                    updateLiveDataRegistration(7, viewModelPayOptionEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.payOptionEnabled.getValue())
                    boolean viewModelPayOptionEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPayOptionEnabled != null ? viewModelPayOptionEnabled.getValue() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelPayOptionEnabledGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.payOptionEnabled.getValue()) ? View.VISIBLE : View.GONE
                    viewModelPayOptionEnabledViewVISIBLEViewGONE = ((viewModelPayOptionEnabledGetValue) ? (0) : (8));
            }
        }
        // rightDivider carries mCallback1, so its click target is hidden together with the rest of
        // this group when payOptionEnabled is false.
        if ((dirtyFlags & 0x380L) != 0) {
                this.leftDivider.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
                this.rightDivider.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
                this.mboundView4.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
                this.mboundView6.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
                this.mboundView7.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
                this.titleText.setVisibility(viewModelPayOptionEnabledViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind. Replacing the view model sets only 0x100
        // and does not reattach them, but the callbacks read mViewModel when invoked, so they use
        // the current model.
        if ((dirtyFlags & 0x200L) != 0) {

            this.rightDivider.setOnClickListener(mCallback1);
            this.bottomDivider.setOnClickListener(mCallback2);
            // No plain change listener is passed; the inverse listener fires on each check change
            // and writes the state back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener)null, sandboxCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView14, (android.widget.CompoundButton.OnCheckedChangeListener)null, testOnlyCheckListener);
            this.mboundView15.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.bottomDivider.setVisibility(viewModelWxInstalledViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelWxInstalledViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(viewModelWxInstalledViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelWxInstalledViewVISIBLEViewGONE);
        }
        // Both checkmark drawables are computed in the checkedType block and are refreshed
        // together.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView12, mboundView12CheckDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, mboundView7CheckDrawable);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The adapter's setChecked does nothing when the box already has that state, which
            // keeps the inverse listener's write-back from looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelSandboxSelectedGetValue);
        }
        // Sandbox availability shows or hides both checkboxes, mboundView13 and mboundView14.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView13.setVisibility(viewModelSandboxAvailableViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelSandboxAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewModelTestOnlyGetValue);
        }
        // mboundView2 shows the prefixed dialogMessage, and priceText below shows resultMessage.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDialogMessageText);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelResultMessageGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing when it is null. Cases 1 and 2
        // pass the clicked view with pay type 0 or 1, case 3 calls submitOrder, and any other id
        // is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel
                fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPayType(callbackArg_0,0);
                }
                break;
            }
            case 2: {
                // viewModel
                fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPayType(callbackArg_0,1);
                }
                break;
            }
            case 3: {
                // viewModel
                fan.zhq.location.ui.vip.PayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitOrder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sandboxAvailable
        flag 1 (0x2L): viewModel.checkedType
        flag 2 (0x4L): viewModel.resultMessage
        flag 3 (0x8L): viewModel.dialogMessage
        flag 4 (0x10L): viewModel.testOnly
        flag 5 (0x20L): viewModel.sandboxSelected
        flag 6 (0x40L): viewModel.wxInstalled
        flag 7 (0x80L): viewModel.payOptionEnabled
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): full rebind
    flag mapping end*/
}
