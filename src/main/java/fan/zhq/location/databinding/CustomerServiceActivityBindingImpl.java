/*
 * Binds the customer-service screen to its view model: two LiveData strings, qq and email, fill
 * two text views, and each string's copy button is shown only when that string is non-null and
 * non-empty. Four click listener classes route taps on the two item containers and the two buttons
 * to the model's sendEmail, chatQq, copyQq and copyEmail methods. setViewModel, onFieldChange and
 * invalidateAll record changes as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes those bits, derives extra local bits for the null and empty checks, and updates only the
 * views those bits cover.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

public class CustomerServiceActivityBindingImpl extends CustomerServiceActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 13 of the bindings array are these views, found by resource id; slots 0 to 6
        // are the tagged views that carry expressions.
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.ivQQ, 8);
        sViewsWithIds.put(R.id.ivEmail, 9);
        sViewsWithIds.put(R.id.tvCommonProblem, 10);
        sViewsWithIds.put(R.id.tvAboutAuth, 11);
        sViewsWithIds.put(R.id.tvCareFor, 12);
        sViewsWithIds.put(R.id.tvLocation, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mainText;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView secondText;
    @NonNull
    private final com.github.widget.textview.RoundTextView secondButton;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    /**
     * Listener objects are created lazily in executeBindings and reused on every later pass, one
     * per model method.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnClickListener1;
    private OnClickListenerImpl2 mAndroidViewViewOnClickListener2;
    private OnClickListenerImpl3 mAndroidViewViewOnClickListener3;



    public CustomerServiceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, which covers the highest index, 13, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CustomerServiceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the LiveData observer slots: 0 for qq and 1 for email, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (fan.zhq.location.widget.TitleBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the binding tags on the tagged views once mapBindings has read them.
        this.layoutItemA.setTag(null);
        this.layoutItemB.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mainText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mainText.setTag(null);
        this.mboundView3 = (com.github.widget.textview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.secondText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.secondText.setTag(null);
        this.secondButton = (com.github.widget.textview.RoundTextView) bindings[6];
        this.secondButton.setTag(null);
        // Attaches this binding to the root; invalidateAll then replaces the all-ones initial
        // flags with the full-refresh bit 0x8 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every stored-bit mask that executeBindings tests, so one pass
                // refreshes both texts, both visibilities and all four click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only stored bits count here; the derived bits 0x10 and above exist only in the local
            // copy inside executeBindings and never reach this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.customer.CustomerServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.customer.CustomerServiceViewModel ViewModel) {
        // The model is stored before the flag so the pending pass reads it; bit 0x4 refreshes the
        // listeners, both texts and both visibilities.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots come from updateLiveDataRegistration: 0 is qq and 1 is email. Returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQq((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQq(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQq, int fieldId) {
        // Only BR._all, the id that LiveData changes carry, sets qq's bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Same rule for email, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so updates that arrive during this
        // pass schedule another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQqGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQq = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        fan.zhq.location.ui.customer.CustomerServiceViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        boolean viewModelQqJavaLangObjectNull = false;
        boolean viewModelEmailJavaLangObjectNull = false;
        int viewModelQqGetValueLength = 0;
        int viewModelEmailGetValueLength = 0;
        boolean viewModelQqGetValueLengthInt0 = false;
        boolean viewModelEmailGetValueLengthInt0 = false;
        boolean viewModelQqNotEmpty = false;
        boolean viewModelEmailNotEmpty = false;
        int mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = 0;
        int secondButtonAndroidVisibilityVISIBLESecondButtonAndroidVisibilityGONE = 0;
        OnClickListenerImpl viewModelCopyEmailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelCopyQqAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelChatQqAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelSendEmailAndroidViewViewOnClickListener = null;

        // 0xf covers every stored bit; the derived bits checked after this block are set only
        // inside it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means viewModel (0x4) or full refresh (0x8), because the click targets depend on
            // the model alone.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel::copyQq
                        viewModelCopyQqAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener1 == null) ? (mAndroidViewViewOnClickListener1 = new OnClickListenerImpl1()) : mAndroidViewViewOnClickListener1).setValue(viewModel));
                        // read viewModel::sendEmail
                        viewModelSendEmailAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener3 == null) ? (mAndroidViewViewOnClickListener3 = new OnClickListenerImpl3()) : mAndroidViewViewOnClickListener3).setValue(viewModel));
                        // read viewModel::chatQq
                        viewModelChatQqAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener2 == null) ? (mAndroidViewViewOnClickListener2 = new OnClickListenerImpl2()) : mAndroidViewViewOnClickListener2).setValue(viewModel));
                        // read viewModel::copyEmail
                        viewModelCopyEmailAndroidViewViewOnClickListener = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0xd is qq (0x1), viewModel or full refresh; for example, a qq LiveData update sets
            // only 0x1, and 0x1 & 0xd is non-zero.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.qq
                        viewModelQq = viewModel.getQq();
                    }
                    // Points observer slot 0 at the current qq LiveData, so the LiveData of a
                    // replaced model no longer drives this view.
                    updateLiveDataRegistration(0, viewModelQq);


                    if (viewModelQq != null) {
                        // read viewModel.qq.getValue()
                        viewModelQqGetValue = viewModelQq.getValue();
                    }


                    // read viewModel.qq.getValue() != null
                    viewModelQqJavaLangObjectNull = (viewModelQqGetValue) != (null);
                // The null check picks a local branch bit, 0x80 when qq has a value and 0x40 when
                // it is null, so the length below is read only for a non-null string.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelQqJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xe is email (0x2), viewModel or full refresh; the email observer uses slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }


                    // read viewModel.email.getValue() != null
                    viewModelEmailJavaLangObjectNull = (viewModelEmailGetValue) != (null);
                // Sets 0x20 for a non-null email and 0x10 for a null one.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEmailJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // the length is only read when the value is not null
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModelEmailGetValue != null) {
                    // read viewModel.email.getValue().length()
                    viewModelEmailGetValueLength = viewModelEmailGetValue.length();
                }


                // read viewModel.email.getValue().length() > 0
                viewModelEmailGetValueLengthInt0 = (viewModelEmailGetValueLength) > (0);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelQqGetValue != null) {
                    // read viewModel.qq.getValue().length()
                    viewModelQqGetValueLength = viewModelQqGetValue.length();
                }


                // read viewModel.qq.getValue().length() > 0
                viewModelQqGetValueLengthInt0 = (viewModelQqGetValueLength) > (0);
        }

        // Worked example: email "abc" sets 0x20, its length 3 is greater than 0, so
        // viewModelEmailNotEmpty is true and secondButton becomes VISIBLE. An empty string has
        // length 0, and a null value takes 0x10 and skips the length; both give GONE.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.email.getValue() != null ? viewModel.email.getValue().length() > 0 : false
                viewModelEmailNotEmpty = ((viewModelEmailJavaLangObjectNull) ? (viewModelEmailGetValueLengthInt0) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelEmailNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read email not empty ? View.VISIBLE : View.GONE
                secondButtonAndroidVisibilityVISIBLESecondButtonAndroidVisibilityGONE = (viewModelEmailNotEmpty) ? View.VISIBLE : View.GONE;
        }
        // Same rule for qq, which drives mboundView3: a null or empty value hides that copy button
        // with GONE, so the button takes no layout space.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.qq.getValue() != null ? viewModel.qq.getValue().length() > 0 : false
                viewModelQqNotEmpty = ((viewModelQqJavaLangObjectNull) ? (viewModelQqGetValueLengthInt0) : (false));
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelQqNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read qq not empty ? View.VISIBLE : View.GONE
                mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = (viewModelQqNotEmpty) ? View.VISIBLE : View.GONE;
        }
        // With no model every listener local is still null, so all four views lose their click
        // handlers; layoutItemA goes to sendEmail and layoutItemB to chatQq.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutItemA.setOnClickListener(viewModelSendEmailAndroidViewViewOnClickListener);
            this.layoutItemB.setOnClickListener(viewModelChatQqAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelCopyQqAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(viewModelCopyEmailAndroidViewViewOnClickListener);
        }
        // mainText shows the raw qq value, null included, while mboundView3 takes the visibility
        // derived above.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainText, viewModelQqGetValue);
            this.mboundView3.setVisibility(mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE);
        }
        // secondText shows the email value, and secondButton takes its derived visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelEmailGetValue);
            this.secondButton.setVisibility(secondButtonAndroidVisibilityVISIBLESecondButtonAndroidVisibilityGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.customer.CustomerServiceViewModel value;
        /**
         * Returning null for a null model lets the result clear the view's listener directly.
         */
        public OnClickListenerImpl setValue(fan.zhq.location.ui.customer.CustomerServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on secondButton to copyEmail.
            this.value.copyEmail(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.customer.CustomerServiceViewModel value;
        public OnClickListenerImpl1 setValue(fan.zhq.location.ui.customer.CustomerServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on mboundView3 to copyQq.
            this.value.copyQq(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.customer.CustomerServiceViewModel value;
        public OnClickListenerImpl2 setValue(fan.zhq.location.ui.customer.CustomerServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on layoutItemB to chatQq.
            this.value.chatQq(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.customer.CustomerServiceViewModel value;
        public OnClickListenerImpl3 setValue(fan.zhq.location.ui.customer.CustomerServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on layoutItemA to sendEmail.
            this.value.sendEmail(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qq
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.email.getValue() == null
        flag 5 (0x20L): viewModel.email.getValue() != null
        flag 6 (0x40L): viewModel.qq.getValue() == null
        flag 7 (0x80L): viewModel.qq.getValue() != null
        flag 8 (0x100L): qq empty ? View.GONE
        flag 9 (0x200L): qq not empty ? View.VISIBLE
        flag 10 (0x400L): email empty ? View.GONE
        flag 11 (0x800L): email not empty ? View.VISIBLE
    flag mapping end*/
}
