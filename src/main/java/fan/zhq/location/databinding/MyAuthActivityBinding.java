/*
 * Typed handle for the my_auth_activity layout that exposes its RecyclerView and TitleBar and
 * holds one bindable MyAuthViewModel. Instances come from the inflate overloads or from bind, all
 * of which use the same layout id and fall back to the default component when none is passed.
 * setViewModel is abstract; MyAuthActivityBindingImpl supplies its behaviour.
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
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.location.R;

import fan.zhq.location.ui.auth.MyAuthViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class MyAuthActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setViewModel runs; MyAuthActivityBindingImpl stores the model here, marks it dirty
   * and requests a rebind.
   */
  @Bindable
  protected MyAuthViewModel viewModel;

  protected MyAuthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MyAuthViewModel viewModel);

  @Nullable
  public MyAuthViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MyAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null there is nothing to attach to, and the root's layout_ attributes go
    // unresolved.
    return ViewDataBinding.<MyAuthActivityBinding>inflateInternal(inflater, R.layout.my_auth_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyAuthActivityBinding>inflateInternal(inflater, R.layout.my_auth_activity, null, false, component);
  }

  public static MyAuthActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAuthActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from my_auth_activity; the cast narrows the result to
    // this type.
    return (MyAuthActivityBinding)bind(component, view, R.layout.my_auth_activity);
  }
}
