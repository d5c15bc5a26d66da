/*
 * Declares typed view handles and a view-model slot for the path_activity layout, plus static
 * factories that inflate or bind that layout through ViewDataBinding. A subclass supplies the
 * found views to the protected constructor and implements setViewModel. Callers get an instance
 * from inflate or bind, then set the view model so the layout's expressions can read it.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.path.PathViewModel;
import fan.zhq.location.widget.TitleBar;
import fan.zhq.location.widget.label.SpeedRecyclerView;

public abstract class PathActivityBinding extends ViewDataBinding {
  @NonNull
  public final View root;

  @NonNull
  public final SpeedRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLocate;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatImageView startDate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final RoundTextView tvStop;

  @NonNull
  public final RoundTextView tvStop2;

  @NonNull
  public final Guideline guideline;

  /**
   * Null until setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected PathViewModel mViewModel;

  /**
   * Three arguments are stored under other names: ivZoom goes to startDate, btnPlay to tvStop and
   * btnSpeed to tvStop2, so a caller must pass views in this parameter order.
   */
  protected PathActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, SpeedRecyclerView recyclerView, AppCompatImageView ivBack,
      AppCompatImageView ivLocate, MapView mapView, AppCompatImageView ivZoom, TitleBar titleBar,
      AppCompatTextView tvStart, AppCompatTextView tvEnd, RoundTextView btnPlay,
      RoundTextView btnSpeed, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.ivBack = ivBack;
    this.ivLocate = ivLocate;
    this.mapView = mapView;
    this.startDate = ivZoom;
    this.titleBar = titleBar;
    this.tvStart = tvStart;
    this.tvEnd = tvEnd;
    this.tvStop = btnPlay;
    this.tvStop2 = btnSpeed;
    this.guideline = guideline;
  }

  public abstract void setViewModel(@Nullable PathViewModel viewModel);

  @Nullable
  public PathViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root is still used for layout
    // parameters when it is false.
    return ViewDataBinding.<PathActivityBinding>inflateInternal(inflater, R.layout.path_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PathActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<PathActivityBinding>inflateInternal(inflater, R.layout.path_activity, null, false, component);
  }

  public static PathActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PathActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from path_activity and casts the result to this
    // type.
    return (PathActivityBinding)bind(component, view, R.layout.path_activity);
  }
}
