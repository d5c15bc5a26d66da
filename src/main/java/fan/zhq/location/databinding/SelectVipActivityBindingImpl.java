/*
 * Keeps the VIP selection screen in step with a SelectVipViewModel through two observed LiveData
 * values, the goods list and a ready flag, plus the view model's pay click handler. The view model
 * setter, the LiveData callbacks and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and updates only the pay button, the goods
 * RecyclerView and the pay tip text that depend on them. A single reused OnClickListenerImpl holds
 * the current view model and forwards pay clicks to it.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.braberel.location.R;

import fan.zhq.location.data.entity.Goods;
import fan.zhq.location.ui.vip.SelectVipViewModel;

import java.util.List;

public class SelectVipActivityBindingImpl extends SelectVipActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These id-only views are stored at indexes 4 to 9. Indexes 0 to 3 hold the root, rvGoods,
        // payButton and tvPayTip, all of which have binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tvRightsTitle, 7);
        sViewsWithIds.put(R.id.layoutRights, 8);
        sViewsWithIds.put(R.id.tvTip, 9);
    }

    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvPayTip;
    /**
     * Created on the first rebind that has a view model and reused after that; later passes only
     * replace the view model it points at.
     */
    private OnClickListenerImpl mViewModelOnPayClickAndroidViewViewOnClickListener;

    public SelectVipActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private SelectVipActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local field slots: 0 for the goods list and 1 for the ready LiveData.
        super(bindingComponent, root, 2,
                (com.github.widget.textview.RoundButton) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (android.widget.LinearLayout) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (fan.zhq.location.widget.TitleBar) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        payButton.setTag(null);
        rootLayout = (android.widget.ScrollView) bindings[0];
        rootLayout.setTag(null);
        tvPayTip = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        tvPayTip.setTag(null);
        rvGoods.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in every mask executeBindings tests (0xd, 0xe and 0xc), so this one bit
            // refreshes all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((fan.zhq.location.ui.vip.SelectVipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fan.zhq.location.ui.vip.SelectVipViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in all three masks, so a new view model re-reads both LiveData and
            // rebuilds the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the first argument of updateLiveDataRegistration. Other slots return
        // false and request nothing.
        switch (localFieldId) {
            case 0:
                return onGoodsChanged((androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.Goods>>) object, fieldId);
            case 1:
                return onVipStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onGoodsChanged(androidx.lifecycle.MutableLiveData<java.util.List<fan.zhq.location.data.entity.Goods>> ViewModelGoodsList, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the goods bit and returns true to ask for a rebind, and the
            // ready handler below works the same way.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVipStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadyLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during this pass start
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectVipViewModel viewModel = mViewModel;
        int viewModelGoodsListVisibility = 0;
        String payTipText = null;
        android.view.View.OnClickListener viewModelOnPayClickAndroidViewViewOnClickListener = null;
        List<Goods> viewModelGoodsListGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means goods, view model or rebind-all, so a change to the ready flag alone skips
            // this block.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<List<Goods>> viewModelGoodsList = null;
                if (viewModel != null) {
                    viewModelGoodsList = viewModel.getGoodsList();
                }
                updateLiveDataRegistration(0, viewModelGoodsList);
                if (viewModelGoodsList != null) {
                    viewModelGoodsListGetValue = viewModelGoodsList.getValue();
                }
                boolean viewModelGoodsListGetValueIsEmpty = false;
                if (viewModelGoodsListGetValue != null) {
                    viewModelGoodsListGetValueIsEmpty = viewModelGoodsListGetValue.isEmpty();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= viewModelGoodsListGetValueIsEmpty ? 0x20L : 0x10L;
                }
                // payButton stays at 0, which is View.VISIBLE, unless the list is non-null and
                // empty. A null list or a list of two goods shows the button, while an empty list
                // makes it INVISIBLE and keeps its space.
                if (viewModelGoodsListGetValueIsEmpty) {
                    viewModelGoodsListVisibility = View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> viewModelReadyLiveData = null;
                if (viewModel != null) {
                    viewModelReadyLiveData = viewModel.getReady();
                }
                updateLiveDataRegistration(1, viewModelReadyLiveData);
                // safeUnbox turns a null Boolean, or a missing LiveData, into false. The tip text
                // therefore stays pay_tip_content until ready is true.
                boolean viewModelReady = ViewDataBinding.safeUnbox(viewModelReadyLiveData != null ? viewModelReadyLiveData.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelReady ? 0x80L : 0x40L;
                }
                payTipText = tvPayTip.getResources().getString(viewModelReady ? R.string.pay_tip_content_1 : R.string.pay_tip_content);
            }
            // With a null view model the listener stays null, and the button's click listener is
            // removed below. Otherwise the cached OnClickListenerImpl is pointed at the current
            // view model.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelOnPayClickAndroidViewViewOnClickListener = (((mViewModelOnPayClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnPayClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.payButton.setVisibility(viewModelGoodsListVisibility);
            // updateAdapter is handed the list even when it is null.
            fan.zhq.location.ui.vip.SelectVipActivity.updateAdapter(this.rvGoods, viewModelGoodsListGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.payButton.setOnClickListener(viewModelOnPayClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTip, payTipText);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fan.zhq.location.ui.vip.SelectVipViewModel value;
        public OnClickListenerImpl setValue(fan.zhq.location.ui.vip.SelectVipViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of installing one that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after setValue has received a non-null
            // view model.
            this.value.onPayClick(arg0); 
        }
    }
    // dirty flags: 0x1 goods list, 0x2 ready state, 0x4 view model, 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
