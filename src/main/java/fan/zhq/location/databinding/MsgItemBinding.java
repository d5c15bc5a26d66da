/*
 * Gives typed access to the views of the msg_item layout and declares five bindable values: mine,
 * sent, msg, time and content. The setters for those values are abstract. Instances come from the
 * static inflate overloads, which inflate the layout, or from bind, which attaches to a view
 * already inflated from it. Every overload ends in ViewDataBinding's inflateInternal or bind with
 * the same layout id, and uses the default binding component when none is passed.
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

import fan.zhq.location.data.entity.Msg;

public abstract class MsgItemBinding extends ViewDataBinding {
  /**
   * The seven view fields are final, are set once by the constructor and are never reassigned
   * afterwards.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView refuseText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * These bindable fields stay null until a concrete subclass's setter stores a value; each getter
   * returns whatever was last stored, with no copying or defaulting.
   */
  @Bindable
  protected Boolean mine;

  @Bindable
  protected Boolean sent;

  @Bindable
  protected Msg msg;

  @Bindable
  protected String time;

  @Bindable
  protected String content;

  protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatTextView agreeText, AppCompatTextView phoneText,
      AppCompatTextView contentText, AppCompatTextView refuseText, AppCompatTextView dateText,
      AppCompatTextView actionText) {
    // The base class receives _localFieldCount, the number of observable slots the binding may
    // register, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.agreeText = agreeText;
    this.phoneText = phoneText;
    this.contentText = contentText;
    this.refuseText = refuseText;
    this.dateText = dateText;
    this.actionText = actionText;
  }

  public abstract void setMine(@Nullable Boolean mine);

  @Nullable
  public Boolean getMine() {
    return mine;
  }

  public abstract void setSent(@Nullable Boolean sent);

  @Nullable
  public Boolean getSent() {
    return sent;
  }

  public abstract void setMsg(@Nullable Msg msg);

  @Nullable
  public Msg getMsg() {
    return msg;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return time;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root comes back detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the inflated root, and attachToRoot true also
    // adds the tree to it.
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, null, false, component);
  }

  public static MsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated msg_item layout; the cast narrows the base result to
    // this type.
    return (MsgItemBinding)bind(component, view, R.layout.msg_item);
  }
}
