/*
 * Resp subclass whose data is a nullable MyPage of LatlngPoint entries.
 */
package fan.zhq.location.data.entity

/**
 * 某人的定位详情
 */
class LocationPointsResp : Resp() {
    var data: MyPage<LatlngPoint>? = null
}
