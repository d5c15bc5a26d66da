/*
 * Declares the typed binding for the mine_fragment layout: seven public view fields and the
 * bindable MineViewModel. The static inflate and bind entry points resolve R.layout.mine_fragment
 * and defer to ViewDataBinding, which creates the concrete binding. The overloads without a
 * component pass the default binding component.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.mine.MineViewModel;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View spacerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ConstraintLayout mineName;

  @NonNull
  public final RoundTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Arguments map to fields by position, not by name: avatarImage is stored in ivAvatar,
   * userInfoLayout in mineName, logoutButton in tvLogout and versionText in tvVersion. A subclass
   * must pass its views in this order.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacerView, RelativeLayout headerLayout, AppCompatImageView avatarImage,
      AppCompatImageView ivVip, ConstraintLayout userInfoLayout,
      RoundTextView logoutButton, AppCompatTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacerView = spacerView;
    this.headerLayout = headerLayout;
    this.ivAvatar = avatarImage;
    this.ivVip = ivVip;
    this.mineName = userInfoLayout;
    this.tvLogout = logoutButton;
    this.tvVersion = versionText;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is
    // returned unattached.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without a container's layout parameters and
    // returned unattached.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id selects the binding that is created,
    // and the cast relies on it matching.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
