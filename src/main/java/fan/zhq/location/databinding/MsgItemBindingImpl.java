/*
 * Binds one message row's seven views from five variables. Each setter sets a bit in a shared
 * dirty mask and asks for a rebind. executeBindings later takes and clears that mask under the
 * object's lock and updates only the views whose inputs changed. mine and sent together decide
 * whether the agree/refuse pair or the outcome text is visible, msg supplies the outcome, and time
 * and content go straight into text views.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one message row. A request (sent) not yet handled (mine false) shows the agree
 * (agreeText) and refuse (refuseText) buttons; a handled one shows its outcome in actionText.
 * phoneText shows the phone number MsgAdapter puts in time, dateText the formatted time it puts
 * in content. contentText is written by MsgAdapter itself.
 */
public class MsgItemBindingImpl extends MsgItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view, slots 1 to 7 in the order of the base fields, is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The eight slots are the root plus seven views. The private constructor casts each slot to a
     * fixed view type, so the layout must keep those view kinds.
     */
    public MsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to. With none,
        // onFieldChange never has any work.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // mapBindings found these views by their binding tags. Clearing the tags afterwards leaves
        // each view's plain tag unused by the binding.
        this.dividerView.setTag(null);
        this.agreeText.setTag(null);
        this.phoneText.setTag(null);
        this.contentText.setTag(null);
        this.refuseText.setTag(null);
        this.dateText.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown until that pass runs.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. 0x20 alone already selects every group in executeBindings,
     * because 0x27, 0x28 and 0x30 all contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. That includes the all-ones start value, which lasts
     * until the constructor's invalidateAll replaces it with 0x20.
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
        // Ids: 8 mine, 10 sent, 9 msg, 11 time, 3 content.
        boolean variableSet = true;
        if (BR.mine == variableId) {
            // Each branch casts to the variable's declared type, so a value of the wrong type
            // throws ClassCastException, while null passes.
            setMine((java.lang.Boolean) variable);
        }
        else if (BR.sent == variableId) {
            setSent((java.lang.Boolean) variable);
        }
        else if (BR.msg == variableId) {
            setMsg((fan.zhq.location.data.entity.Msg) variable);
        }
        else if (BR.time == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id; nothing
            // is stored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter runs the same steps in order: store the value, set its dirty bit under the
     * lock, notify property observers, then request a rebind. The views change only in the later
     * executeBindings pass.
     */
    @Override
    public void setMine(@Nullable java.lang.Boolean Mine) {
        this.mine = Mine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mine);
        super.requestRebind();
    }
    @Override
    public void setSent(@Nullable java.lang.Boolean Sent) {
        this.sent = Sent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sent);
        super.requestRebind();
    }
    /**
     * Only msg.handled is read, and only inside executeBindings. A change to handled on the same
     * object appears at the next pass that carries bit 0x1, 0x2, 0x4 or 0x20.
     */
    @Override
    public void setMsg(@Nullable fan.zhq.location.data.entity.Msg Msg) {
        this.msg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.time = Time;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    /**
     * No observable field is registered, so every field change is ignored and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind the setters request. It reads the five variables once into locals and
     * computes visibility and text only for the groups whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a setter that runs during the
            // bind sets a fresh bit and gets its own later pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mine = this.mine;
        java.lang.Boolean sent = this.sent;
        fan.zhq.location.data.entity.Msg msg = this.msg;
        java.lang.String time = this.time;
        java.lang.String content = this.content;
        // These defaults stay in place when the mine/sent/msg group is skipped; they go unused
        // then, because the matching write block is skipped as well.
        boolean sentSafeUnbox = false;
        boolean mineSafeUnbox = false;
        int msgHandled = 0;
        int sentNotMineVISIBLEGONE = 0;
        int sentMineVISIBLEGONE = 0;
        java.lang.String msgHandledText = null;

        // 0x27 means mine, sent or msg changed or everything was invalidated.
        if ((dirtyFlags & 0x27L) != 0) {

                // read sent.safeUnbox()
                sentSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(sent);
                // read mine.safeUnbox()
                mineSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(mine);
                // A null msg leaves msgHandled at 0.
                if (msg != null) {
                    // read msg.handled
                    msgHandled = msg.getHandled();
                }
                // For example, sent true with mine false makes agree and refuse VISIBLE and
                // actionText GONE, and sent true with mine true is the reverse. safeUnbox turns a
                // null Boolean into false, so a null sent hides all three and a null mine counts
                // as not mine.
                sentNotMineVISIBLEGONE = ((sentSafeUnbox && !mineSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                sentMineVISIBLEGONE = ((sentSafeUnbox && mineSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read msg.handled == 1 ? "已同意" : "已拒绝"
                msgHandledText = ((msgHandled == 1) ? ("已同意") : ("已拒绝"));
        }
        // batch finished
        if ((dirtyFlags & 0x27L) != 0) {

            this.agreeText.setVisibility(sentNotMineVISIBLEGONE);
            this.refuseText.setVisibility(sentNotMineVISIBLEGONE);
            this.actionText.setVisibility(sentMineVISIBLEGONE);
            // The text is set even while actionText is GONE. handled 1 gives the first text; any
            // other value, including the 0 left by a missing msg, gives the second.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, msgHandledText);
        }
        // Runs when time changed (0x8) or on a full invalidate (0x20); changes to the other
        // variables leave phoneText untouched.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, time);
        }
        // Likewise, this runs only for a content change (0x10) or a full invalidate (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, content);
        }
    }
    // dirty flag
    // 0x1 mine, 0x2 sent, 0x4 msg, 0x8 time, 0x10 content, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
