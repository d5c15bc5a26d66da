/*
 * Binds the address search screen's views to a SelectAddressViewModel through three observed
 * LiveData values: the address, the search keyword and the list of Tip suggestions. A change in
 * any of them, a new view model or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Text typed into the search box flows back into the keyword LiveData through
 * searchTextWatcher, and a tap on the clear button reaches the view model's clear through
 * _internalCallbackOnClick.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.amap.api.services.help.Tip;
import com.braberel.location.R;

import fan.zhq.location.binding.callback.ClickListener;
import fan.zhq.location.ui.remind.SelectAddressViewModel;

import java.util.List;

/**
 * Binding for the address search screen. It implements ClickCallback so the clear button's
 * ClickListener (source id 1) calls back into _internalCallbackOnClick.
 */
public class SelectAddressActivityBindingImpl extends SelectAddressActivityBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression, so mapBindings stores them at indexes
        // 8 to 10. That places them after the eight expression-bound views at indexes 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.tvOk, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The divider, the clear button and emptyText always share one visibility, which depends on
     * whether the keyword is non-empty.
     */
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView clearButton;
    /**
     * Created once in the constructor and attached only on a full rebind (bit 0x10), so replacing
     * the view model keeps the same listener.
     */
    @Nullable
    private final android.view.View.OnClickListener clearClickListener;

    /**
     * The count 11 sizes the bindings array to cover indexes 0 to 10, which the private
     * constructor reads.
     */
    public SelectAddressActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private SelectAddressActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes: 0 for the address, 1 for
        // the keyword and 2 for the tips. These match the ids given to updateLiveDataRegistration
        // and handled by onFieldChange.
        super(bindingComponent, root, 3,
                (androidx.appcompat.widget.AppCompatEditText) bindings[1],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.ListView) bindings[7],
                (com.amap.api.maps.MapView) bindings[9],
                (fan.zhq.location.widget.TitleBar) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (com.github.widget.textview.RoundTextView) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Each tag held the marker mapBindings used to find the view, and it is cleared once the
        // view is stored.
        searchInput.setTag(null);
        listLayout.setTag(null);
        addressList.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        divider = (android.view.View) bindings[3];
        divider.setTag(null);
        clearButton = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        clearButton.setTag(null);
        headerText.setTag(null);
        emptyText.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return this same
        // instance.
        setRootTag(root);
        // listeners
        clearClickListener = new ClickListener(this, 1);
        // Sets bit 0x10 so that the first executeBindings fills every view and attaches both the
        // watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because bit 0x10 falls inside every mask
            // executeBindings tests (0x19, 0x1a, 0x1c and 0x10 itself). Any other pending bits
            // would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a LiveData change that has not been
        // bound yet.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the id of the viewModel variable. Any other id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.remind.SelectAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.remind.SelectAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c. The next pass therefore re-reads all
            // three LiveData from the new view model and moves the observers onto them, while the
            // listener block under 0x10 is not rerun.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onSecondaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onTipsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.services.help.Tip>>) object, fieldId);
        }
        return false;
    }

    private boolean onInputChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the address dirty and returns true, which asks for a rebind;
            // any other field id is ignored. The keyword and tips handlers below follow the same
            // rule.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTipsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.amap.api.services.help.Tip>> viewModelTips, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectAddressViewModel viewModel = mViewModel;
        String viewModelAddressGetValue = null;
        boolean viewModelAddressNotNull = false;
        String viewModelKeywordGetValue = null;
        boolean viewModelKeywordNotNull = false;
        List<Tip> viewModelTipsGetValue = null;
        int viewModelTipsVisibility = 0;

        // 0x1f covers the three LiveData bits, the view model bit and the rebind-all bit. Bits
        // from 0x20 up are set only on the local copy below, to record which branch each value
        // took.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means address, view model or rebind-all. For example, a keyword change alone
            // (0x2) skips this block and leaves the address views untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getAddressLiveData();
                }
                // Moves observer slot 0 onto the current address LiveData; with a null view model
                // the slot is given null.
                updateLiveDataRegistration(0, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
                viewModelAddressNotNull = viewModelAddressGetValue != null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelAddressNotNull) {
                        // Bit 0x1000 marks the address as non-null and enables the length check
                        // further down, while 0x800 marks it as null.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> viewModelKeyword = null;
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(1, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
                viewModelKeywordNotNull = viewModelKeywordGetValue != null;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelKeywordNotNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // A null tips list gives isEmpty false and so VISIBLE, and an empty list gives GONE. A
            // list holding one Tip is VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<List<Tip>> viewModelTips = null;
                if (viewModel != null) {
                    viewModelTips = viewModel.getTipsLiveData();
                }
                updateLiveDataRegistration(2, viewModelTips);
                if (viewModelTips != null) {
                    viewModelTipsGetValue = viewModelTips.getValue();
                }
                boolean viewModelTipsGetValueIsEmpty = false;
                if (viewModelTipsGetValue != null) {
                    viewModelTipsGetValueIsEmpty = viewModelTipsGetValue.isEmpty();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelTipsGetValueIsEmpty ? 0x100L : 0x80L;
                }
                viewModelTipsVisibility = viewModelTipsGetValueIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // This is true only when the address is non-null and has at least one character: "" gives
        // false and "A" gives true. The next statement applies the same rule to the keyword.
        boolean viewModelAddressNotEmpty = (dirtyFlags & 0x1000L) != 0
                && (viewModelAddressGetValue != null ? viewModelAddressGetValue.length() : 0) > 0;
        boolean viewModelKeywordNotEmpty = (dirtyFlags & 0x400L) != 0
                && (viewModelKeywordGetValue != null ? viewModelKeywordGetValue.length() : 0) > 0;

        int viewModelKeywordVisibility = 0;
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null keyword forces false, so the divider, clear button and emptyText become GONE.
            // A keyword of "x" makes them VISIBLE.
            if (!viewModelKeywordNotNull) {
                viewModelKeywordNotEmpty = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= viewModelKeywordNotEmpty ? 0x4000L : 0x2000L;
            }
            viewModelKeywordVisibility = viewModelKeywordNotEmpty ? View.VISIBLE : View.GONE;
        }
        int viewModelAddressVisibility = 0;
        // listLayout follows the address: it is GONE for a null or empty address and VISIBLE
        // otherwise.
        if ((dirtyFlags & 0x19L) != 0) {
            if (!viewModelAddressNotNull) {
                viewModelAddressNotEmpty = false;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= viewModelAddressNotEmpty ? 0x40L : 0x20L;
            }
            viewModelAddressVisibility = viewModelAddressNotEmpty ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // searchInput shows the keyword, so a keyword set in the view model appears in the
            // box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeywordGetValue);
            this.divider.setVisibility(viewModelKeywordVisibility);
            this.clearButton.setVisibility(viewModelKeywordVisibility);
            this.emptyText.setVisibility(viewModelKeywordVisibility);
        }
        // Only a full rebind reaches this block, so the text watcher and click listener are
        // attached once rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            // The three null hooks leave only searchTextWatcher, which copies each text change
            // into the keyword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextWatcher);
            this.clearButton.setOnClickListener(clearClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.listLayout.setVisibility(viewModelAddressVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // updateTipsAdapter receives the list even when it is null.
            fan.zhq.location.ui.remind.SelectAddressActivity.updateTipsAdapter(this.addressList, viewModelTipsGetValue);
            this.addressList.setVisibility(viewModelTipsVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one listener, with id 1, is wired. Without a view
        // model the tap does nothing.
        fan.zhq.location.ui.remind.SelectAddressViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.clear();
        }
    }

    // Writes the edited search text back into viewModel.keyword
    private androidx.databinding.InverseBindingListener searchTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is written only when both the view model and its keyword LiveData exist.
            // Setting the keyword triggers slot 1, marks bit 0x2 and rebinds searchInput with that
            // same text.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
            fan.zhq.location.ui.remind.SelectAddressViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelKeywordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {
                    viewModelKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x1 address, 0x2 keyword, 0x4 tips, 0x8 view model, 0x10 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
