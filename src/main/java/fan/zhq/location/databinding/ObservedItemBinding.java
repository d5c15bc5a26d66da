/*
 * Declares the typed binding for the observed_item layout. It exposes six of the layout's views as
 * final fields and holds five bindable variables: an ObserverObserved entry plus expanded,
 * checked, visible and text. The setters for these variables are left to an implementing subclass.
 * Instances come from the static inflate and bind factories, which all pass R.layout.observed_item
 * to ViewDataBinding, using the default binding component unless one is given.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import fan.zhq.location.data.entity.ObserverObserved;

public abstract class ObservedItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView textLabel;

  @Bindable
  protected ObserverObserved observed;

  @Bindable
  protected Boolean expanded;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected String text;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots. The view
   * references are stored as given, with no null check.
   */
  protected ObservedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTop, LinearLayout layoutMiddle, LinearLayout layoutBottom,
      AppCompatImageView imageIcon, ConstraintLayout containerLayout,
      AppCompatTextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.imageIcon = imageIcon;
    this.containerLayout = containerLayout;
    this.textLabel = textLabel;
  }

  /**
   * The subclass stores the value and decides how the views react. Each getter returns whatever
   * was last stored, which is null before any set.
   */
  public abstract void setObserved(@Nullable ObserverObserved observed);

  @Nullable
  public ObserverObserved getObserved() {
    return observed;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Inflates with no parent, so the root view is not attached anywhere.
   */
  @NonNull
  public static ObservedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ObservedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObservedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObservedItemBinding>inflateInternal(inflater, R.layout.observed_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ObservedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ObservedItemBinding>inflateInternal(inflater, R.layout.observed_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast relies on that view having come from
   * observed_item.
   */
  public static ObservedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObservedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ObservedItemBinding)bind(component, view, R.layout.observed_item);
  }
}
