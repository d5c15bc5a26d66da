/*
 * Defines the typed handle for one layout: it exposes a title bar and five rounded text views as
 * final fields and holds the bound UserInfoViewModel. Callers get an instance only through the
 * static inflate or bind factories. Every factory ends in either ViewDataBinding.inflateInternal
 * or the base bind call, always with the same layout id. A concrete subclass supplies setViewModel
 * and does the actual view updates. The view fields are set once in the constructor and never
 * reassigned.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.center.UserInfoViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class UserInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RoundTextView switchAccountButton;

  @NonNull
  public final RoundTextView deleteAccountButton;

  @NonNull
  public final RoundTextView exitButton;

  @NonNull
  public final RoundTextView tvNicknameTitle;

  @NonNull
  public final RoundTextView tvPhoneTitle;

  @Bindable
  protected UserInfoViewModel viewModel;

  protected UserInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, RoundTextView switchAccountButton, RoundTextView deleteAccountButton, RoundTextView exitButton,
      RoundTextView tvNicknameTitle, RoundTextView tvPhoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.switchAccountButton = switchAccountButton;
    this.deleteAccountButton = deleteAccountButton;
    this.exitButton = exitButton;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  /**
   * Implementations must store the model and schedule a rebind so the views pick it up. A null
   * argument is accepted.
   */
  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and delegates to the overload that inflates
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding object made for it, cast to this type.
    return ViewDataBinding.<UserInfoActivityBinding>inflateInternal(inflater, R.layout.user_info_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserInfoActivityBinding>inflateInternal(inflater, R.layout.user_info_activity, null, false, component);
  }

  public static UserInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from this class's
    // layout.
    return (UserInfoActivityBinding)bind(component, view, R.layout.user_info_activity);
  }
}
