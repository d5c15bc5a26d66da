/*
 * Declares the login screen binding: its view fields, a view-model slot, and static factories that
 * inflate the login_activity layout or bind an existing view to this type. The constructor only
 * stores the views it is handed, and setViewModel is left to a subclass. The overloads that take
 * no component fall back to DataBindingUtil's default component.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundButton;
import com.braberel.location.R;

import fan.zhq.location.ui.login.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton loginButton;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Read by getViewModel; it stays null until something assigns it.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots the subclass
   * registers.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton loginButton, AppCompatCheckBox agreementCheckBox, AppCompatEditText passwordEdit,
      AppCompatEditText phoneEdit, AppCompatImageView logoImage, LinearLayout actionContainer,
      ConstraintLayout layoutInput, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.logoImage = logoImage;
    this.actionContainer = actionContainer;
    this.layoutInput = layoutInput;
    this.titleText = titleText;
  }

  /**
   * getViewModel returns mViewModel, so a value given here is visible through it only if the
   * implementation stores it in that field.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object Component) {
    // Every inflate overload ends in one of these two calls with the login_activity layout id.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, Component);
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object Component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, Component);
  }

  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object Component) {
    // The cast assumes the view was inflated from login_activity.
    return (LoginActivityBinding)ViewDataBinding.bind(Component, view, R.layout.login_activity);
  }
}
