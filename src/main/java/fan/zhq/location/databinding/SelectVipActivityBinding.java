/*
 * Declares the view fields and the view model slot of the select_vip_activity layout, plus static
 * entry points that inflate that layout or attach to an already inflated view. Each overload
 * without a component passes DataBindingUtil's default component. All of them end in
 * inflateInternal or the base bind with that layout id, which returns the concrete binding class,
 * and setViewModel is left to that subclass.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.widget.textview.RoundButton;
import com.braberel.location.R;

import fan.zhq.location.ui.vip.SelectVipViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class SelectVipActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton payButton;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final LinearLayout layoutRights;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvRightsTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It is marked Bindable so
   * that a change can be reported under BR.viewModel.
   */
  @Bindable
  protected SelectVipViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed LiveData slots the subclass uses. The view
   * arguments arrive already located and cast by it.
   */
  protected SelectVipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton payButton, AppCompatImageView ivBanner, LinearLayout layoutRights,
      RecyclerView rvGoods, TitleBar titleBar, AppCompatTextView tvTitle,
      AppCompatTextView tvRightsTitle, AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.ivBanner = ivBanner;
    this.layoutRights = layoutRights;
    this.rvGoods = rvGoods;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvRightsTitle = tvRightsTitle;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable SelectVipViewModel viewModel);

  @Nullable
  public SelectVipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. With attachToParent false, the view is inflated but not
    // added to the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SelectVipActivityBinding>inflateInternal(inflater, R.layout.select_vip_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SelectVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<SelectVipActivityBinding>inflateInternal(inflater, R.layout.select_vip_activity, null, false, component);
  }

  public static SelectVipActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectVipActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated select_vip_activity layout, because the base bind maps
    // that layout id to its binding class.
    return (SelectVipActivityBinding)bind(component, view, R.layout.select_vip_activity);
  }
}
