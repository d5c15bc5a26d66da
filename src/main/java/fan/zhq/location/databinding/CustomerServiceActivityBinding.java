/*
 * Declares the typed handle to the customer-service screen's layout: public final fields for its
 * two item containers, two icons, title bar and four text views, plus the bindable view model. The
 * static inflate and bind factories lead to the library's inflateInternal or bind with the
 * customer_service_activity layout, and they supply DataBindingUtil's default component when none
 * is given. The concrete subclass implements setViewModel and the view updates.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import fan.zhq.location.ui.customer.CustomerServiceViewModel;
import fan.zhq.location.widget.TitleBar;

/**
 * Every view field is final and is assigned once by the constructor from views the subclass has
 * already located.
 */
public abstract class CustomerServiceActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutItemA;

  @NonNull
  public final ConstraintLayout layoutItemB;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivQQ;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAboutAuth;

  @NonNull
  public final AppCompatTextView tvCareFor;

  @NonNull
  public final AppCompatTextView tvCommonProblem;

  @NonNull
  public final AppCompatTextView tvLocation;

  /**
   * Set by the subclass's setViewModel; it stays null until a model is supplied, and getViewModel
   * then returns null.
   */
  @Bindable
  protected CustomerServiceViewModel mViewModel;

  /**
   * The parameter order is fixed and must match the subclass's super call, which passes
   * bindings[4] as layoutItemA and bindings[1] as layoutItemB.
   */
  protected CustomerServiceActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutItemA, ConstraintLayout layoutItemB,
      AppCompatImageView ivEmail, AppCompatImageView ivQQ, TitleBar titleBar,
      AppCompatTextView tvAboutAuth, AppCompatTextView tvCareFor,
      AppCompatTextView tvCommonProblem, AppCompatTextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItemA = layoutItemA;
    this.layoutItemB = layoutItemB;
    this.ivEmail = ivEmail;
    this.ivQQ = ivQQ;
    this.titleBar = titleBar;
    this.tvAboutAuth = tvAboutAuth;
    this.tvCareFor = tvCareFor;
    this.tvCommonProblem = tvCommonProblem;
    this.tvLocation = tvLocation;
  }

  public abstract void setViewModel(@Nullable CustomerServiceViewModel viewModel);

  @Nullable
  public CustomerServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.customer_service_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<CustomerServiceActivityBinding>inflateInternal(inflater, R.layout.customer_service_activity, null, false, component);
  }

  public static CustomerServiceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the cast assumes the view was inflated from
    // customer_service_activity.
    return (CustomerServiceActivityBinding)bind(component, view, R.layout.customer_service_activity);
  }
}
