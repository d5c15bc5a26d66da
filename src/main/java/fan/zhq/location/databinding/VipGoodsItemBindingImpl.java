/*
 * Renders one Goods entry: its name, current price, original price with a currency sign, and a
 * background that depends on whether the entry is checked. setGoods and invalidateAll each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then reads all four Goods getters at
 * once and writes every view. Nothing inside Goods is observed, so a Goods object whose fields
 * change only updates the views when setGoods or invalidateAll runs again.
 */
package fan.zhq.location.databinding;

import fan.zhq.location.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import base.common.app.util.Transformation;

import com.braberel.location.R;

public class VipGoodsItemBindingImpl extends VipGoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null, so no view is looked up by id and all five slots come from the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public VipGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VipGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvOriginPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask, so every view is recomputed on the next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.goods == variableId) {
            setGoods((fan.zhq.location.data.entity.Goods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable fan.zhq.location.data.entity.Goods Goods) {
        this.goods = Goods;
        synchronized(this) {
            // 0x1 marks a new Goods. Setting the same object again still rebinds every view, since
            // no comparison is made.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsNowPrice = null;
        java.lang.String goodsOriginPrice = null;
        java.lang.String stringValueOfGoodsOriginPrice = null;
        boolean goodsChecked = false;
        java.lang.String goodsName = null;
        fan.zhq.location.data.entity.Goods goods = this.goods;
        android.graphics.drawable.Drawable rlCheckedAndroidViewViewGetBackgroundRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemCheckedBgRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemUncheckBg = null;

        // Either bit, 0x1 or 0x2, recomputes all four values together; there is no per-view mask.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null goods the strings stay null and checked stays false, so the
                // unchecked background is chosen and the name and current-price texts are cleared.
                if (goods != null) {
                    // read goods.nowPrice
                    goodsNowPrice = goods.getNowPrice();
                    // read goods.originPrice
                    goodsOriginPrice = goods.getOriginPrice();
                    // read goods.checked
                    goodsChecked = goods.getChecked();
                    // read goods.name
                    goodsName = goods.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (goods.originPrice)
                stringValueOfGoodsOriginPrice = Transformation.concat("￥", goodsOriginPrice);

                // read (goods.checked) ? @drawable/goods_item_checked_bg : @drawable/goods_item_uncheck_bg
                rlCheckedAndroidViewViewGetBackgroundRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemCheckedBgRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemUncheckBg = goodsChecked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.goods_item_checked_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.goods_item_uncheck_bg);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 gets the checked or unchecked drawable, loaded with its own context.
            // mboundView2 gets the name, mboundView3 the current price, and tvOriginPrice the
            // result of Transformation.concat with "￥" and the original price.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, rlCheckedAndroidViewViewGetBackgroundRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemCheckedBgRlCheckedAndroidViewViewGetContextJavaLangObjectDrawableGoodsItemUncheckBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, goodsNowPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginPrice, stringValueOfGoodsOriginPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
