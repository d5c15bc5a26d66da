/*
 * Declares the status bar and title views of the tool_fragment layout, a Bindable ToolViewModel
 * slot, and static inflate and bind entry points. Overloads without a component use
 * DataBindingUtil's default component. Each overload ends in inflateInternal or the base bind with
 * the tool_fragment layout id, which yields the concrete subclass.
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

import fan.zhq.location.ui.tool.ToolViewModel;

public abstract class ToolFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView titleBar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ToolViewModel mViewModel;

  /**
   * statusBar and titleBar arrive already located by the subclass, and _localFieldCount is passed
   * through to the base class.
   */
  protected ToolFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBar, AppCompatTextView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ToolViewModel viewModel);

  @Nullable
  public ToolViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only supplies layout params and the root is not added
    // to it.
    return ViewDataBinding.<ToolFragmentBinding>inflateInternal(inflater, R.layout.tool_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentBinding>inflateInternal(inflater, R.layout.tool_fragment, null, false, component);
  }

  public static ToolFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated tool_fragment layout for the base bind to return this
    // type.
    return (ToolFragmentBinding)bind(component, view, R.layout.tool_fragment);
  }
}
