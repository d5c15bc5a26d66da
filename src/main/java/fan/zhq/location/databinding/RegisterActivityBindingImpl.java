/*
 * Binds the registration screen's views to a RegisterViewModel in both directions. Seven LiveData
 * fields of the view model are observed in slots 0-6, and a change sets that slot's bit in
 * mDirtyFlags through onFieldChange. executeBindings later takes a snapshot of the bits, re-reads
 * only the affected fields and pushes text, checked state, visibility and click handlers into the
 * views. Going the other way, four inverse listeners are installed on the first full rebind; they
 * copy the check box state and the text of three inputs back into the matching MutableLiveData.
 * Four small forwarder classes route clicks to the view model's handlers.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.widget.textview.RoundButton;
import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.register.RegisterViewModel;
import fan.zhq.location.widget.TitleBar;

/**
 * Ten views reach the base class through the constructor and are used here as this.registerButton
 * and so on; the remaining bound views are held in the private fields below.
 */
public class RegisterActivityBindingImpl extends RegisterActivityBinding  {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots in the bindings
        // array: titleBar to 12, ivTop to 13 and layoutInput to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.ivTop, 13);
        sViewsWithIds.put(R.id.layoutInput, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shown when useVerifyCode is false and hidden when it is true, always the opposite of
     * primaryLayout.
     */
    @NonNull
    private final AppCompatTextView primaryTextView;
    @NonNull
    private final RelativeLayout primaryLayout;
    /**
     * Clicks here go to the view model's onUserAgreementClick; tertiaryTextView below forwards its
     * clicks to onPrivacyClick.
     */
    @NonNull
    private final AppCompatTextView secondaryTextView;
    @NonNull
    private final AppCompatTextView tertiaryTextView;
    // listeners
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the check box state back into viewModel.agreement
            boolean callbackArg_0 = agreementCheckBox.isChecked();
            // Read at event time, so the listener follows whatever view model is bound now; with
            // no view model, or a null agreement, the change is dropped and nothing is queued.
            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelAgreementJavaLangObjectNull = false;
            MutableLiveData<Boolean> viewModelAgreement = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAgreement = viewModel.getAgreement();

                viewModelAgreementJavaLangObjectNull = (viewModelAgreement) != (null);
                if (viewModelAgreementJavaLangObjectNull) {
                    viewModelAgreement.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the entered text back into viewModel.smsCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(smsCodeInput);
            RegisterViewModel viewModel = mViewModel;
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelSmsCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSmsCode = viewModel.getSmsCode();

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {
                    // setValue updates the LiveData at once; when this binding observes it, the
                    // change returns through onFieldChange as dirty bit 0x8 and is set back into
                    // smsCodeInput with the same text.
                    viewModelSmsCode.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edittextandroidTextAttrChanged2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the entered text back into viewModel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            boolean viewModelPasswordJavaLangObjectNull = false;
            // Same null handling as the other listeners: an edit made while no view model is bound
            // is not kept anywhere.
            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener edittextandroidTextAttrChanged3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the entered text back into viewModel.phone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelPhone = null;
            boolean viewModelPhoneJavaLangObjectNull = false;
            // Unlike the other listeners, viewModel is read last here, but it still comes from
            // mViewModel at the moment of the change.
            RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    // View Listeners
    private SendCodeClickForwarder sendCodeClickListener;
    /**
     * These four forwarders are created lazily in executeBindings and reused on later rebinds;
     * only the view model they point at is replaced.
     */
    private UserAgreementClickForwarder userAgreementClickListener;
    private RegisterClickForwarder registerClickListener;
    private PrivacyClickForwarder privacyClickListener;

    // Dirty flags: bits 0-6 track the view model's live data fields (useVerifyCode, agreed, agreement,
    // smsCode, phone, sendCodeText, password), 0x80 the view model itself, 0x100 a full rebind
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 15-slot array, indices 0-14, from the
     * layout's view tags and sViewsWithIds.
     */
    public RegisterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots; it must match cases 0-6 in onFieldChange and
        // the slots given to updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (RoundButton) bindings[11]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (AppCompatImageView) bindings[13]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[14]
            , (TitleBar) bindings[12]
            , (RoundTextView) bindings[5]
            );
        // Each tag served only to locate its view during mapBindings, so every mapped view has its
        // tag reset to null.
        this.registerButton.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.smsCodeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.agreementLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryTextView = (AppCompatTextView) bindings[10];
        this.primaryTextView.setTag(null);
        this.primaryLayout = (RelativeLayout) bindings[3];
        this.primaryLayout.setTag(null);
        this.secondaryTextView = (AppCompatTextView) bindings[8];
        this.secondaryTextView.setTag(null);
        this.tertiaryTextView = (AppCompatTextView) bindings[9];
        this.tertiaryTextView.setTag(null);
        this.sendCodeButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings sets every view and installs the
        // inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: every mask tested in executeBindings includes 0x100,
                // so a full rebind runs every section whatever other bits were set.
                mDirtyFlags = 0x100L;
        }
        // This only schedules executeBindings; the views change when the pending bindings run, not
        // during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a single field bit from one LiveData
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false, telling a caller that sets variables by id
        // that this layout has no such variable.
        boolean variableSet = true;
        // BR.viewModel is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // The field is written outside the lock. Dirty bit 0x80 is in every mask, so the next pass
        // re-reads all seven LiveData fields of the new view model and re-points the click
        // forwarders.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding's viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each case sets dirty
        // bit 1 << slot; slot 4 (phone), for example, sets 0x10. The boolean reports whether a
        // rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUseVerifyCode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreed((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAgreement((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSmsCode((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendCodeText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUseVerifyCode(MutableLiveData<Boolean> ViewModelUseVerifyCode, int fieldId) {
        // A LiveData change arrives with fieldId BR._all, the only id acted on; any other id
        // leaves the flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreed(MutableLiveData<Boolean> ViewModelAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreement(MutableLiveData<Boolean> ViewModelAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(MutableLiveData<String> ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(MutableLiveData<String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being updated sets a fresh bit and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelPassword = null;
        LiveData<Boolean> viewModelUseVerifyCode = null;
        LiveData<Boolean> viewModelAgreed = null;
        LiveData<Boolean> viewModelAgreement = null;
        LiveData<String> viewModelSmsCode = null;
        LiveData<String> viewModelPhone = null;
        LiveData<String> viewModelSendCodeText = null;
        View.OnClickListener viewModelOnPrivacyClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnRegisterClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnUserAgreementClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnSendCodeClickAndroidViewViewOnClickListener = null;
        int agreementLayoutVisibility = 0;
        int primaryTextViewVisibility = 0;
        int primaryLayoutVisibility = 0;
        boolean vmUseVerifyCode = false;
        boolean vmAgreed = false;
        boolean viewModelAgreementGet = false;
        String viewModelSmsCodeValue = null;
        String viewModelPhoneValue = null;
        String viewModelSendCodeTextValue = null;
        String viewModelPasswordValue = null;
        RegisterViewModel viewModel = mViewModel;

        // 0x1ff covers every bit that drives a read. Each mask below is the field's own bit plus
        // 0x80 and 0x100; 0x188, for example, means smsCode changed, a new view model was set or a
        // full rebind was requested.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Click listeners depend only on the view model object, so they are rebuilt only on
            // 0x80 or 0x100. With a null view model all four locals stay null, and the views below
            // lose their click handlers.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    // read viewModel::onSendCodeClick
                    viewModelOnSendCodeClickAndroidViewViewOnClickListener = (((sendCodeClickListener == null) ? (sendCodeClickListener = new SendCodeClickForwarder()) : sendCodeClickListener).setValue(viewModel));
                    // read viewModel::onUserAgreementClick
                    viewModelOnUserAgreementClickAndroidViewViewOnClickListener = (((userAgreementClickListener == null) ? (userAgreementClickListener = new UserAgreementClickForwarder()) : userAgreementClickListener).setValue(viewModel));
                    // read viewModel::onRegisterClick
                    viewModelOnRegisterClickAndroidViewViewOnClickListener = (((registerClickListener == null) ? (registerClickListener = new RegisterClickForwarder()) : registerClickListener).setValue(viewModel));
                    // read viewModel::onPrivacyClick
                    viewModelOnPrivacyClickAndroidViewViewOnClickListener = (((privacyClickListener == null) ? (privacyClickListener = new PrivacyClickForwarder()) : privacyClickListener).setValue(viewModel));
            }

            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.useVerifyCode
                    if (viewModel != null) {
                        viewModelUseVerifyCode = viewModel.getUseVerifyCode();
                    }
                    // Observes this LiveData in slot 0 in place of whatever the slot held before,
                    // so after a view model swap only the new instance's changes reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelUseVerifyCode);
                    // safeUnbox turns a missing LiveData or a null value into false. With no value
                    // yet, primaryTextView is VISIBLE and primaryLayout is GONE.
                    vmUseVerifyCode = ViewDataBinding.safeUnbox(viewModelUseVerifyCode != null ? viewModelUseVerifyCode.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(vmUseVerifyCode) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // The two views swap: true gives primaryTextView GONE and primaryLayout
                    // VISIBLE, and false gives the reverse.
                    primaryTextViewVisibility = ((vmUseVerifyCode) ? (View.GONE) : (View.VISIBLE));
                    primaryLayoutVisibility = ((vmUseVerifyCode) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.agreed
                    if (viewModel != null) {
                        viewModelAgreed = viewModel.getAgreed();
                    }
                    updateLiveDataRegistration(1, viewModelAgreed);
                    vmAgreed = ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= vmAgreed ? 0x4000L : 0x2000L;
                }
                    // agreementLayout shows only when agreed holds true; null or false hides it
                    // with GONE, which also frees its space.
                    agreementLayoutVisibility = ((vmAgreed) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.agreement
                    if (viewModel != null) {
                        viewModelAgreement = viewModel.getAgreement();
                    }
                    updateLiveDataRegistration(2, viewModelAgreement);
                    // A null value unboxes to false, so the check box shows as unchecked.
                    viewModelAgreementGet = ViewDataBinding.safeUnbox(viewModelAgreement != null ? viewModelAgreement.getValue() : null);
            }

            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.smsCode
                    if (viewModel != null) {
                        viewModelSmsCode = viewModel.getSmsCode();
                    }
                    updateLiveDataRegistration(3, viewModelSmsCode);
                    // With no LiveData the value stays null, and null is what setText below
                    // receives.
                    if (viewModelSmsCode != null) {
                        viewModelSmsCodeValue = viewModelSmsCode.getValue();
                    }
            }

            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel.phone
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(4, viewModelPhone);
                    if (viewModelPhone != null) {
                        viewModelPhoneValue = viewModelPhone.getValue();
                    }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.sendCodeText
                    if (viewModel != null) {
                        viewModelSendCodeText = viewModel.getSendCodeText();
                    }
                    updateLiveDataRegistration(5, viewModelSendCodeText);
                    if (viewModelSendCodeText != null) {
                        viewModelSendCodeTextValue = viewModelSendCodeText.getValue();
                    }
            }

            // Slot 6 is last, matching bit 0x40, the highest field bit in mDirtyFlags.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.password
                    if (viewModel != null) {
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(6, viewModelPassword);
                    if (viewModelPassword != null) {
                        viewModelPasswordValue = viewModelPassword.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // This runs for a new view model or a full rebind, and wires onRegisterClick,
            // onUserAgreementClick, onPrivacyClick and onSendCodeClick.
            this.registerButton.setOnClickListener(viewModelOnRegisterClickAndroidViewViewOnClickListener);
            this.secondaryTextView.setOnClickListener(viewModelOnUserAgreementClickAndroidViewViewOnClickListener);
            this.tertiaryTextView.setOnClickListener(viewModelOnPrivacyClickAndroidViewViewOnClickListener);
            this.sendCodeButton.setOnClickListener(viewModelOnSendCodeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, viewModelAgreementGet);
        }
        // Installed only on a full rebind. The listeners read mViewModel at event time instead of
        // capturing it, so a later view model swap needs no reinstall.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextandroidTextAttrChanged2);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextandroidTextAttrChanged3);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The texts and the check box are set on every pass whose mask matches, whether the
            // change came from the view model or from the user's own typing echoed back.
            TextViewBindingAdapter.setText(this.smsCodeInput, viewModelSmsCodeValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Uses the visibility computed above, VISIBLE or GONE.
            this.agreementLayout.setVisibility(agreementLayoutVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.primaryTextView.setVisibility(primaryTextViewVisibility);
            this.primaryLayout.setVisibility(primaryLayoutVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The sendCodeButton label follows sendCodeText, so the view model changes the button
            // text only through that LiveData.
            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeTextValue);
        }
    }
    // Listener Stub Implementations
    public static class SendCodeClickForwarder implements View.OnClickListener{
        private RegisterViewModel value;
        /**
         * Returns null for a null view model, so the view gets no listener; otherwise it returns
         * itself, letting one instance be reused across rebinds with only its target replaced.
         */
        public SendCodeClickForwarder setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // When executeBindings attached this forwarder, value is non-null, because setValue is
            // only called there with a non-null view model and returns null otherwise.
            this.value.onSendCodeClick(arg0);
        }
    }
    /**
     * Same pattern as SendCodeClickForwarder, aimed at onUserAgreementClick.
     */
    public static class UserAgreementClickForwarder implements View.OnClickListener{
        private RegisterViewModel value;
        public UserAgreementClickForwarder setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onUserAgreementClick(arg0);
        }
    }
    /**
     * Same pattern, aimed at onRegisterClick on registerButton.
     */
    public static class RegisterClickForwarder implements View.OnClickListener{
        private RegisterViewModel value;
        public RegisterClickForwarder setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRegisterClick(arg0);
        }
    }
    /**
     * Same pattern, aimed at onPrivacyClick on tertiaryTextView.
     */
    public static class PrivacyClickForwarder implements View.OnClickListener{
        private RegisterViewModel value;
        public PrivacyClickForwarder setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPrivacyClick(arg0);
        }
    }
}
