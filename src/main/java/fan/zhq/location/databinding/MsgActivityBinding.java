/*
 * Declares the binding type for the msg_activity layout: it exposes the message RecyclerView and
 * the TitleBar and holds the bindable MsgViewModel, while a subclass supplies setViewModel. The
 * static inflate and bind methods all go through ViewDataBinding with R.layout.msg_activity, and
 * they use the default binding component when the caller gives none.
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

import fan.zhq.location.ui.msg.MsgViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class MsgActivityBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MsgViewModel mViewModel;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * slots the subclass registers.
   */
  protected MsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageList, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the view model and schedule a rebind, so setting it again later
   * refreshes the views.
   */
  public abstract void setViewModel(@Nullable MsgViewModel viewModel);

  @Nullable
  public MsgViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, R.layout.msg_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgActivityBinding>inflateInternal(inflater, R.layout.msg_activity, null, false, component);
  }

  /**
   * Creates a binding for a view that has already been inflated from msg_activity.
   */
  public static MsgActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsgActivityBinding)bind(component, view, R.layout.msg_activity);
  }
}
