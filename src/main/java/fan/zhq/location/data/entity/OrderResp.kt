/*
 * Resp subclass whose data is one nullable OrderData.
 */
package fan.zhq.location.data.entity

class OrderResp : Resp() {
    var data: OrderData? = null
}
