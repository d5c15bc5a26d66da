/*
 * Order id, integer payMethod and paymentBody string; all nullable, default null.
 */
package fan.zhq.location.data.entity

class OrderData {
    var orderId: String? = null
    var payMethod: Int? = null
    var paymentBody: String? = null
}
