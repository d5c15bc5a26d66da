/*
 * Wraps one page of results. records starts as an empty list rather than null.
 */
package fan.zhq.location.data.entity

/**
 * 分页数据
 */
class MyPage<T> {
    var records: List<T> = emptyList()
}
