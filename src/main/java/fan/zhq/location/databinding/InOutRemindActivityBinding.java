package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.location.R;

import fan.zhq.location.ui.remind.InOutRemindViewModel;
import fan.zhq.location.widget.TitleBar;

/**
 * Base for the in_out_remind_activity layout. Only recyclerView carries a binding expression. The
 * other views are reached by id.
 */
public abstract class InOutRemindActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tipText;

  @Bindable
  protected InOutRemindViewModel viewModel;

  /**
   * The view arguments must follow this parameter order, which is the order the subclass passes
   * them in. _localFieldCount counts the observable fields the subclass watches.
   */
  protected InOutRemindActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addButton, RecyclerView recyclerView, TitleBar titleBar,
      AppCompatTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tipText = tipText;
  }

  /**
   * An implementation must mark the model dirty and request a rebind so that the list is reloaded
   * from the new model.
   */
  public abstract void setViewModel(@Nullable InOutRemindViewModel viewModel);

  @Nullable
  public InOutRemindViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static InOutRemindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the default component, like the other overloads without a component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root The parent ViewGroup of the inflated View.
   * @param attachToRoot Whether the inflated View should be attached to the
   * root parameter.
   * @param bindingComponent The DataBindingComponent to use with this binding.
   */
  @Deprecated
  @NonNull
  public static InOutRemindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Layout params from root are applied, but the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<InOutRemindActivityBinding>inflateInternal(inflater, R.layout.in_out_remind_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InOutRemindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param bindingComponent The DataBindingComponent to use with this binding.
   */
  @Deprecated
  @NonNull
  public static InOutRemindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent, so the root view is returned detached and without parent layout params.
    return ViewDataBinding.<InOutRemindActivityBinding>inflateInternal(inflater, R.layout.in_out_remind_activity, null, false, bindingComponent);
  }

  public static InOutRemindActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @param view The view to be bound.
   * @param bindingComponent The DataBindingComponent to use with this binding.
   */
  @Deprecated
  public static InOutRemindActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects the binding class, which makes the cast to this type hold.
    return (InOutRemindActivityBinding)bind(bindingComponent, view, R.layout.in_out_remind_activity);
  }
}
