/*
 * Binds one list row for an observed entry: the nickname, a remark text and the location address
 * go into text views, and four Boolean inputs decide which rows and labels are shown. Each setter
 * stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock, and recomputes and writes only the views whose inputs are
 * marked. Higher bits are set on the local copy inside executeBindings to record which branch a
 * condition took, so later steps read only what that branch needs.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braberel.location.R;

public class ObservedItemBindingImpl extends ObservedItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings finds these three views by id and places them in slots 8, 9 and 10 of the
        // 11-entry bindings array.
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.itemRemind, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvNick;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvRemark;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvAddress;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvTip;
    @NonNull
    private final android.view.View divider;

    public ObservedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of 11 views, indexed as the
        // private constructor below reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ObservedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable object is registered; that is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Tags are cleared on each bound view once it has been looked up, and setRootTag then ties
        // root to this binding.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.tvNick = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvNick.setTag(null);
        this.tvRemark = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvRemark.setTag(null);
        this.tvAddress = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvAddress.setTag(null);
        this.tvTip = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvTip.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Marks every input dirty for the first bind; without it the views keep their layout
        // defaults until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests (0x22, 0x24, 0x28, 0x3b), so
                // this forces every view write.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter or invalidateAll ran since executeBindings last cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BR.observed == variableId) {
            setObserved((fan.zhq.location.data.entity.ObserverObserved) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // The field is written before the bit is set, so a bind that sees the bit also sees the
        // new value; requestRebind schedules the pass rather than running it here. Bit 0x1 affects
        // only the tip condition.
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setObserved(@Nullable fan.zhq.location.data.entity.ObserverObserved Observed) {
        // Bit 0x2 drives the nickname, the address text and the address/tip visibility.
        this.observed = Observed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.observed);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        // Bit 0x4 drives only tvRemark.
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // Bit 0x8 drives layoutTop, layoutBottom, divider and the tip condition.
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        // Bit 0x10 drives only the tip condition.
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that races this pass sets bits for the
        // next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        fan.zhq.location.data.entity.ObserverObserved observed = this.observed;
        java.lang.String text = this.text;
        java.lang.Boolean checked = this.checked;
        java.lang.Boolean expanded = this.expanded;

        java.lang.String observedNick = null;
        int observedVisibleVGONE = 0;
        int observedVisibleVISIBLE = 0;
        fan.zhq.location.data.entity.LatestLocation observedLocation = null;
        java.lang.String observedLocationAddress = null;
        boolean observedLocationAddressNull = false;
        boolean checkedSafeUnbox = false;
        boolean expandedSafeUnbox = false;
        int checkedVisibleGONE = 0;
        boolean notChecked = false;
        boolean expandedNotChecked = false;
        boolean noAddress = false;
        boolean notVisible = false;
        boolean expandedNotCheckedNotVisible = false;
        java.lang.String StringUtilsDefaultEmptyObservedLocationAddress = null;
        boolean hasLocation = false;
        boolean locationVGONEVISIBLE = false;
        boolean hasAddress = false;
        boolean showTip = false;
        boolean obsNull = false;

        if ((dirtyFlags & 0x22L) != 0) {
            if (observed != null) {
                // read observed.observedNick
                observedNick = observed.getObservedNick();
                // read observed.location
                observedLocation = observed.getLocation();
            }
            // obsNull is also true when observed itself is null, because observedLocation stays
            // null; it selects 0x200 for no location or 0x100 for a location present.
            obsNull = (observedLocation) == (null);
            if((dirtyFlags& 0x22L) != 0) {
                if(obsNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            obsNull = false;
        }

        // A null checked unboxes to false, so layoutTop, layoutBottom and divider stay VISIBLE;
        // true hides all three.
        if ((dirtyFlags & 0x28L) != 0) {

                // read checked.safeUnbox()
                checkedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x28L) != 0) {
                if(checkedSafeUnbox) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read checked.safeUnbox() ? View.GONE : View.VISIBLE
                checkedVisibleGONE = ((checkedSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs when any input but text changed, since expanded feeds the tip condition; 0x80
        // records expanded as true.
        if ((dirtyFlags & 0x3bL) != 0) {

                // read expanded.safeUnbox()
                expandedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x3bL) != 0) {
                if(expandedSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // The address is read only when a location exists; otherwise observedLocationAddressNull
        // stays false and obsNull covers the no-address case.
        if ((dirtyFlags & 0x100L) != 0) {

                if (observed != null) {
                    // read observed.location
                    observedLocation = observed.getLocation();
                }
                if (observedLocation != null) {
                    // read observed.location.address
                    observedLocationAddress = observedLocation.getAddress();
                }
                // read observed.location.address == null
                observedLocationAddressNull = (observedLocationAddress) == (null);
        }

        // notChecked is computed only when expanded is true; otherwise it stays false, which does
        // not matter because expandedNotChecked needs expanded anyway.
        if ((dirtyFlags & 0x80L) != 0) {

                // read checked.safeUnbox()
                checkedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x28L) != 0) {
                if(checkedSafeUnbox) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read !checked.safeUnbox()
                notChecked = !checkedSafeUnbox;
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                // read expanded.safeUnbox() && !checked.safeUnbox()
                expandedNotChecked = expandedSafeUnbox && notChecked;
            if ((dirtyFlags & 0x3bL) != 0) {
                if(expandedNotChecked) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // Example: a null location gives obsNull true and so noAddress true; a location whose
        // address is null gives noAddress true through the second test; 0x400000 records that an
        // address is present.
        if ((dirtyFlags & 0x22L) != 0) {

                // read observed.location == null || observed.location.address == null
                noAddress = obsNull || observedLocationAddressNull;
            if ((dirtyFlags & 0x22L) != 0) {
                if(noAddress) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // visible is unboxed only when expanded is true and checked is false; a null visible
        // counts as false, so notVisible becomes true.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read !visible.safeUnbox()
                notVisible = !androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }

        if ((dirtyFlags & 0x400000L) != 0) {

                if (observed != null) {
                    // read observed.location
                    observedLocation = observed.getLocation();
                }
                if (observedLocation != null) {
                    // read observed.location.address
                    observedLocationAddress = observedLocation.getAddress();
                }
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                expandedNotCheckedNotVisible = expandedNotChecked && notVisible;
            if ((dirtyFlags & 0x3bL) != 0) {
                if(expandedNotCheckedNotVisible) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        // With no address, tvAddress gets the fixed string constant instead of null.
        if ((dirtyFlags & 0x22L) != 0) {

                // read no address ? placeholder text : observed.location.address
                StringUtilsDefaultEmptyObservedLocationAddress = ((noAddress) ? ("\u6682\u672a\u83b7\u5f97\u4f4d\u7f6e\u4fe1\u606f") : (observedLocationAddress));
        }

        // hasLocation is read only when expanded, not checked and not visible all held.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (observed != null) {
                    // read observed.location
                    observedLocation = observed.getLocation();
                }
                hasLocation = (observedLocation) != (null);
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                // The chain so far is expanded && !checked && !visible && location present.
                locationVGONEVISIBLE = expandedNotCheckedNotVisible && hasLocation;
            if ((dirtyFlags & 0x3bL) != 0) {
                if(locationVGONEVISIBLE) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x2000L) != 0) {

                if (observed != null) {
                    // read observed.location
                    observedLocation = observed.getLocation();
                }
                // Reads the address again from the current location to decide whether the tip can
                // replace it.
                hasAddress = ((observedLocation != null) ? (observedLocation.getAddress()) : (observedLocationAddress)) != (null);
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                // the tip replaces the address line once a located address is known
                showTip = locationVGONEVISIBLE && hasAddress;
            if ((dirtyFlags & 0x3bL) != 0) {
                if(showTip) {
                        dirtyFlags |= 0x800L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x4000L;
                }
            }
                // Example: expanded true, checked false, visible false and a location with an
                // address give showTip true, so tvAddress is GONE and tvTip VISIBLE; setting
                // checked to true makes showTip false and shows the address again, while also
                // hiding layoutTop, layoutBottom and divider.
                observedVisibleVISIBLE = ((showTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                observedVisibleVGONE = ((showTip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Written under the same 0x3b mask as the computation, so the two views change together,
        // and one is VISIBLE while the other is GONE.
        if ((dirtyFlags & 0x3bL) != 0) {

            this.tvAddress.setVisibility(observedVisibleVGONE);
            this.tvTip.setVisibility(observedVisibleVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.layoutTop.setVisibility(checkedVisibleGONE);
            this.layoutBottom.setVisibility(checkedVisibleGONE);
            this.divider.setVisibility(checkedVisibleGONE);
        }
        // A null observed writes null to tvNick, and tvAddress shows the fixed string.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, observedNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, StringUtilsDefaultEmptyObservedLocationAddress);
        }
        // The remark updates only on the text bit or a full invalidate.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, text);
        }

    }
    // dirty flag
    // 0x1 visible, 0x2 observed, 0x4 text, 0x8 checked, 0x10 expanded, 0x20 invalidate all;
    // higher bits record the branches taken while binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
