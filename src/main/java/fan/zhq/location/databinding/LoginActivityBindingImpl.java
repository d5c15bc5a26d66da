/*
 * Keeps the login screen's views and a login view model in step in both directions. Five LiveData
 * values of the view model are observed under local field ids 0 to 4: loading, agreement, phone,
 * password and app name. Each change ORs one bit into mDirtyFlags, and executeBindings later
 * rereads only the matching values and pushes them into the views. Edits in the phone and password
 * fields and checkbox taps flow back the other way through three inverse listeners that write into
 * the same LiveData. Four small listener classes forward clicks to view-model methods and are
 * pointed at the new model whenever setViewModel replaces it.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.braberel.location.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 10 and 11 of the
        // bindings array, after the tagged views at slots 0 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTop, 10);
        sViewsWithIds.put(R.id.layoutInput, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * registerText, agreementText and privacyText are held only so executeBindings can attach
     * their click listeners.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView registerText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView agreementText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView privacyText;
    // listeners
    private LoginClickListener loginClickListener;
    /**
     * These listener objects start null and are created on the first pass with a non-null view
     * model. After that they are reused, and setValue only swaps the model they call.
     */
    private AgreementClickListener agreementClickListener;
    private RegisterClickListener registerClickListener;
    private PrivacyClickListener privacyClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the listener installed in the 0x40 pass of executeBindings fires, and copies
        // the checked state into viewModel.agreement. Nothing is written while the view model or
        // its agreement LiveData is null, so a tap before setViewModel is not recorded.
        @Override
        public void onChange() {
            // Inverse of viewModel.agreement.getValue()
            //         is viewModel.agreement.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = agreementCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null, then viewModel.agreement != null
            boolean viewModelCheckedJavaLangObjectNull = false;
            // viewModel.agreement
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelChecked = null;
            // viewModel
            fan.zhq.location.ui.login.LoginViewModel viewModel = mViewModel;


            viewModelCheckedJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCheckedJavaLangObjectNull) {


                viewModelChecked = viewModel.getAgreement();

                viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull) {




                    // The write reaches this binding's own observer on field 1, which marks
                    // BINDING_1_MASK dirty for the next pass.
                    viewModelChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed as the text watcher of passwordEdit; copies the current text into
     * viewModel.password on each edit. The write is skipped when the view model or the LiveData is
     * null.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel
            fan.zhq.location.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // The write marks BINDING_3_MASK dirty, so the next pass calls setText on
                    // passwordEdit with the text it already shows. TextViewBindingAdapter.setText
                    // returns early when the contents are unchanged, which keeps the edit from
                    // looping or moving the cursor.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as passwordTextListener, but reads phoneEdit and writes viewModel.phone, whose observer
     * marks BINDING_2_MASK.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // viewModel
            fan.zhq.location.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // state field ids
    // 0x1
    private static final long BINDING_0_MASK = 1l;
    // 0x2
    private static final long BINDING_1_MASK = 1l << 1;
    // 0x4
    private static final long BINDING_2_MASK = 1l << 2;
    // 0x8
    private static final long BINDING_3_MASK = 1l << 3;
    // 0x10
    private static final long BINDING_4_MASK = 1l << 4;
    /**
     * Pending-update bits: 0x1 loading, 0x2 agreement, 0x4 phone, 0x8 password, 0x10 app name,
     * 0x20 view model replaced, 0x40 full refresh. The field starts with every bit set, and the
     * constructor's invalidateAll narrows it to 0x40. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // methods
    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-slot array: tagged views go to their tag index,
        // and the views in sViewsWithIds go to 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData fields, matching the ids 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration. Each cast takes a view from a fixed slot,
        // so moving a view in the layout means changing its index here.
        super(bindingComponent, root, 5
            , (com.github.widget.textview.RoundButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Removes the binding tags that mapBindings used to find each view.
        this.loginButton.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.actionContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.registerText.setTag(null);
        this.agreementText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.agreementText.setTag(null);
        this.privacyText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.privacyText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil finds it again from
        // that view.
        setRootTag(root);
        // Schedules the first full pass, which also installs the three inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every mask tested in
                // executeBindings includes 0x40.
                mDirtyFlags = 0x40l;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration for that LiveData. Each case
        // casts the object back and sets the matching dirty bit. Returning true asks the base
        // class for a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAppName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // LiveData observers report changes with BR._all, since a LiveData has no separate
        // properties; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_0_MASK;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_1_MASK;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_3_MASK;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_2_MASK;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAppName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_4_MASK;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id setViewModel passes to notifyPropertyChanged. Any other id is rejected with
        // false and the value is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks 0x20 so the next pass rereads all five LiveData from it and rebinds
     * the four click listeners, then notifies viewModel observers. A null model is accepted: that
     * pass unregisters the LiveData fields, removes the click listeners and gives the views false,
     * GONE or null text.
     */
    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock. A change that arrives while the views
        // are being updated then sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when their section is skipped. Each view update below tests
        // the same mask as the section that fills its value, so a default is never written by a
        // skipped section.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreement = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAppName = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewVISIBLEViewGONE = 0;
        LoginClickListener loginClickListenerValue = null;
        java.lang.String viewModelAppNameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementGetValue = false;
        fan.zhq.location.ui.login.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        PrivacyClickListener privacyClickListenerValue = null;
        RegisterClickListener registerClickListenerValue = null;
        AgreementClickListener agreementClickListenerValue = null;

        // 0x7f covers every bit that needs a LiveData read.
        if ((dirtyFlags & 0x7fl) != 0) {


            // Example: after loading changes, dirtyFlags is 0x1. 0x1 & 0x61 is nonzero, so this
            // block runs, while 0x62, 0x68, 0x64 and 0x70 give zero, so the other four LiveData
            // are neither reread nor re-registered.
            if ((dirtyFlags & 0x61l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading()
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves the observer for field 0 to whatever LiveData the current model
                    // returns and drops the old one; with a null model or LiveData the field is
                    // only unregistered.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                // 0x80 and 0x100 record, on the local copy only, which visibility branch was
                // taken; mDirtyFlags never holds them.
                if((dirtyFlags & 0x61l) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x100l;
                    }
                    else {
                            dirtyFlags |= 0x80l;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading().getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null model or LiveData the checkbox value stays false, and a null value also
            // unboxes to false.
            if ((dirtyFlags & 0x62l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreement()
                        viewModelAgreement = viewModel.getAgreement();
                    }
                    updateLiveDataRegistration(1, viewModelAgreement);


                    if (viewModelAgreement != null) {
                        // read viewModel.agreement().getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreement.getValue());
                    }
            }
            // The password and phone blocks each reread on their own bit (0x8 or 0x4), on 0x20 or
            // on 0x40, and leave null when the model or LiveData is null.
            if ((dirtyFlags & 0x68l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password().getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x64l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone()
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(2, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone().getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // App name drives titleText; it rereads on 0x10, 0x20 or 0x40.
            if ((dirtyFlags & 0x70l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appName()
                        viewModelAppName = viewModel.getAppName();
                    }
                    updateLiveDataRegistration(4, viewModelAppName);


                    if (viewModelAppName != null) {
                        // read viewModel.appName().getValue()
                        viewModelAppNameGetValue = viewModelAppName.getValue();
                    }
            }
        }
        // Click listeners depend only on which model is set, so they are refreshed on 0x20 or 0x40
        // and never on a LiveData change. With a null model all four values stay null, and the
        // setOnClickListener calls below remove any earlier listeners.
        if ((dirtyFlags & 0x60l) != 0) {

                if (viewModel != null) {
                    // read (viewModel::onLoginClick)
                    loginClickListenerValue = (((loginClickListener == null) ? (loginClickListener = new LoginClickListener()) : loginClickListener).setValue(viewModel));
                    // read (viewModel::onAgreementClick)
                    agreementClickListenerValue = (((agreementClickListener == null) ? (agreementClickListener = new AgreementClickListener()) : agreementClickListener).setValue(viewModel));
                    // read (viewModel::openSettings)
                    registerClickListenerValue = (((registerClickListener == null) ? (registerClickListener = new RegisterClickListener()) : registerClickListener).setValue(viewModel));
                    // read (viewModel::onPrivacyClick)
                    privacyClickListenerValue = (((privacyClickListener == null) ? (privacyClickListener = new PrivacyClickListener()) : privacyClickListener).setValue(viewModel));
                }
        }
        // setChecked leaves the box alone when it already has that state, so echoing a tap back
        // through viewModel.agreement does not fire checkedListener again.
        if ((dirtyFlags & 0x62l) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelAgreementGetValue);
        }
        if ((dirtyFlags & 0x60l) != 0) {

            this.loginButton.setOnClickListener(loginClickListenerValue);
            this.registerText.setOnClickListener(registerClickListenerValue);
            this.agreementText.setOnClickListener(agreementClickListenerValue);
            this.privacyText.setOnClickListener(privacyClickListenerValue);
        }
        // Only a full refresh installs these listeners. They read mViewModel when they fire, so a
        // later setViewModel needs no reinstall.
        if ((dirtyFlags & 0x40l) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, checkedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneTextListener);
        }
        if ((dirtyFlags & 0x68l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x64l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGetValue);
        }
        // Shows actionContainer only while loading is true; a null model, LiveData or value leaves
        // it GONE.
        if ((dirtyFlags & 0x61l) != 0) {

            this.actionContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueViewVISIBLEViewGONE);
        }
        // A null model or app name leaves titleText with null text.
        if ((dirtyFlags & 0x70l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAppNameGetValue);
        }
    }
    // callback impls
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model whose onLoginClick each tap calls. setValue returns null for a null
         * model, so a listener is only installed while it has a model to call.
         */
        private fan.zhq.location.ui.login.LoginViewModel value;
        public LoginClickListener setValue(fan.zhq.location.ui.login.LoginViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps on agreementText to the model's onAgreementClick.
     */
    public static class AgreementClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.login.LoginViewModel value;
        public AgreementClickListener setValue(fan.zhq.location.ui.login.LoginViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreementClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps on registerText to the model's openSettings.
     */
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.login.LoginViewModel value;
        public RegisterClickListener setValue(fan.zhq.location.ui.login.LoginViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSettings(arg0); 
        }
    }
    /**
     * Same pattern, forwarding taps on privacyText to the model's onPrivacyClick.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.login.LoginViewModel value;
        public PrivacyClickListener setValue(fan.zhq.location.ui.login.LoginViewModel value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyClick(arg0); 
        }
    }
}
