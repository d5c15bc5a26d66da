/*
 * Declares the views of the register_activity layout as public final fields, plus a
 * RegisterViewModel variable whose setter a concrete subclass supplies. The static inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal, and bind attaches to a
 * root that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundButton;
import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.register.RegisterViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class RegisterActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundButton registerButton;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatEditText smsCodeInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RoundTextView sendCodeButton;

  /**
   * Holds the model given to the subclass's setViewModel; getViewModel returns null until one is
   * set.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * Some parameter names differ from the fields they fill: agreeCheck goes to agreementCheckBox,
   * codeInput to smsCodeInput, formLayout to agreementLayout and countdownText to sendCodeButton.
   * Callers must pass the views in this order.
   */
  protected RegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton registerButton, AppCompatCheckBox agreeCheck, AppCompatEditText phoneInput,
      AppCompatEditText codeInput, AppCompatEditText passwordInput, AppCompatImageView logoImage,
      LinearLayout formLayout, ConstraintLayout layoutInput, TitleBar titleBar,
      RoundTextView countdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.agreementCheckBox = agreeCheck;
    this.phoneInput = phoneInput;
    this.smsCodeInput = codeInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.agreementLayout = formLayout;
    this.layoutInput = layoutInput;
    this.titleBar = titleBar;
    this.sendCodeButton = countdownText;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the layout's binding class extends this type; with a null root and
    // attachToRoot false, the returned views are not attached to any parent.
    return (RegisterActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.register_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RegisterActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.register_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated register_activity layout.
   */
  public static RegisterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegisterActivityBinding)bind(component, view, R.layout.register_activity);
  }
}
