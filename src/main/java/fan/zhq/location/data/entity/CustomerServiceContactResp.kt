/*
 * Resp subclass whose data is a nullable mutable list of contacts.
 */
package fan.zhq.location.data.entity

class CustomerServiceContactResp : Resp() {
    var data: MutableList<CustomerServiceContact>? = null
}
