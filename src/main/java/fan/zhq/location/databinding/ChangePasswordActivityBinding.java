/*
 * Declares the typed handle to the change-password screen's layout: public final fields for the
 * three password inputs, the input container and the title bar, plus the bindable view model. The
 * static inflate and bind factories all lead to the library's inflateInternal or bind with the
 * change_password_activity layout, and they fill in DataBindingUtil's default component when none
 * is given. The concrete subclass supplies setViewModel and the actual view updates.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import fan.zhq.location.ui.center.ChangePasswordViewModel;
import fan.zhq.location.widget.TitleBar;

/**
 * Each view field is final and is assigned once by the constructor from views the subclass has
 * already located, so it stays non-null for the life of the binding.
 */
public abstract class ChangePasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final AppCompatEditText oldPassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass's setViewModel writes this field and the binding pass reads it; it stays null
   * until a model is set, and getViewModel then returns null.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  protected ChangePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText confirmPassword, AppCompatEditText newPassword,
      AppCompatEditText oldPassword, ConstraintLayout layoutInput, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.layoutInput = layoutInput;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil; the four-argument overload
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.change_password_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ChangePasswordActivityBinding>inflateInternal(inflater, R.layout.change_password_activity, null, false, component);
  }

  public static ChangePasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view instead of inflating one; the cast assumes the view came
    // from change_password_activity.
    return (ChangePasswordActivityBinding)bind(component, view, R.layout.change_password_activity);
  }
}
