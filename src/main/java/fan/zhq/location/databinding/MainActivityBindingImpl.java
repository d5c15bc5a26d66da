/*
 * Binds the main screen's tab bar to a MainViewModel. Two LiveData values are observed: locating
 * (local field 0) picks the first tab's label, and tabIndex (local field 1) picks which of the
 * first and third tab icons gets the checked tint. A change sets dirty bits that executeBindings
 * uses to update only the affected views. Clicks on the three tabs come back through
 * _internalCallbackOnClick, which passes the chosen index to the view model's setTabIndex.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

import fan.zhq.location.binding.callback.ClickListener;

public class MainActivityBindingImpl extends MainActivityBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // contentContainer and tabPlusBg have ids but no bindings; they get slots 7 and 8, after
        // the tagged views at 0 to 6.
        sViewsWithIds.put(R.id.contentContainer, 7);
        sViewsWithIds.put(R.id.tabPlusBg, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * firstTabIcon, firstTabText and thirdTabIcon receive bound tint or text and are used only in
     * this class.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView firstTabIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView firstTabText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView thirdTabIcon;
    // listeners
    private final android.view.View.OnClickListener secondTabClick;
    /**
     * Created once in the constructor and never replaced. They call back into this binding, which
     * reads mViewModel at click time, so setViewModel needs no listener rebind.
     */
    private final android.view.View.OnClickListener thirdTabClick;
    private final android.view.View.OnClickListener firstTabClick;
    // state field ids
    // 0x1
    private static final long BINDING_0_MASK = 1l;
    // 0x2
    private static final long BINDING_1_MASK = 1l << 1;
    /**
     * Dirty bits: 0x1 locating, 0x2 tabIndex, 0x4 view model replaced, 0x8 full refresh. All bits
     * start set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // methods
    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the tagged views at 0 to 6 plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        this.firstTab.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTabIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.firstTabIcon.setTag(null);
        this.firstTabText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.firstTabText.setTag(null);
        this.thirdTabIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.thirdTabIcon.setTag(null);
        this.secondTab.setTag(null);
        this.thirdTab.setTag(null);
        setRootTag(root);
        // listeners
        secondTabClick = new ClickListener(this, 2);
        // Each ClickListener carries this binding and a source id: 2 for secondTab, 3 here and 1
        // for firstTab. These are the values _internalCallbackOnClick switches on.
        thirdTabClick = new ClickListener(this, 3);
        firstTabClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so this alone refreshes everything
                // and also attaches the tab click listeners.
                mDirtyFlags = 0x8l;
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
        // Routes an observer change by local field id to the method that sets its dirty bit; an
        // unknown id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocating((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocating(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_0_MASK;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= BINDING_1_MASK;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass reread both LiveData from the new model.
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so changes made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLocating = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTabIndex = null;
        java.lang.Boolean viewModelLocatingGetValue = null;
        boolean safeUnboxViewModelLocatingGetValue = false;
        java.lang.Integer viewModelTabIndexGetValue = null;
        int safeUnboxViewModelTabIndexGetValue = 0;
        boolean viewModelTabIndexIsFirst = false;
        boolean viewModelTabIndexIsThird = false;
        int firstTabTint = 0;
        int thirdTabTint = 0;
        java.lang.String viewModelLocatingText = null;
        fan.zhq.location.ui.main.MainViewModel viewModel = mViewModel;

        // Example: a tabIndex change gives dirtyFlags 0x2. 0xd misses, so locating is neither
        // reread nor its label rewritten, while 0xe hits and both tints are recomputed.
        if ((dirtyFlags & 0xfl) != 0) {


            if ((dirtyFlags & 0xdl) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locating()
                        viewModelLocating = viewModel.getLocating();
                    }
                    updateLiveDataRegistration(0, viewModelLocating);


                    // A null model, LiveData or value unboxes to false below, so the label falls
                    // back to the second of its two fixed strings.
                    if (viewModelLocating != null) {
                        // read viewModel.locating().getValue()
                        viewModelLocatingGetValue = viewModelLocating.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locating().getValue())
                    safeUnboxViewModelLocatingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocatingGetValue);
                // 0x40 and 0x80 record, on the local copy only, which label branch was chosen;
                // mDirtyFlags never holds them.
                if((dirtyFlags & 0xdl) != 0) {
                    if(safeUnboxViewModelLocatingGetValue) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locating().getValue()) ? "定位的人" : "守护的人"
                    viewModelLocatingText = ((safeUnboxViewModelLocatingGetValue) ? ("定位的人") : ("守护的人"));
            }
            // Rereads tabIndex on 0x2, 0x4 or 0x8; a null model, LiveData or value unboxes to 0.
            if ((dirtyFlags & 0xel) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabIndex()
                        viewModelTabIndex = viewModel.getTabIndex();
                    }
                    updateLiveDataRegistration(1, viewModelTabIndex);


                    if (viewModelTabIndex != null) {
                        // read viewModel.tabIndex().getValue()
                        viewModelTabIndexGetValue = viewModelTabIndex.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex().getValue())
                    safeUnboxViewModelTabIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabIndexGetValue);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex().getValue()) == 2)
                    viewModelTabIndexIsThird = (safeUnboxViewModelTabIndexGetValue) == (2);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex().getValue()) == 0)
                    viewModelTabIndexIsFirst = (safeUnboxViewModelTabIndexGetValue) == (0);
                // Worked cases: index 2 gives isThird true and isFirst false, so the third icon
                // gets tabCheckedColor and the first gets tabIndicatorUncheckColor. Index 1 leaves
                // both unchecked, since the second tab has no bound tint. A null index unboxes to
                // 0 and checks the first tab.
                if((dirtyFlags & 0xel) != 0) {
                    if(viewModelTabIndexIsThird) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }
                if((dirtyFlags & 0xel) != 0) {
                    if(viewModelTabIndexIsFirst) {
                            dirtyFlags |= 0x20l;
                    }
                    else {
                            dirtyFlags |= 0x10l;
                    }
                }
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex().getValue()) == 2) ? @color/tabCheckedColor : @color/tabIndicatorUncheckColor
                    thirdTabTint = ((viewModelTabIndexIsThird) ? (getColorFromResource(thirdTabIcon, R.color.tabCheckedColor)) : (getColorFromResource(thirdTabIcon, R.color.tabIndicatorUncheckColor)));
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabIndex().getValue()) == 0) ? @color/tabCheckedColor : @color/tabIndicatorUncheckColor
                    firstTabTint = ((viewModelTabIndexIsFirst) ? (getColorFromResource(firstTabIcon, R.color.tabCheckedColor)) : (getColorFromResource(firstTabIcon, R.color.tabIndicatorUncheckColor)));
            }
        }
        // setImageTintList exists only from API 21, so on older builds neither bound tint is
        // applied.
        if ((dirtyFlags & 0xel) != 0) {
            // image tint needs API 21

            if (getBuildSdkInt() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.firstTabIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(firstTabTint));
                this.thirdTabIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(thirdTabTint));
            }
        }
        // The fixed click listeners are attached only on a full refresh.
        if ((dirtyFlags & 0x8l) != 0) {

            this.firstTab.setOnClickListener(firstTabClick);
            this.secondTab.setOnClickListener(secondTabClick);
            this.thirdTab.setOnClickListener(thirdTabClick);
        }
        // The label updates on a locating change, a new model or a full refresh.
        if ((dirtyFlags & 0xdl) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTabText, viewModelLocatingText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the tab's ClickListener: 1, 2 and 3 map to indexes 0, 1 and
        // 2. Each case calls setTabIndex only when a model is set, so a tap before setViewModel
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                fan.zhq.location.ui.main.MainViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTabIndex(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                fan.zhq.location.ui.main.MainViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTabIndex(2);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                fan.zhq.location.ui.main.MainViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setTabIndex(0);
                }
                break;
            }
        }
    }
}
