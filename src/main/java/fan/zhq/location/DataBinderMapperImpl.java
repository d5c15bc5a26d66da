/*
 * Maps each of the app's data-binding layouts to its generated binding class. getDataBinder checks
 * that the layout is known and that the inflated root carries the tag registered for it, then
 * constructs the matching binding. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString turns BR ids back into property names. The two lookup tables are static
 * nested classes, each filled once when it is first touched. The androidx DataBinderMapperImpl
 * registers this mapper, so these methods run for the views the library binds.
 */
package fan.zhq.location;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberel.location.R;

import java.util.HashMap;

import fan.zhq.location.databinding.ChangePasswordActivityBindingImpl;
import fan.zhq.location.databinding.CustomerServiceActivityBindingImpl;
import fan.zhq.location.databinding.FeedbackActivityBindingImpl;
import fan.zhq.location.databinding.InOutRemindActivityBindingImpl;
import fan.zhq.location.databinding.LocationFragmentBindingImpl;
import fan.zhq.location.databinding.LoginActivityBindingImpl;
import fan.zhq.location.databinding.MainActivityBindingImpl;
import fan.zhq.location.databinding.MineFragmentBindingImpl;
import fan.zhq.location.databinding.MsgActivityBindingImpl;
import fan.zhq.location.databinding.MsgItemBindingImpl;
import fan.zhq.location.databinding.MyAuthActivityBindingImpl;
import fan.zhq.location.databinding.MyLocationFragmentBindingImpl;
import fan.zhq.location.databinding.ObservedItemBindingImpl;
import fan.zhq.location.databinding.PathActivityBindingImpl;
import fan.zhq.location.databinding.PayActivityBindingImpl;
import fan.zhq.location.databinding.RegisterActivityBindingImpl;
import fan.zhq.location.databinding.SelectAddressActivityBindingImpl;
import fan.zhq.location.databinding.SelectVipActivityBindingImpl;
import fan.zhq.location.databinding.ToolFragmentBindingImpl;
import fan.zhq.location.databinding.UserInfoActivityBindingImpl;
import fan.zhq.location.databinding.VipGoodsItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout returns null rather than throwing, so that the merged mapper can try its
    // other mappers; containsValue scans all entries.
    if (!InnerLayoutIdLookup.sKeys.containsValue(layoutId)) {
      return null;
    }
    // The root's tag must be the key registered for this layout, such as "layout/login_activity_0"
    // for R.layout.login_activity.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Comparing through Integer.equals treats an unregistered or non-String tag, for which get
    // returns null, as a mismatch instead of throwing.
    if (!Integer.valueOf(layoutId).equals(InnerLayoutIdLookup.sKeys.get(tag))) {
      // getResourceEntryName yields the layout's name, so the message reads like "The tag for
      // login_activity is invalid. Received: ...".
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
          + " is invalid. Received: " + tag);
    }
    // Each case wraps the view that is already inflated in the binding generated for that layout.
    switch (layoutId) {
      case R.layout.change_password_activity: return new ChangePasswordActivityBindingImpl(component, view);
      case R.layout.customer_service_activity: return new CustomerServiceActivityBindingImpl(component, view);
      case R.layout.feedback_activity: return new FeedbackActivityBindingImpl(component, view);
      case R.layout.in_out_remind_activity: return new InOutRemindActivityBindingImpl(component, view);
      case R.layout.location_fragment: return new LocationFragmentBindingImpl(component, view);
      case R.layout.login_activity: return new LoginActivityBindingImpl(component, view);
      case R.layout.main_activity: return new MainActivityBindingImpl(component, view);
      case R.layout.mine_fragment: return new MineFragmentBindingImpl(component, view);
      case R.layout.msg_activity: return new MsgActivityBindingImpl(component, view);
      case R.layout.msg_item: return new MsgItemBindingImpl(component, view);
      case R.layout.my_auth_activity: return new MyAuthActivityBindingImpl(component, view);
      case R.layout.my_location_fragment: return new MyLocationFragmentBindingImpl(component, view);
      case R.layout.observed_item: return new ObservedItemBindingImpl(component, view);
      case R.layout.path_activity: return new PathActivityBindingImpl(component, view);
      case R.layout.pay_activity: return new PayActivityBindingImpl(component, view);
      case R.layout.register_activity: return new RegisterActivityBindingImpl(component, view);
      case R.layout.select_address_activity: return new SelectAddressActivityBindingImpl(component, view);
      case R.layout.select_vip_activity: return new SelectVipActivityBindingImpl(component, view);
      case R.layout.tool_fragment: return new ToolFragmentBindingImpl(component, view);
      case R.layout.user_info_activity: return new UserInfoActivityBindingImpl(component, view);
      case R.layout.vip_goods_item: return new VipGoodsItemBindingImpl(component, view);
    }
    // Reached only when a layout is in the lookup table but has no case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root bindings are never built here; null leaves them to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the result for no layout, for a null tag just as for an unregistered one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The initial capacity of 13 matches the thirteen BR ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.observed, "observed");
      sKeys.put(BR.goods, "goods");
      sKeys.put(BR.content, "content");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.visible, "visible");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.mine, "mine");
      sKeys.put(BR.msg, "msg");
      sKeys.put(BR.sent, "sent");
      sKeys.put(BR.time, "time");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by root tag; getDataBinder also searches its values to decide whether a layout id is
     * known.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key follows the form "layout/<layout name>_0", which is the tag the root of that
      // layout must carry.
      sKeys.put("layout/change_password_activity_0", R.layout.change_password_activity);
      sKeys.put("layout/customer_service_activity_0", R.layout.customer_service_activity);
      sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
      sKeys.put("layout/in_out_remind_activity_0", R.layout.in_out_remind_activity);
      sKeys.put("layout/location_fragment_0", R.layout.location_fragment);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
      sKeys.put("layout/msg_activity_0", R.layout.msg_activity);
      sKeys.put("layout/msg_item_0", R.layout.msg_item);
      sKeys.put("layout/my_auth_activity_0", R.layout.my_auth_activity);
      sKeys.put("layout/my_location_fragment_0", R.layout.my_location_fragment);
      sKeys.put("layout/observed_item_0", R.layout.observed_item);
      sKeys.put("layout/path_activity_0", R.layout.path_activity);
      sKeys.put("layout/pay_activity_0", R.layout.pay_activity);
      sKeys.put("layout/register_activity_0", R.layout.register_activity);
      sKeys.put("layout/select_address_activity_0", R.layout.select_address_activity);
      sKeys.put("layout/select_vip_activity_0", R.layout.select_vip_activity);
      sKeys.put("layout/tool_fragment_0", R.layout.tool_fragment);
      sKeys.put("layout/user_info_activity_0", R.layout.user_info_activity);
      sKeys.put("layout/vip_goods_item_0", R.layout.vip_goods_item);
    }
  }
}
