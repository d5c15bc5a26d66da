/*
 * Numeric ids for the bindable properties of the app's layouts. DataBinderMapperImpl maps each id
 * back to its name, and _all (0) stands for all properties.
 */
package fan.zhq.location;

public class BR {
  public static final int _all = 0;
  public static final int observed = 1;
  public static final int goods = 2;
  public static final int content = 3;
  public static final int expanded = 4;
  public static final int checked = 5;
  public static final int visible = 6;
  public static final int text = 7;
  public static final int mine = 8;
  public static final int msg = 9;
  public static final int sent = 10;
  public static final int time = 11;
  public static final int viewModel = 12;
}
