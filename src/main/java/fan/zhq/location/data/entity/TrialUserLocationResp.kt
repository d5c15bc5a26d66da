/*
 * Resp subclass whose data holds an optional TrialUserLocation payload.
 */
package fan.zhq.location.data.entity

class TrialUserLocationResp : Resp() {
    var data:TrialUserLocation? = null
}
