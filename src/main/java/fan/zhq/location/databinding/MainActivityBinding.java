/*
 * Declares the typed binding for the main_activity layout: public fields for the content
 * container, the three tab rows and the tab background image, plus the bindable MainViewModel. The
 * static inflate and bind methods resolve R.layout.main_activity and hand the work to
 * ViewDataBinding, which creates the concrete binding. The overloads without a component use the
 * default binding component.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import fan.zhq.location.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout firstTab;

  @NonNull
  public final RelativeLayout secondTab;

  @NonNull
  public final RelativeLayout thirdTab;

  @NonNull
  public final AppCompatImageView tabPlusBg;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views arrive already
   * looked up and are stored by argument position.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, RelativeLayout firstTab, RelativeLayout secondTab,
      RelativeLayout thirdTab, AppCompatImageView tabPlusBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.tabPlusBg = tabPlusBg;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id selects the binding that is created,
    // and the cast relies on it matching.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
