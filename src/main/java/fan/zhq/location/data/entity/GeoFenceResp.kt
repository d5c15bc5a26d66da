/*
 * Resp subclass whose data is a nullable list of MyGeoFence entries.
 */
package fan.zhq.location.data.entity

class GeoFenceResp : Resp() {
    var data: List<MyGeoFence>? = null
}
