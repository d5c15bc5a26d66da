/*
 * Registers the app's layout-to-binding mapper with the merged data binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fan.zhq.location.DataBinderMapperImpl());
  }
}
