/*
 * Declares the binding type for the select_address_activity layout. It holds that layout's input,
 * list, map, title and text views as final fields set once by the constructor, plus the
 * SelectAddressViewModel variable. The static inflate and bind methods either inflate the layout
 * or attach to a view already inflated from it, and cast the library's result to this type;
 * setViewModel is left to a subclass.
 */
package fan.zhq.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.github.widget.textview.RoundTextView;
import com.braberel.location.R;

import fan.zhq.location.ui.remind.SelectAddressViewModel;
import fan.zhq.location.widget.TitleBar;

public abstract class SelectAddressActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ListView addressList;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final AppCompatTextView emptyText;

  @Bindable
  protected SelectAddressViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will track; every
   * view argument is stored unchanged.
   */
  protected SelectAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, LinearLayout listLayout, ListView addressList, MapView mapView,
      TitleBar titleBar, AppCompatTextView headerText, RoundTextView actionButton,
      AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.listLayout = listLayout;
    this.addressList = addressList;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable SelectAddressViewModel viewModel);

  @Nullable
  public SelectAddressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, the same one the other overloads
    // fall back to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.select_address_activity and returns its binding, hence the
    // cast; root and attachToRoot have LayoutInflater's meaning.
    return (SelectAddressActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_address_activity,
      root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root view wherever it is
    // needed.
    return (SelectAddressActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_address_activity, null, false, component);
  }

  /**
   * For a view already inflated from select_address_activity; the cast assumes the view came from
   * this layout.
   */
  public static SelectAddressActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectAddressActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectAddressActivityBinding)bind(component, view, R.layout.select_address_activity);
  }
}
