/*
 * Binds a MineViewModel to a scrolling screen: eight LiveData values from the view model set the
 * text and visibility of views, and nine view-model methods become click listeners. Setting the
 * view model or a change in any watched LiveData only sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads just the
 * values whose bits are set, and moves its LiveData observers through updateLiveDataRegistration.
 * It then writes only the views those bits affect. The constructor has to store every view from
 * the mapped bindings array before it calls invalidateAll, because the first full pass writes to
 * all of them.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

/**
 * Supplies the concrete wiring for MineFragmentBinding: the superclass constructor receives seven
 * views (headerLayout, ivAvatar, mineName, tvLogout, tvVersion and two more), and this class keeps
 * the remaining bound views in its own mboundView fields.
 */
public class MineFragmentBindingImpl extends MineFragmentBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view ids to slots 16 and 17 of the 18-slot bindings array, so mapBindings finds
     * those views by id; the other slots are filled from the binding tags on the views themselves.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivVip, 16);
        sViewsWithIds.put(R.id.guideLine, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each mboundViewN holds the view from slot N of the bindings array; mboundView8 through
     * mboundView13 get click listeners, and mboundView9 also takes its visibility from the
     * observers list.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Shows the phone value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    /**
     * mboundView4, mboundView5 and mboundView7 show the vip title, the vipText value and the
     * chargeMode value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    // variables
    private OnClickListenerImpl mViewModelOpenFeedbackAndroidViewViewOnClickListener;
    /**
     * Like the feedback listener field above, each of these caches one listener object across
     * passes: it is created the first time a non-null view model is bound and afterwards only
     * re-pointed through setValue.
     */
    private OnClickListenerImpl1 mViewModelOpenHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOpenUserAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOpenAutoStartSettingsAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOpenBatterySettingsAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOpenLocationSettingsAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOpenShareListAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewModelShowLogoutDialogAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and returns an array indexed 0 to 17, which the
     * private constructor then unpacks slot by slot.
     */
    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots (local field ids 0 to 7) that onFieldChange and
        // updateLiveDataRegistration use; the views that follow come from slots 17, 6, 1, 16, 3,
        // 15 and 2.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.github.widget.textview.RoundTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The binding tags were needed only to locate views during mapBindings, so each captured
        // view's tag is reset to null.
        this.headerLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.mineName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLogout.setTag(null);
        this.tvVersion.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come after all view fields are set: it replaces the all-ones initial value of
        // mDirtyFlags with 0x200 and requests the first pass, which writes to every view.
        invalidateAll();
    }

    /**
     * Flag 9 (0x200) is part of every mask that executeBindings tests (0x3ff, 0x300 and 0x301
     * through 0x380), so this one bit makes the next pass re-read every value and rewrite every
     * view. A plain assignment is enough because that full pass covers any bits that were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, even a single LiveData bit such as 0x4 for phone.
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
        // BR.viewModel is the view model's variable id. Any other id returns false, so the caller knows this
        // layout does not use it.
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model even when it is null and sets flag 8 (0x100). Every block mask
     * contains 0x100; for example 0x100 & 0x304 = 0x100, so phone and every other LiveData value
     * is re-read from the new model and all listeners are rebuilt.
     */
    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged reports the change to callbacks registered on this binding for
        // BR.viewModel, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, and slot
     * k maps to dirty bit 1 << k. An id with no case returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservers((androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>>) object, fieldId);
            case 1 :
                return onChangeViewModelVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLocationShared((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPaidMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelVipText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChargeMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its bit only for BR._all, the field id a LiveData change reports,
     * and returns true so the base class schedules a rebind. For example, a nickname change
     * arrives on slot 7 and sets 0x80.
     */
    private boolean onChangeViewModelObservers(androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>> ViewModelObservers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationShared(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationShared, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaidMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPaidMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChargeMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The snapshot and reset happen together under the lock, so a change that arrives while views
     * are being written sets fresh bits for the next pass and is not lost. The locals start as
     * null, false or 0, and blocks whose bits are clear leave them unread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPaidModeVISIBLEGONE = 0;
        boolean viewModelPaidModeGetValue = false;
        java.lang.String viewModelNicknameGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<fan.zhq.location.data.entity.ObserverObserved>> viewModelObservers = null;
        java.util.List<fan.zhq.location.data.entity.ObserverObserved> viewModelObserversGetValue = null;
        boolean viewModelObserversGetValueIsEmpty = false;
        int viewModelObserversIsEmptyGONEVISIBLE = 0;
        int viewModelLocationSharedVISIBLEGONE = 0;
        java.lang.String viewModelChargeModeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelChargeMode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNickname = null;
        boolean viewModelLocationSharedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVip = null;
        boolean viewModelVipGetValue = false;
        java.lang.String viewModelVipTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVipText = null;
        java.lang.String viewModelVipTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocationShared = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaidMode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        // Reads the view model once, so the whole pass works from one object even if setViewModel
        // runs meanwhile.
        fan.zhq.location.ui.mine.MineViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOpenFeedbackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenHelpAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenPrivacyPolicyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenUserAgreementAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenAutoStartSettingsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenBatterySettingsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenLocationSettingsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOpenShareListAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowLogoutDialogAndroidViewViewOnClickListener = null;

        // 0x3ff covers flags 0 through 9, which are all the bits that onFieldChange, setViewModel
        // and invalidateAll set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Listeners depend only on which view model is bound, so they are rebuilt only for
            // flag 8 or 9. With a null view model all nine stay null, and the write phase passes
            // null to setOnClickListener.
            if ((dirtyFlags & 0x300L) != 0) {
                    // Each listener is created on first use and re-pointed at the current view
                    // model; setValue returns the listener itself because the value here is
                    // non-null.
                    if (viewModel != null) {
                        // read viewModel::openFeedback
                        viewModelOpenFeedbackAndroidViewViewOnClickListener = (((mViewModelOpenFeedbackAndroidViewViewOnClickListener == null) ? (mViewModelOpenFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOpenFeedbackAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openHelp
                        viewModelOpenHelpAndroidViewViewOnClickListener = (((mViewModelOpenHelpAndroidViewViewOnClickListener == null) ? (mViewModelOpenHelpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOpenHelpAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openPrivacyPolicy
                        viewModelOpenPrivacyPolicyAndroidViewViewOnClickListener = (((mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOpenPrivacyPolicyAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openUserAgreement
                        viewModelOpenUserAgreementAndroidViewViewOnClickListener = (((mViewModelOpenUserAgreementAndroidViewViewOnClickListener == null) ? (mViewModelOpenUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOpenUserAgreementAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openAutoStartSettings
                        viewModelOpenAutoStartSettingsAndroidViewViewOnClickListener = (((mViewModelOpenAutoStartSettingsAndroidViewViewOnClickListener == null) ? (mViewModelOpenAutoStartSettingsAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOpenAutoStartSettingsAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openBatterySettings
                        viewModelOpenBatterySettingsAndroidViewViewOnClickListener = (((mViewModelOpenBatterySettingsAndroidViewViewOnClickListener == null) ? (mViewModelOpenBatterySettingsAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOpenBatterySettingsAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openLocationSettings
                        viewModelOpenLocationSettingsAndroidViewViewOnClickListener = (((mViewModelOpenLocationSettingsAndroidViewViewOnClickListener == null) ? (mViewModelOpenLocationSettingsAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOpenLocationSettingsAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::openShareList
                        viewModelOpenShareListAndroidViewViewOnClickListener = (((mViewModelOpenShareListAndroidViewViewOnClickListener == null) ? (mViewModelOpenShareListAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOpenShareListAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::showLogoutDialog
                        viewModelShowLogoutDialogAndroidViewViewOnClickListener = (((mViewModelShowLogoutDialogAndroidViewViewOnClickListener == null) ? (mViewModelShowLogoutDialogAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewModelShowLogoutDialogAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }


            // Flag 0 (observers), 8 or 9 brings this block in. Registering slot 0 moves the
            // observer to the new LiveData, or stops watching when it is null, so a dropped
            // model's list no longer sets flag 0.
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.observers
                if (viewModel != null) {
                    viewModelObservers = viewModel.getObservers();
                }
                updateLiveDataRegistration(0, viewModelObservers);


                // read viewModel.observers.getValue()
                if (viewModelObservers != null) {
                    viewModelObserversGetValue = viewModelObservers.getValue();
                }
                // read viewModel.observers.getValue().isEmpty()
                if (viewModelObserversGetValue != null) {
                    viewModelObserversGetValueIsEmpty = viewModelObserversGetValue.isEmpty();
                }
                // The branch bits 0x4000 and 0x8000 are set only on the local copy and do not
                // carry over into mDirtyFlags.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelObserversGetValueIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // An empty list hides mboundView9. A missing LiveData or null list leaves isEmpty
                // false, so the view stays visible, as it does for a list of, say, three entries.
                if (viewModelObserversGetValueIsEmpty) {
                        viewModelObserversIsEmptyGONEVISIBLE = View.GONE;
                }
                else {
                        viewModelObserversIsEmptyGONEVISIBLE = View.VISIBLE;
                }
            }


            // safeUnbox turns a missing LiveData or a null value into false, so without a vip
            // value mboundView4 gets the second of the two fixed title strings, and true selects
            // the first.
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.vip
                if (viewModel != null) {
                    viewModelVip = viewModel.getVip();
                }
                updateLiveDataRegistration(1, viewModelVip);


                // read viewModel.vip.getValue()
                viewModelVipGetValue = ViewDataBinding.safeUnbox(viewModelVip != null ? viewModelVip.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelVipGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.vip.getValue() ? "尊享会员" : "黑科技定位"
                viewModelVipTitle = ((viewModelVipGetValue) ? ("尊享会员") : ("黑科技定位"));
            }


            // A missing LiveData leaves the phone text null.
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.phone
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }


            // locationShared controls the visibility of mineName; null or false unboxes to false,
            // which gives GONE.
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.locationShared
                if (viewModel != null) {
                    viewModelLocationShared = viewModel.getLocationShared();
                }
                updateLiveDataRegistration(3, viewModelLocationShared);


                // read viewModel.locationShared.getValue()
                viewModelLocationSharedGetValue = ViewDataBinding.safeUnbox(viewModelLocationShared != null ? viewModelLocationShared.getValue() : null);
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelLocationSharedGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if (viewModelLocationSharedGetValue) {
                        viewModelLocationSharedVISIBLEGONE = View.VISIBLE;
                }
                else {
                        viewModelLocationSharedVISIBLEGONE = View.GONE;
                }
            }


            // paidMode controls the visibility of headerLayout in the same way: only true shows
            // it.
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.paidMode
                if (viewModel != null) {
                    viewModelPaidMode = viewModel.getPaidMode();
                }
                updateLiveDataRegistration(4, viewModelPaidMode);


                // read viewModel.paidMode.getValue()
                viewModelPaidModeGetValue = ViewDataBinding.safeUnbox(viewModelPaidMode != null ? viewModelPaidMode.getValue() : null);
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelPaidModeGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if (viewModelPaidModeGetValue) {
                        viewModelPaidModeVISIBLEGONE = View.VISIBLE;
                }
                else {
                        viewModelPaidModeVISIBLEGONE = View.GONE;
                }
            }


            // A missing vipText or chargeMode LiveData leaves the matching text null.
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.vipText
                if (viewModel != null) {
                    viewModelVipText = viewModel.getVipText();
                }
                updateLiveDataRegistration(5, viewModelVipText);


                if (viewModelVipText != null) {
                    // read viewModel.vipText.getValue()
                    viewModelVipTextGetValue = viewModelVipText.getValue();
                }
            }


            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.chargeMode
                if (viewModel != null) {
                    viewModelChargeMode = viewModel.getChargeMode();
                }
                updateLiveDataRegistration(6, viewModelChargeMode);


                if (viewModelChargeMode != null) {
                    // read viewModel.chargeMode.getValue()
                    viewModelChargeModeGetValue = viewModelChargeMode.getValue();
                }
            }


            // The nickname value read here is written into tvVersion in the write phase.
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.nickname
                if (viewModel != null) {
                    viewModelNickname = viewModel.getNickname();
                }
                updateLiveDataRegistration(7, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.getValue()
                    viewModelNicknameGetValue = viewModelNickname.getValue();
                }
            }
        }
        // Each write is guarded by the same mask as the read that produced its value, so a view
        // whose value was not re-read keeps its state. For example, a phone-only change (0x4)
        // skips this write and headerLayout is not reset to the local default 0.
        if ((dirtyFlags & 0x310L) != 0) {

            this.headerLayout.setVisibility(viewModelPaidModeVISIBLEGONE);
        }
        // Wiring as the code has it: ivAvatar calls openFeedback, mineName calls openHelp, and
        // mboundView8 to mboundView13 call the settings, share-list and document methods.
        if ((dirtyFlags & 0x300L) != 0) {

            this.ivAvatar.setOnClickListener(viewModelOpenFeedbackAndroidViewViewOnClickListener);
            this.mineName.setOnClickListener(viewModelOpenHelpAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(viewModelOpenBatterySettingsAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(viewModelOpenAutoStartSettingsAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(viewModelOpenUserAgreementAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(viewModelOpenPrivacyPolicyAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOpenLocationSettingsAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOpenShareListAndroidViewViewOnClickListener);
            this.tvLogout.setOnClickListener(viewModelShowLogoutDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.mineName.setVisibility(viewModelLocationSharedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelVipTitle);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVipTextGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelChargeModeGetValue);
        }
        // mboundView9 gets both the openShareList listener and this visibility.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView9.setVisibility(viewModelObserversIsEmptyGONEVISIBLE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelNicknameGetValue);
        }
    }

    /**
     * Forwards a click to openFeedback. setValue returns null when given null, so a view bound
     * without a view model gets no listener instead of one with a null target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openFeedback(arg0);
        }
    }
    /**
     * Forwards clicks to openHelp, with the same setValue contract as OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl1 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openHelp(arg0);
        }
    }
    /**
     * Forwards clicks to openAutoStartSettings; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl2 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openAutoStartSettings(arg0);
        }
    }
    /**
     * Forwards clicks to openBatterySettings; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl3 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openBatterySettings(arg0);
        }
    }
    /**
     * Forwards clicks to openLocationSettings; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl4 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openLocationSettings(arg0);
        }
    }
    /**
     * Forwards clicks to openShareList; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl5 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openShareList(arg0);
        }
    }
    /**
     * Forwards clicks to openPrivacyPolicy; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl6 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openPrivacyPolicy(arg0);
        }
    }
    /**
     * Forwards clicks to openUserAgreement; setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl7 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openUserAgreement(arg0);
        }
    }
    /**
     * Forwards clicks to showLogoutDialog, which is attached to tvLogout; setValue returns null
     * for a null view model.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.mine.MineViewModel value;
        public OnClickListenerImpl8 setValue(fan.zhq.location.ui.mine.MineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showLogoutDialog(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observers
        flag 1 (0x2L): viewModel.vip
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel.locationShared
        flag 4 (0x10L): viewModel.paidMode
        flag 5 (0x20L): viewModel.vipText
        flag 6 (0x40L): viewModel.chargeMode
        flag 7 (0x80L): viewModel.nickname
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): vip.getValue() is false
        flag 11 (0x800L): vip.getValue() is true
        flag 12 (0x1000L): locationShared.getValue() is false
        flag 13 (0x2000L): locationShared.getValue() is true
        flag 14 (0x4000L): observers.getValue().isEmpty() is false
        flag 15 (0x8000L): observers.getValue().isEmpty() is true
        flag 16 (0x10000L): paidMode.getValue() is false
        flag 17 (0x20000L): paidMode.getValue() is true
    flag mapping end*/
}
