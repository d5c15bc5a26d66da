/*
 * Declares the binding type for the pay_activity layout: it holds the bound views as final fields
 * along with the PayViewModel, and leaves setViewModel to a subclass. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.pay_activity. They
 * pass DataBindingUtil's default component when none is given and cast the result to this type.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import fan.zhq.location.ui.vip.PayViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class PayActivityBinding extends ViewDataBinding {
    @NonNull
    public final View leftDivider;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView tvOrderDetailTip;
    @NonNull
    public final AppCompatTextView tipText;
    /**
     * Protected so a subclass's setViewModel can assign it; getViewModel only returns it and may
     * return null.
     */
    @Bindable
    protected PayViewModel mViewModel;

    protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View leftDivider,
            View rightDivider, View bottomDivider, TitleBar titleBar, AppCompatTextView titleText,
            AppCompatTextView priceText, AppCompatTextView tvOrderDetailTip, AppCompatTextView tipText) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.priceText = priceText;
        this.tvOrderDetailTip = tvOrderDetailTip;
        this.tipText = tipText;
    }

    @NonNull
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: a null root with false
        // returns a view tree attached to nothing.
        return (PayActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pay_activity, root,
                attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller adds the returned root view itself.
        return (PayActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pay_activity, null, false,
                component);
    }

    public static PayActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated from pay_activity instead of inflating a new
        // one.
        return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
    }

    @Nullable
    public PayViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable PayViewModel viewModel);
}
