/*
 * Typed handle for the my_location_fragment layout that holds final references to its fourteen
 * views with ids. These include an AMap MapView, a RippleLayout and a RoundTextView, alongside one
 * bindable MyLocationViewModel. The inflate overloads inflate the layout and bind attaches to an
 * existing view of it. Every path ends in ViewDataBinding's inflateInternal or bind with that
 * layout id, and uses the default binding component when none is passed. The view fields are set
 * once in the constructor and cannot change afterwards.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.realtime.MyLocationViewModel;
import fan.zhq.location.widget.RippleLayout;

public abstract class MyLocationFragmentBinding extends ViewDataBinding {
  /**
   * Each field is assigned only in the constructor from the parameter of the same name; the
   * parameters are positional, so each argument must be the matching view.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView ivContacts;

  @NonNull
  public final AppCompatImageView ivMoveToCenter;

  @NonNull
  public final AppCompatImageView locateImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The MapView is held as a plain reference; this class forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RippleLayout rippleLayout;

  @NonNull
  public final AppCompatTextView tvAuthTip;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final AppCompatTextView tvGuard;

  @NonNull
  public final AppCompatTextView locationOffText;

  @NonNull
  public final AppCompatTextView openLocationText;

  @NonNull
  public final AppCompatTextView tvSelectFromContacts;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Null until setViewModel is called; the getter returns it unchanged.
   */
  @Bindable
  protected MyLocationViewModel viewModel;

  protected MyLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, AppCompatImageView ivContacts, AppCompatImageView ivMoveToCenter,
      AppCompatImageView locateImage, ConstraintLayout rootLayout, MapView mapView,
      RippleLayout rippleLayout, AppCompatTextView tvAuthTip, RoundTextView actionButton,
      AppCompatTextView tvGuard, AppCompatTextView locationOffText, AppCompatTextView openLocationText,
      AppCompatTextView tvSelectFromContacts, AppCompatTextView detailText) {
    // _localFieldCount is passed to the base class as the number of observable slots the binding
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.ivContacts = ivContacts;
    this.ivMoveToCenter = ivMoveToCenter;
    this.locateImage = locateImage;
    this.rootLayout = rootLayout;
    this.mapView = mapView;
    this.rippleLayout = rippleLayout;
    this.tvAuthTip = tvAuthTip;
    this.actionButton = actionButton;
    this.tvGuard = tvGuard;
    this.locationOffText = locationOffText;
    this.openLocationText = openLocationText;
    this.tvSelectFromContacts = tvSelectFromContacts;
    this.detailText = detailText;
  }

  public abstract void setViewModel(@Nullable MyLocationViewModel viewModel);

  @Nullable
  public MyLocationViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload with a null root and attachToRoot false, so the layout root
    // comes back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the inflated root, and attachToRoot true also
    // adds the tree to it.
    return ViewDataBinding.<MyLocationFragmentBinding>inflateInternal(inflater, R.layout.my_location_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so nothing is attached and the root's layout_ attributes are not resolved
    // against a container.
    return ViewDataBinding.<MyLocationFragmentBinding>inflateInternal(inflater, R.layout.my_location_fragment, null, false, component);
  }

  public static MyLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from my_location_fragment; the cast narrows the result
    // to this type.
    return (MyLocationFragmentBinding)bind(component, view, R.layout.my_location_fragment);
  }
}
