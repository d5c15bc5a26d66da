/*
 * Keeps the user info screen in step with its UserInfoViewModel. Model changes arrive from two
 * sources: setViewModel, and the phone and nickname LiveData objects that executeBindings
 * registers in slots 0 and 1. Each source ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits and refreshes only the views whose mask they hit. Bit 0x1 is
 * phone, 0x2 is nickname, 0x4 is a new model and 0x8 is invalidateAll. Four small listener classes
 * forward button clicks to model methods.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

public class UserInfoActivityBindingImpl extends UserInfoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id are located by id and stored at slots 7 to 9 of the bindings array;
        // none of the three takes a bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.tvNicknameTitle, 8);
        sViewsWithIds.put(R.id.tvPhoneTitle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView6;
    // listeners
    private DeleteAccountClickListener mViewModelShowDeleteAccountDialogAndroidViewView;
    private OpenLoginPageClickListener mViewModelOpenLoginPageAndroidViewView;
    private LogoutClickListener mViewModelLogoutAndroidViewView;
    private ExitClickListener mViewModelShowExitDialogAndroidViewView;

    public UserInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the phone LiveData and slot 1 for
        // the nickname LiveData, matching onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (fan.zhq.location.widget.TitleBar) bindings[7]
            , (com.github.widget.textview.RoundTextView) bindings[3]
            , (com.github.widget.textview.RoundTextView) bindings[4]
            , (com.github.widget.textview.RoundTextView) bindings[5]
            , (com.github.widget.textview.RoundTextView) bindings[8]
            , (com.github.widget.textview.RoundTextView) bindings[9]
            );
        // The binding tags are not needed once the views are captured, so they are reset to null.
        this.switchAccountButton.setTag(null);
        this.deleteAccountButton.setTag(null);
        this.exitButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (com.github.widget.textview.RoundTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show nothing from the model until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone hits every mask in executeBindings (0xf, 0xd,
                // 0xe, 0xc), so all texts, registrations and listeners are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the id of viewModel, the same id passed to notifyPropertyChanged. Any other id
        // returns false, so the caller knows this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.center.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.center.UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 hits the 0xd, 0xe and 0xc masks, so both texts, both LiveData registrations and
            // all four listeners are redone. No check is made for the same model being set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is phone and 1 is
        // nickname. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Only the whole-object field id marks the binding dirty. The boolean tells the caller
        // whether a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Sets only bit 0x1, so the next pass touches just the phone text: 0x1 & 0xd is
                // nonzero, while 0x1 & 0xe and 0x1 & 0xc are zero.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Example: flags 0x2 give 0x2 & 0xd = 0 and 0x2 & 0xe = 2, so only the nickname
                // text is reset and the listeners are left alone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelNickname = null;
        // A local copy lets the whole pass see one model even if setViewModel runs meanwhile.
        fan.zhq.location.ui.center.UserInfoViewModel viewModel = this.viewModel;
        DeleteAccountClickListener androidViewViewModelShowDeleteAccountDialogAndroidViewView = null;
        OpenLoginPageClickListener androidViewViewModelOpenLoginPageAndroidViewView = null;
        LogoutClickListener androidViewViewModelLogoutAndroidViewView = null;
        ExitClickListener androidViewViewModelShowExitDialogAndroidViewView = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNicknameGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhoneGetValue = viewModel.getPhone();
                }
                // Runs even with a null model, so slot 0 is re-registered with null and the phone
                // text below is set to null.
                updateLiveDataRegistration(0, viewModelPhoneGetValue);
                if (viewModelPhoneGetValue != null) {
                    viewModelPhone = viewModelPhoneGetValue.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNicknameGetValue = viewModel.getNickname();
                }
                // Same pattern for slot 1: a null model leaves the nickname null, and mboundView1
                // is cleared.
                updateLiveDataRegistration(1, viewModelNicknameGetValue);
                if (viewModelNicknameGetValue != null) {
                    viewModelNickname = viewModelNicknameGetValue.getValue();
                }
            }
        }
        // The listeners depend only on the model object itself, so they are refreshed on 0x4 or
        // 0x8 but not on the LiveData bits 0x1 and 0x2.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model these locals stay null, and the four buttons below are given
                // null click listeners.
                if (viewModel != null) {
                    // read viewModel::showDeleteAccountDialog
                    androidViewViewModelShowDeleteAccountDialogAndroidViewView = (((mViewModelShowDeleteAccountDialogAndroidViewView == null) ? (mViewModelShowDeleteAccountDialogAndroidViewView = new DeleteAccountClickListener()) : mViewModelShowDeleteAccountDialogAndroidViewView).setValue(viewModel));
                    // read viewModel::openLoginPage
                    androidViewViewModelOpenLoginPageAndroidViewView = (((mViewModelOpenLoginPageAndroidViewView == null) ? (mViewModelOpenLoginPageAndroidViewView = new OpenLoginPageClickListener()) : mViewModelOpenLoginPageAndroidViewView).setValue(viewModel));
                    // read viewModel::logout
                    androidViewViewModelLogoutAndroidViewView = (((mViewModelLogoutAndroidViewView == null) ? (mViewModelLogoutAndroidViewView = new LogoutClickListener()) : mViewModelLogoutAndroidViewView).setValue(viewModel));
                    // read viewModel::showExitDialog
                    androidViewViewModelShowExitDialogAndroidViewView = (((mViewModelShowExitDialogAndroidViewView == null) ? (mViewModelShowExitDialogAndroidViewView = new ExitClickListener()) : mViewModelShowExitDialogAndroidViewView).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The nickname goes to mboundView1 and the phone to mboundView2; each view is written
            // only when its own mask matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhone);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView6 is the logout button.
            this.switchAccountButton.setOnClickListener(androidViewViewModelOpenLoginPageAndroidViewView);
            // The two buttons named for switching account and deleting account call openLoginPage
            // and showDeleteAccountDialog respectively.
            this.deleteAccountButton.setOnClickListener(androidViewViewModelShowDeleteAccountDialogAndroidViewView);
            this.exitButton.setOnClickListener(androidViewViewModelShowExitDialogAndroidViewView);
            this.mboundView6.setOnClickListener(androidViewViewModelLogoutAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class DeleteAccountClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.center.UserInfoViewModel value;
        /**
         * Returns null for a null model so setOnClickListener receives null; otherwise returns
         * itself so the call can be chained.
         */
        public DeleteAccountClickListener setValue(fan.zhq.location.ui.center.UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model most recently given to setValue.
            this.value.showDeleteAccountDialog(arg0);
        }
    }
    public static class ExitClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.center.UserInfoViewModel value;
        public ExitClickListener setValue(fan.zhq.location.ui.center.UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to showExitDialog on the stored model.
            this.value.showExitDialog(arg0);
        }
    }
    public static class LogoutClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.center.UserInfoViewModel value;
        public LogoutClickListener setValue(fan.zhq.location.ui.center.UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to logout on the stored model.
            this.value.logout(arg0);
        }
    }
    public static class OpenLoginPageClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.center.UserInfoViewModel value;
        public OpenLoginPageClickListener setValue(fan.zhq.location.ui.center.UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to openLoginPage on the stored model.
            this.value.openLoginPage(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
