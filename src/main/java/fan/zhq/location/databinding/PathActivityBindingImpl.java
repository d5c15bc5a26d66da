/*
 * Binds the path screen layout to a PathViewModel by observing six LiveData values of the model:
 * tab index, pending, reward ready, reward loading, has track and can select date. It maps them to
 * the visibility, text size, text colour and click listeners of the views. Changes arrive through
 * onFieldChange or setViewModel, which set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and recomputes only
 * the views whose inputs are flagged. Inside executeBindings, higher bits of the local copy record
 * which branch a condition took, so values such as reward loading or can select date are read and
 * observed only when a condition needs them.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.braberel.location.R;

import fan.zhq.location.binding.callback.ClickListener;
import fan.zhq.location.ui.path.PathViewModel;

/**
 * Implements ClickListener.ClickCallback so the two tab listeners made in the constructor report
 * back to _internalCallbackOnClick with their source id.
 */
public class PathActivityBindingImpl extends PathActivityBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 21 to 23 of the bindings array, so these views are found by id; the
     * constructor casts those slots to titleBar, verticalGuideline and mapView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 21);
        sViewsWithIds.put(R.id.verticalGuideline, 22);
        sViewsWithIds.put(R.id.mapView, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN field holds the view in slot N of the bindings array; executeBindings sets
     * only their visibility or click listener.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView3;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView9;
    // variables
    private EditClickListener mVmodEditPathAndroidViewViewOnClickListener;
    /**
     * Listener stubs are created on the first rebind that has a view model and are reused after
     * that; each rebind only swaps the model they hold.
     */
    private DeleteClickListener mVmodDeletePathAndroidViewViewOnClickListener;
    private LocateClickListener mVmodPlayAnimationAndroidViewViewOnClickListener;
    /**
     * mCallback3 carries source id 2 and is attached to tvEnd; mCallback2 carries id 1 and is
     * attached to tvStart.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    // bits 0-5: observed LiveData of the view model, bit 6: view model, bit 7: full rebind
    private long mDirtyFlags = -1L;

    public PathActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 24-slot array, one slot per bound or
        // id-carrying view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PathActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches ids 0 to 5, which updateLiveDataRegistration and
        // onFieldChange use for the observed LiveData.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[8]
            , (fan.zhq.location.widget.label.SpeedRecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.amap.api.maps.MapView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (fan.zhq.location.widget.TitleBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.github.widget.textview.RoundTextView) bindings[19]
            , (com.github.widget.textview.RoundTextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            );
        // Clears the tag that was used to find each view; setRootTag then tags the root with this
        // binding.
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.ivBack.setTag(null);
        this.ivLocate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (com.github.widget.textview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.github.widget.textview.RoundTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.github.widget.textview.RoundTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.startDate.setTag(null);
        this.tvEnd.setTag(null);
        this.tvStart.setTag(null);
        this.tvStop.setTag(null);
        this.tvStop2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        // Forces a full first rebind; without it the tab click listeners, which are set only under
        // the full-rebind bit, would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x80. This also replaces the initial -1.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by setViewModel before the scheduled
        // rebind has run.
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
        // BR.viewModel is the id of the vmod variable and must match notifyPropertyChanged in setViewModel. Any
        // other id is reported as not set.
        if (BR.viewModel == variableId) {
            // Any object that is not a PathViewModel fails here with a ClassCastException.
            setViewModel((fan.zhq.location.ui.path.PathViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.path.PathViewModel Vmod) {
        this.mViewModel = Vmod;
        synchronized(this) {
            // Bit 6 is part of every mask in executeBindings except the full-rebind-only test, so
            // every LiveData is read again from the new model and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and ids 0 to 5 set bits 0x1
        // to 0x20. Returning true asks for a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmodPending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmodRewardReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmodRewardLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmodHasTrack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmodCanSelectDate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmodTabIndex, int fieldId) {
        // Only BR._all counts as a change; any other field id is ignored and returns false. The
        // same holds for the five handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodPending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmodPending, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodRewardReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmodRewardReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodRewardLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmodRewardLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodHasTrack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmodHasTrack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodCanSelectDate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmodCanSelectDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PathViewModel vmod = mViewModel;
        boolean tabZeroSelected;
        int tvStartTextColor;
        int tvEndTextColor;
        boolean rewardReady;
        int rewardReadyVisibility;
        Boolean hasTrackValue;
        int tabOneVisibility;
        float tvStartTextSize;
        float tvEndTextSize;
        Boolean rewardReadyValue;
        int tabZeroVisibility;
        LocateClickListener locateListener;
        LiveData<Boolean> hasTrackData;
        boolean hasTrack;
        DeleteClickListener deleteListener;
        EditClickListener editListener;
        LiveData<Boolean> rewardReadyData;
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xdd covers the tab index, reward ready, reward loading and has track. The tab index
            // is needed here because reward loading counts only on tab zero. For example, a
            // hasTrack change (0x10) re-reads the tab index but skips the tab visuals, which are
            // guarded by 0xc1.
            if ((dirtyFlags & 0xddL) != 0L) {
                LiveData<Integer> tabIndexData = vmod != null ? vmod.getTabIndex() : null;
                updateLiveDataRegistration(0, tabIndexData);
                // safeUnbox turns a missing value into 0, so a model with no tab index yet shows
                // the first tab.
                int tabIndex = ViewDataBinding.safeUnbox(tabIndexData != null ? tabIndexData.getValue() : null);
                tabZeroSelected = tabIndex == 0;
                if ((dirtyFlags & 0xc1L) != 0L) {
                    if (tabZeroSelected) {
                        // Bits above 0xff live only in this local copy and mark which branch a
                        // condition took; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x80000L | 0x8000000L | 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x4000000L | 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0xddL) != 0L) {
                    // 0x80000000 marks tab zero and is what makes reward loading get read further
                    // down.
                    dirtyFlags |= tabZeroSelected ? 0x80000000L : 0x40000000L;
                }
                long tabFlags = dirtyFlags & 0xc1L;
                if (tabFlags != 0L) {
                    // Example: with tabIndex 1, the tab-zero view is GONE and tvStart uses the
                    // unchecked dimension and tabUncheckedTextColor. With tabIndex 2, both tabs'
                    // views are GONE and both titles are unchecked.
                    tabZeroVisibility = tabZeroSelected ? View.VISIBLE : View.GONE;
                    tvStartTextSize = tabZeroSelected
                            ? tvStart.getResources().getDimension(R.dimen.path_tab_checked)
                            : tvStart.getResources().getDimension(R.dimen.path_tab_unchecked);
                    tvStartTextColor = ViewDataBinding.getColorFromResource(tvStart,
                            tabZeroSelected ? R.color.colorPrimary : R.color.tabUncheckedTextColor);
                } else {
                    // These zero values are never applied, since the views that use them are
                    // written only when 0xc1 is set.
                    tvStartTextSize = 0.0F;
                    tvStartTextColor = 0;
                    tabZeroVisibility = 0;
                }
                if (tabFlags != 0L) {
                    boolean tabOneSelected = tabIndex == 1;
                    if (tabOneSelected) {
                        dirtyFlags |= 0x8000L | 0x2000000L | 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x1000000L | 0x400000000L;
                    }
                    tvEndTextSize = tabOneSelected
                            ? tvEnd.getResources().getDimension(R.dimen.path_tab_checked)
                            : tvEnd.getResources().getDimension(R.dimen.path_tab_unchecked);
                    tabOneVisibility = tabOneSelected ? View.VISIBLE : View.GONE;
                    tvEndTextColor = ViewDataBinding.getColorFromResource(tvEnd,
                            tabOneSelected ? R.color.colorPrimary : R.color.tabUncheckedTextColor);
                } else {
                    tvEndTextColor = 0;
                    tabOneVisibility = 0;
                    tvEndTextSize = 0.0F;
                }
            } else {
                tvEndTextColor = 0;
                tabZeroSelected = false;
                tvStartTextSize = 0.0F;
                tvStartTextColor = 0;
                tabOneVisibility = 0;
                tvEndTextSize = 0.0F;
                tabZeroVisibility = 0;
            }
            // Listeners are renewed only when the model or everything changes. With a null model
            // all three stay null, and passing null removes click handling from those views.
            if ((dirtyFlags & 0xc0L) != 0L && vmod != null) {
                if (mVmodPlayAnimationAndroidViewViewOnClickListener == null) {
                    mVmodPlayAnimationAndroidViewViewOnClickListener = new LocateClickListener();
                }
                locateListener = mVmodPlayAnimationAndroidViewViewOnClickListener.setValue(vmod);
                if (mVmodDeletePathAndroidViewViewOnClickListener == null) {
                    mVmodDeletePathAndroidViewViewOnClickListener = new DeleteClickListener();
                }
                deleteListener = mVmodDeletePathAndroidViewViewOnClickListener.setValue(vmod);
                if (mVmodEditPathAndroidViewViewOnClickListener == null) {
                    mVmodEditPathAndroidViewViewOnClickListener = new EditClickListener();
                }
                editListener = mVmodEditPathAndroidViewViewOnClickListener.setValue(vmod);
            } else {
                editListener = null;
                locateListener = null;
                deleteListener = null;
            }
            // 0xc6 covers reward ready, which drives its own views and also decides whether
            // pending is read.
            if ((dirtyFlags & 0xc6L) != 0L) {
                rewardReadyData = vmod != null ? vmod.getRewardReady() : null;
                updateLiveDataRegistration(2, rewardReadyData);
                rewardReadyValue = rewardReadyData != null ? rewardReadyData.getValue() : null;
                rewardReady = ViewDataBinding.safeUnbox(rewardReadyValue);
                if ((dirtyFlags & 0xc4L) != 0L) {
                    dirtyFlags |= rewardReady ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xc6L) != 0L) {
                    if (rewardReady) {
                        // 0x1000000000 and 0x40000000000 mark the reward as not ready; together
                        // they form the 0x41000000000 test, so pending is read only in that case.
                        dirtyFlags |= 0x2000000000L | 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L | 0x40000000000L;
                    }
                }
                // Reward-ready views are GONE once the reward is ready. A null value unboxes to
                // false, so they stay VISIBLE.
                rewardReadyVisibility = ((dirtyFlags & 0xc4L) != 0L && rewardReady) ? View.GONE : View.VISIBLE;
            } else {
                rewardReadyData = null;
                rewardReadyValue = null;
                rewardReady = false;
                rewardReadyVisibility = 0;
            }
            if ((dirtyFlags & 0xf0L) != 0L) {
                hasTrackData = vmod != null ? vmod.getHasTrack() : null;
                updateLiveDataRegistration(4, hasTrackData);
                hasTrackValue = hasTrackData != null ? hasTrackData.getValue() : null;
                hasTrack = ViewDataBinding.safeUnbox(hasTrackValue);
                // 0x20000 marks that a track exists, which later allows canSelectDate to be read.
                dirtyFlags |= hasTrack ? 0x20000L : 0x10000L;
            } else {
                hasTrackData = null;
                hasTrack = false;
                hasTrackValue = null;
            }
        } else {
            deleteListener = null;
            editListener = null;
            hasTrackData = null;
            locateListener = null;
            hasTrackValue = null;
            rewardReadyValue = null;
            rewardReadyData = null;
            tabZeroVisibility = 0;
            tvEndTextColor = 0;
            tabZeroSelected = false;
            rewardReadyVisibility = 0;
            tvEndTextSize = 0.0F;
            tvStartTextColor = 0;
            tvStartTextSize = 0.0F;
            tabOneVisibility = 0;
            hasTrack = false;
            rewardReady = false;
        }
        // reward loading is only read while the first tab is selected
        boolean rewardLoading;
        if ((dirtyFlags & 0x80000000L) != 0L) {
            LiveData<Boolean> rewardLoadingData = vmod != null ? vmod.getRewardLoading() : null;
            updateLiveDataRegistration(3, rewardLoadingData);
            rewardLoading = ViewDataBinding.safeUnbox(rewardLoadingData != null ? rewardLoadingData.getValue() : null);
        } else {
            rewardLoading = false;
        }
        if ((dirtyFlags & 0xddL) != 0L) {
            // Off tab zero, reward loading is forced false whatever was read, which keeps ivBack
            // and ivLocate GONE.
            if (!tabZeroSelected) {
                rewardLoading = false;
            }
            if ((dirtyFlags & 0xcdL) != 0L) {
                dirtyFlags |= rewardLoading ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xddL) != 0L) {
                dirtyFlags |= rewardLoading ? 0x200000000000L : 0x100000000000L;
            }
        } else {
            rewardLoading = false;
        }
        // When loading is true, reward ready is read and observed even if 0xc6 was not set, as on
        // a tab-only or loading-only change, because ivBack depends on it.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (vmod != null) {
                rewardReadyData = vmod.getRewardReady();
            }
            updateLiveDataRegistration(2, rewardReadyData);
            if (rewardReadyData != null) {
                rewardReadyValue = rewardReadyData.getValue();
            }
            rewardReady = ViewDataBinding.safeUnbox(rewardReadyValue);
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags |= rewardReady ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xc6L) != 0L) {
                if (rewardReady) {
                    dirtyFlags |= 0x2000000000L | 0x80000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L | 0x40000000000L;
                }
            }
        }
        // Likewise, has track is read again when loading is true, because ivLocate depends on it.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (vmod != null) {
                hasTrackData = vmod.getHasTrack();
            }
            updateLiveDataRegistration(4, hasTrackData);
            hasTrack = ViewDataBinding.safeUnbox(hasTrackData != null ? hasTrackData.getValue() : hasTrackValue);
            if ((dirtyFlags & 0xf0L) != 0L) {
                dirtyFlags |= hasTrack ? 0x20000L : 0x10000L;
            }
        }
        int ivBackVisibility;
        if ((dirtyFlags & 0xcdL) != 0L) {
            // Example: tab zero, loading true and reward ready true gives ivBack VISIBLE; any of
            // the three false gives GONE.
            boolean loadingWithReward = rewardLoading && rewardReady;
            dirtyFlags |= loadingWithReward ? 0x200L : 0x100L;
            ivBackVisibility = loadingWithReward ? View.VISIBLE : View.GONE;
        } else {
            ivBackVisibility = 0;
        }
        boolean loadingWithTrack;
        if ((dirtyFlags & 0xddL) != 0L) {
            loadingWithTrack = rewardLoading && hasTrack;
            dirtyFlags |= loadingWithTrack ? 0x200000000L : 0x100000000L;
        } else {
            loadingWithTrack = false;
        }
        // Reward ready is read again for the locate condition, for the same reason as above.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (vmod != null) {
                rewardReadyData = vmod.getRewardReady();
            }
            updateLiveDataRegistration(2, rewardReadyData);
            rewardReady = ViewDataBinding.safeUnbox(rewardReadyData != null ? rewardReadyData.getValue() : rewardReadyValue);
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags |= rewardReady ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xc6L) != 0L) {
                if (rewardReady) {
                    dirtyFlags |= 0x2000000000L | 0x80000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L | 0x40000000000L;
                }
            }
        }
        boolean canSelectDate;
        // canSelectDate is read only when a track exists; without a track it is forced false
        // below, which hides mboundView5.
        if ((dirtyFlags & 0x20000L) != 0L) {
            LiveData<Boolean> canSelectDateData = vmod != null ? vmod.getCanSelectDate() : null;
            updateLiveDataRegistration(5, canSelectDateData);
            canSelectDate = ViewDataBinding.safeUnbox(canSelectDateData != null ? canSelectDateData.getValue() : null);
        } else {
            canSelectDate = false;
        }
        int dateVisibility;
        if ((dirtyFlags & 0xf0L) != 0L) {
            if (!hasTrack) {
                canSelectDate = false;
            }
            dirtyFlags |= canSelectDate ? 0x800L : 0x400L;
            dateVisibility = canSelectDate ? View.VISIBLE : View.GONE;
        } else {
            dateVisibility = 0;
        }
        int ivLocateVisibility;
        if ((dirtyFlags & 0xddL) != 0L) {
            boolean showLocate = loadingWithTrack && rewardReady;
            dirtyFlags |= showLocate ? 0x20000000L : 0x10000000L;
            ivLocateVisibility = showLocate ? View.VISIBLE : View.GONE;
        } else {
            ivLocateVisibility = 0;
        }
        boolean pending;
        boolean notPending;
        // Pending is read only when the reward is not ready; once the reward is ready, both the
        // idle and the pending view groups are GONE whatever pending holds.
        if ((dirtyFlags & 0x41000000000L) != 0L) {
            LiveData<Boolean> pendingData = vmod != null ? vmod.getPending() : null;
            updateLiveDataRegistration(1, pendingData);
            pending = ViewDataBinding.safeUnbox(pendingData != null ? pendingData.getValue() : null);
            notPending = (dirtyFlags & 0x1000000000L) != 0L && !pending;
        } else {
            pending = false;
            notPending = false;
        }
        int idleViewsVisibility;
        int pendingViewsVisibility;
        if ((dirtyFlags & 0xc6L) != 0L) {
            // Example: ready false and pending true shows the idle group (mboundView17, tvStop2)
            // and hides the pending group (mboundView20, tvStop). Ready false and pending false
            // reverses this. Ready true hides both groups.
            boolean rewardReadyOrIdle = rewardReady || notPending;
            boolean rewardReadyOrPending = rewardReady || pending;
            dirtyFlags |= rewardReadyOrIdle ? 0x2000L : 0x1000L;
            if ((dirtyFlags & 0xc6L) != 0L) {
                dirtyFlags |= rewardReadyOrPending ? 0x20000000000L : 0x10000000000L;
            }
            idleViewsVisibility = rewardReadyOrIdle ? View.GONE : View.VISIBLE;
            pendingViewsVisibility = rewardReadyOrPending ? View.GONE : View.VISIBLE;
        } else {
            pendingViewsVisibility = 0;
            idleViewsVisibility = 0;
        }

        // Each block below writes its views under the same mask that guarded its computation
        // above, so the placeholder zeros are never applied.
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.root.setVisibility(tabOneVisibility);
            this.recyclerView.setVisibility(tabOneVisibility);
            this.mboundView3.setVisibility(tabZeroVisibility);
            this.mboundView4.setVisibility(tabOneVisibility);
            this.mboundView9.setVisibility(tabOneVisibility);
            this.tvEnd.setTextColor(tvEndTextColor);
            TextViewBindingAdapter.setTextSize(this.tvEnd, tvEndTextSize);
            this.tvStart.setTextColor(tvStartTextColor);
            TextViewBindingAdapter.setTextSize(this.tvStart, tvStartTextSize);
        }
        if ((dirtyFlags & 0xcdL) != 0L) {
            this.ivBack.setVisibility(ivBackVisibility);
        }
        if ((dirtyFlags & 0xddL) != 0L) {
            this.ivLocate.setVisibility(ivLocateVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.mboundView11.setVisibility(rewardReadyVisibility);
            this.mboundView13.setVisibility(rewardReadyVisibility);
            this.mboundView14.setVisibility(rewardReadyVisibility);
            this.mboundView15.setVisibility(rewardReadyVisibility);
            this.mboundView16.setVisibility(rewardReadyVisibility);
            this.startDate.setVisibility(rewardReadyVisibility);
        }
        if ((dirtyFlags & 0xc6L) != 0L) {
            this.mboundView17.setVisibility(idleViewsVisibility);
            this.mboundView20.setVisibility(pendingViewsVisibility);
            this.tvStop.setVisibility(pendingViewsVisibility);
            this.tvStop2.setVisibility(idleViewsVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            // mboundView5 gets the delete action here and its visibility from dateVisibility
            // further down.
            this.mboundView5.setOnClickListener(deleteListener);
            this.tvStop.setOnClickListener(locateListener);
            this.tvStop2.setOnClickListener(editListener);
        }
        if ((dirtyFlags & 0xf0L) != 0L) {
            this.mboundView5.setVisibility(dateVisibility);
        }
        // The tab listeners do not depend on the model, which they read only when clicked, so they
        // are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.tvEnd.setOnClickListener(mCallback3);
            this.tvStart.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    public static class EditClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.path.PathViewModel value;
        /**
         * Returning null for a null model lets executeBindings pass null straight to
         * setOnClickListener. The other two stubs follow the same rule.
         */
        public EditClickListener setValue(fan.zhq.location.ui.path.PathViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The stub is attached only when setValue returned it, which means value was non-null
            // at that moment.
            this.value.openSettings(arg0);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.path.PathViewModel value;
        public DeleteClickListener setValue(fan.zhq.location.ui.path.PathViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.delete(arg0);
        }
    }
    public static class LocateClickListener implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.path.PathViewModel value;
        public LocateClickListener setValue(fan.zhq.location.ui.path.PathViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showRewardVideo(arg0);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickListener: 1 comes from tvStart and selects tab 0, and 2
        // comes from tvEnd and selects tab 1. The model is read once into a local, and a click
        // with no model does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                fan.zhq.location.ui.path.PathViewModel vmod = mViewModel;
                if (vmod != null) {
                    vmod.setTabIndex(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                fan.zhq.location.ui.path.PathViewModel vmod = mViewModel;
                if (vmod != null) {
                    vmod.setTabIndex(1);
                }
                break;
            }
        }
    }
}
