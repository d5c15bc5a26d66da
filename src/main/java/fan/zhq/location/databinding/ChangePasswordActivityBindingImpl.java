/*
 * Keeps the three password fields of the change-password screen in two-way sync with the view
 * model's LiveData strings, and wires the submit button to the model's submit method. Changes
 * arrive as bits in mDirtyFlags: setViewModel, LiveData callbacks through onFieldChange and
 * invalidateAll each set a bit and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views they cover. Text the user types flows back the
 * other way through the three InverseBindingListener fields, which the first full binding pass
 * attaches as text watchers.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.braberel.location.R;

public class ChangePasswordActivityBindingImpl extends ChangePasswordActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have no binding expression to slots 5 and 6 of the
        // bindings array that the constructor builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.layoutInput, 6);
    }
    // views
    @NonNull
    private final com.github.widget.textview.RoundButton mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    /**
     * Runs when oldPassword's text changes and copies the current text into viewModel.oldPassword;
     * the edit is dropped silently when either the model or that LiveData is null. Setting the
     * LiveData marks bit 0x2 through onFieldChange, and on the rebind the library's setText finds
     * identical text and returns, so the echo does not loop.
     */
    private InverseBindingListener oldPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.getValue()
            //         is viewModel.oldPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPassword);
            // viewModel.oldPassword != null
            boolean viewModelOldPasswordJavaLangObjectNull = false;
            // viewModel
            fan.zhq.location.ui.center.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.oldPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
            // viewModel != null
            viewModelOldPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelOldPasswordJavaLangObjectNull) {


                viewModelOldPassword = viewModel.getOldPassword();

                // viewModel.oldPassword != null
                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    viewModelOldPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the old-password listener, here for newPassword, whose LiveData change
     * marks bit 0x4.
     */
    private InverseBindingListener newPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.getValue()
            //         is viewModel.newPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPassword);
            // viewModel
            fan.zhq.location.ui.center.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for confirmPassword; its LiveData change marks bit 0x1.
     */
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.getValue()
            //         is viewModel.confirmPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // viewModel
            fan.zhq.location.ui.center.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };



    public ChangePasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates seven slots: indices 0 to 4 hold views found by their binding tags, and 5 and
        // 6 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangePasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots, matching local field ids 0 to 2 in
        // onFieldChange; the argument order puts bindings[3] into confirmPassword, [2] into
        // newPassword and [1] into oldPassword.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (fan.zhq.location.widget.TitleBar) bindings[5]
            );
        // Clears the binding tags that mapBindings read, leaving these views' tags empty.
        this.confirmPassword.setTag(null);
        this.newPassword.setTag(null);
        this.oldPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.github.widget.textview.RoundButton) bindings[4];
        this.mboundView4.setTag(null);
        // Attaches this binding to the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones field initializer with only the full-refresh bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every mask tested in executeBindings includes it, so a
                // full pass rewrites all three texts, the click listener and the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has changes left that have not reached the views
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id accepted, the same id used in notifyPropertyChanged. Any
        // other id returns false so the caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.center.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.center.ChangePasswordViewModel ViewModel) {
        // The field is written before the flag so the pending pass reads the new model; bit 0x8
        // then refreshes every binding that reads viewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own viewModel property; this is separate from
        // requesting the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is confirmPassword, 1
        // is oldPassword and 2 is newPassword. Returning true lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOldPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ConfirmPassword, int fieldId) {
        // LiveData reports its changes with the BR._all field id, so only that id sets
        // confirmPassword's bit 0x1, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPassword(androidx.lifecycle.MutableLiveData<java.lang.String> OldPassword, int fieldId) {
        // Same rule, setting bit 0x2 for oldPassword.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> NewPassword, int fieldId) {
        // Same rule, setting bit 0x4 for newPassword.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String confirmPasswordViewModelConfirmPasswordGetValue = null;
        java.lang.String oldPasswordViewModelOldPasswordGetValue = null;
        fan.zhq.location.ui.center.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String newPasswordViewModelNewPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
        OnClickListenerImpl viewModelSubmitAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;

        // 0x1f covers all five stored bits, so the model reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is confirmPassword (0x1), viewModel (0x8) or full refresh (0x10). For example,
            // after setViewModel only 0x8 is set, 0x8 & 0x19 is non-zero, and the field is read
            // again.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                    // Moves observer slot 0 to the current LiveData, or releases it when that is
                    // null, so a replaced model no longer drives this view.
                    updateLiveDataRegistration(0, viewModelConfirmPassword);


                    if (viewModelConfirmPassword != null) {
                        // read viewModel.confirmPassword.getValue()
                        confirmPasswordViewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                    }
            }
            // 0x1a pairs oldPassword's bit 0x2 with the viewModel and full-refresh bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        viewModelOldPassword = viewModel.getOldPassword();
                    }
                    // Observer slot 1 is reported back as case 1 of onFieldChange.
                    updateLiveDataRegistration(1, viewModelOldPassword);


                    if (viewModelOldPassword != null) {
                        // read viewModel.oldPassword.getValue()
                        oldPasswordViewModelOldPasswordGetValue = viewModelOldPassword.getValue();
                    }
            }
            // 0x18 holds only the viewModel and full-refresh bits, because the click target
            // depends on nothing else.
            if ((dirtyFlags & 0x18L) != 0) {
                    // The listener object is created once and then reused; a null model leaves the
                    // local null, which clears the button's listener below.
                    if (viewModel != null) {
                        // read viewModel::submit
                        viewModelSubmitAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0x1c pairs newPassword's bit 0x4 with the viewModel and full-refresh bits; its
            // observer uses slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    updateLiveDataRegistration(2, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.getValue()
                        newPasswordViewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                    }
            }
        }
        // A null model or a null LiveData leaves the value null, which shows as empty text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, confirmPasswordViewModelConfirmPasswordGetValue);
        }
        // Text watchers are attached only on a full refresh (bit 0x10), the bit that invalidateAll
        // sets, so typing reaches the inverse listeners from the first pass onward.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPassword, newPasswordViewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPassword, oldPasswordViewModelOldPasswordGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Passing null removes any earlier listener when the model is null.
            this.mboundView4.setOnClickListener(viewModelSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.center.ChangePasswordViewModel value;
        /**
         * Returns null for a null model so the caller can hand the result straight to
         * setOnClickListener and clear clicks.
         */
        public OnClickListenerImpl setValue(fan.zhq.location.ui.center.ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's submit method.
            this.value.submit(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmPassword
        flag 1 (0x2L): viewModel.oldPassword
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
