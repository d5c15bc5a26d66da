/*
 * Binds the location screen's layout to a LocationViewModel. The constructor maps the inflated
 * views, and executeBindings later reads the view model's four LiveData values and pushes them
 * into those views. A long of dirty bits, guarded by synchronized(this), records what changed.
 * setViewModel, invalidateAll and the LiveData change callbacks set bits and request a rebind, and
 * executeBindings takes and clears them in one step. Local field ids 0 to 3 tie each observed
 * LiveData to the bit its change sets, and two reusable listener holders forward taps to the view
 * model.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.braberel.location.R;

import fan.zhq.location.data.entity.LatestLocation;
import fan.zhq.location.data.entity.ObserverObserved;
import fan.zhq.location.data.entity.TrialUserLocation;
import fan.zhq.location.ui.location.LocationFragment;
import fan.zhq.location.ui.location.LocationViewModel;

import java.util.List;

public class LocationFragmentBindingImpl extends LocationFragmentBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no bound
     * expression, here slots 7 to 12; slots 0 to 6 are the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 7);
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.nativeAdContainer, 10);
        sViewsWithIds.put(R.id.ivAvatar, 11);
        sViewsWithIds.put(R.id.tv1, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    // listeners
    private LocateClickHandler mLocateHandler;
    private AvatarClickHandler mAvatarHandler;

    // dirty flags: 0x1 trialUser, 0x2 loading, 0x4 text, 0x8 observedList, 0x10 viewModel, 0x20 rebind all;
    // higher bits are only set inside executeBindings to select branches
    private long mDirtyFlags = -1L;
    public LocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local fields, matching ids 0 to 3 used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules a first bind that evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x20 alone matches every mask tested in
                // executeBindings, so older bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including branch bits never kept here, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, telling the caller the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.location.LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.location.LocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask (0x31, 0x32, 0x30, 0x34, 0x38), so a new view model re-reads
            // all four LiveData and re-wires both listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; returning true makes the
        // base class request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTrialUser((androidx.lifecycle.MutableLiveData<fan.zhq.location.data.entity.TrialUserLocation>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeObservedList((androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrialUser(androidx.lifecycle.MutableLiveData<fan.zhq.location.data.entity.TrialUserLocation> ViewModelTrialUser, int fieldId) {
        // LiveData changes arrive with the all-fields id; any other id leaves the flags alone and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservedList(androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>> ViewModelObservedList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that lands while this runs
        // sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationViewModel viewModel = this.viewModel;
        LiveData<TrialUserLocation> viewModelTrialUser = null;
        TrialUserLocation viewModelTrialUserGetValue = null;
        boolean viewModelTrialUserNull = false;
        boolean viewModelTrialUserNotNull = false;
        LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        Drawable viewModelLoadingDrawable = null;
        View.OnClickListener viewModelLocateClickHandlerViewModel = null;
        View.OnClickListener viewModelAvatarClickHandlerViewModel = null;
        LiveData<String> viewModelText = null;
        String viewModelTextGetValue = null;
        LiveData<List<ObserverObserved>> viewModelObservedList = null;
        List<ObserverObserved> viewModelObservedListGetValue = null;
        String viewModelTrialUserUsername = null;
        boolean viewModelTrialUserUsernameNotNull = false;
        LatestLocation viewModelTrialUserLocation = null;
        boolean viewModelTrialUserLocationNull = false;
        int contentLayoutVisibility = 0;
        String viewModelTrialUserLocationAddress = null;
        boolean viewModelTrialUserLocationAddressNull = false;
        String viewModelTrialUserLocationText = null;

        // 0x3f covers the six bits set from outside; higher bits are only added below to pick
        // branches.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is trialUser 0x1, viewModel 0x10 and rebind-all 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.trialUser
                        viewModelTrialUser = viewModel.getTrialLocation();
                    }
                    // Registers id 0 on the current LiveData, or on null when there is no view
                    // model, which leaves nothing observed under that id.
                    updateLiveDataRegistration(0, viewModelTrialUser);


                    if (viewModelTrialUser != null) {
                        // read viewModel.trialUser.getValue()
                        viewModelTrialUserGetValue = viewModelTrialUser.getValue();
                    }
                    viewModelTrialUserNull = viewModelTrialUserGetValue == null;
                    viewModelTrialUserNotNull = viewModelTrialUserGetValue != null;
                // Branch bits: 0x400 means the location must be read, 0x800 means it is treated as
                // null, 0x80 with 0x80000 means the username must be read, and 0x40 with 0x40000
                // means it is not.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelTrialUserNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelTrialUserNotNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // 0x32 is loading 0x2 with the viewModel and rebind-all bits.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // safeUnbox turns a null Boolean into false, so an unset loading value shows
                // ic_msg.
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read safeUnbox(viewModel.loading.getValue()) ? @drawable/ic_msg_has_new : @drawable/ic_msg
                    viewModelLoadingDrawable = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_msg_has_new)) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_msg));
            }
            // When the view model is null both listeners stay null, and setting them below clears
            // any earlier click handling.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read LocateClickHandler
                    viewModelLocateClickHandlerViewModel = (((mLocateHandler == null) ? (mLocateHandler = new LocateClickHandler()) : mLocateHandler).setValue(viewModel));
                    // read AvatarClickHandler
                    viewModelAvatarClickHandlerViewModel = (((mAvatarHandler == null) ? (mAvatarHandler = new AvatarClickHandler()) : mAvatarHandler).setValue(viewModel));
                }
            }
            // 0x34 is text 0x4 with the viewModel and rebind-all bits; the text is set as read,
            // even when null.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getTrialLocationTime();
                    }
                    updateLiveDataRegistration(2, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextGetValue = viewModelText.getValue();
                    }
            }
            // 0x38 is observedList 0x8 with the viewModel and rebind-all bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observedList
                        viewModelObservedList = viewModel.getObservedList();
                    }
                    updateLiveDataRegistration(3, viewModelObservedList);


                    if (viewModelObservedList != null) {
                        // read viewModel.observedList.getValue()
                        viewModelObservedListGetValue = viewModelObservedList.getValue();
                    }
            }
        }
        // Either bit is set only when the trial-user value is non-null, so the username is read
        // only then.
        if ((dirtyFlags & 0x80080L) != 0) {
            if (viewModelTrialUserGetValue != null) {
                // read viewModel.trialUser.getValue().username
                viewModelTrialUserUsername = viewModelTrialUserGetValue.getUsername();
            }
            // Example: with 0x80 set and username "a", this is true and the content layout becomes
            // visible; with username null it is false.
            viewModelTrialUserUsernameNotNull = (dirtyFlags & 0x80L) != 0 && viewModelTrialUserUsername != null;
        }
        // 0x400 is set only for a non-null trial user, so its location is read only then.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModelTrialUserGetValue != null) {
                // read viewModel.trialUser.getValue().location
                viewModelTrialUserLocation = viewModelTrialUserGetValue.getLocation();
            }
            viewModelTrialUserLocationNull = viewModelTrialUserLocation == null;
        }
        // Folds in the null-user case: the username becomes "", the flag stays false so the
        // content layout is GONE, and the location counts as null.
        if ((dirtyFlags & 0x31L) != 0) {
            if (!viewModelTrialUserNotNull) {
                viewModelTrialUserUsernameNotNull = false;
            }
            if (viewModelTrialUserNull) {
                viewModelTrialUserLocationNull = true;
            }
            if (!viewModelTrialUserNotNull) {
                viewModelTrialUserUsername = "";
            }
            if ((dirtyFlags & 0x31L) != 0) {
                dirtyFlags |= viewModelTrialUserUsernameNotNull ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelTrialUserLocationNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read username != null ? View.VISIBLE : View.GONE
            contentLayoutVisibility = viewModelTrialUserUsernameNotNull ? View.VISIBLE : View.GONE;
        }
        else {
            // These defaults go unused, since the view updates that consume them also require a
            // 0x31 bit.
            viewModelTrialUserUsername = null;
            contentLayoutVisibility = 0;
            viewModelTrialUserLocationNull = false;
        }
        // 0x1000 is set only when the location is non-null; it is fetched again here because the
        // earlier read ran only under 0x400.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModelTrialUserGetValue != null) {
                viewModelTrialUserLocation = viewModelTrialUserGetValue.getLocation();
            }
            if (viewModelTrialUserLocation != null) {
                // read viewModel.trialUser.getValue().location.address
                viewModelTrialUserLocationAddress = viewModelTrialUserLocation.getAddress();
            }
            viewModelTrialUserLocationAddressNull = viewModelTrialUserLocationAddress == null;
        }
        // A null location forces the address to count as null, so the fallback text is chosen.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModelTrialUserLocationNull) {
                viewModelTrialUserLocationAddressNull = true;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelTrialUserLocationAddressNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            viewModelTrialUserLocationAddressNull = false;
        }
        // 0x100 means the address was found non-null, so it is fetched again to become the shown
        // text.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModelTrialUserGetValue != null) {
                viewModelTrialUserLocation = viewModelTrialUserGetValue.getLocation();
            }
            if (viewModelTrialUserLocation != null) {
                viewModelTrialUserLocationAddress = viewModelTrialUserLocation.getAddress();
            }
        }
        // Example: a user whose location has address null, or no location, or no user at all gets
        // the fixed fallback text; an address "X" is shown as "X".
        if ((dirtyFlags & 0x31L) != 0) {
            // read address == null ? "暂未获得位置信息" : address
            viewModelTrialUserLocationText = viewModelTrialUserLocationAddressNull ? "暂未获得位置信息" : viewModelTrialUserLocationAddress;
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both listeners are null when there is no view model, which removes click handling
            // from these views.
            this.contentLayout.setOnClickListener(viewModelLocateClickHandlerViewModel);
            this.mboundView1.setOnClickListener(viewModelAvatarClickHandlerViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Username and location text are pushed together because all three values derive from
            // the same trial-user value.
            this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTrialUserUsername);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTrialUserLocationText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Only the drawable picked from the loading flag is set here; the image view's click
            // listener is set with the other listeners.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelLoadingDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelTextGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Hands the list, which may be null when the view model or its value is absent, to
            // LocationFragment.updateAdapter.
            LocationFragment.updateAdapter(this.recyclerView, viewModelObservedListGetValue);
        }
    }
    // Listener Stub Implementations
    public static class LocateClickHandler implements android.view.View.OnClickListener{
        /**
         * The view model that taps are sent to, replaced on each bind through setValue.
         */
        private fan.zhq.location.ui.location.LocationViewModel value;
        /**
         * Returns this holder, or null when given null, so the result can be passed straight to
         * setOnClickListener.
         */
        public LocateClickHandler setValue(fan.zhq.location.ui.location.LocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's goPath.
            this.value.goPath(arg0); 
        }
    }
    /**
     * Holder with the same reuse pattern as LocateClickHandler, sending avatar taps to the view
     * model.
     */
    public static class AvatarClickHandler implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.location.LocationViewModel value;
        /**
         * Returns null for a null view model so no listener gets attached.
         */
        public AvatarClickHandler setValue(fan.zhq.location.ui.location.LocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's openRecharge.
            this.value.openRecharge(arg0); 
        }
    }
}
