package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.location.R;

import fan.zhq.location.ui.feedback.FeedbackViewModel;
import fan.zhq.location.widget.TitleBar;

/**
 * Base for the feedback_activity layout. It holds the views reached by id and the bindable
 * viewModel. The subclass decides how model values reach those views.
 */
public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView textLength;

  @Bindable
  protected FeedbackViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register listeners on.
   * The view arguments must follow this parameter order, which is the order the subclass passes
   * them in.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, LinearLayout contentLayout, RecyclerView recyclerView,
      TitleBar titleBar, AppCompatTextView textLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.textLength = textLength;
  }

  /**
   * An implementation must store the model, mark it dirty and request a rebind. Without that,
   * views keep showing the previous model's values.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so every binding made through this overload shares
    // the same adapter set.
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
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Layout params from root are applied, but the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param bindingComponent The DataBindingComponent to use with this binding.
   */
  @Deprecated
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no parent layout params and is returned detached.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, null, false, bindingComponent);
  }

  public static FeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @param view The view to be bound.
   * @param bindingComponent The DataBindingComponent to use with this binding.
   */
  @Deprecated
  public static FeedbackActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here selects the binding class, which is why the result can be cast to
    // this type.
    return (FeedbackActivityBinding)bind(bindingComponent, view, R.layout.feedback_activity);
  }
}
