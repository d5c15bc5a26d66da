/*
 * Resp subclass whose data is a nullable list of ObserverObserved entries.
 */
package fan.zhq.location.data.entity

class ObserverObservedListResp : Resp() {
    var data: List<ObserverObserved>? = null
}
