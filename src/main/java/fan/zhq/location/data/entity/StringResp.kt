/*
 * Resp subclass carrying an optional string payload in data.
 */
package fan.zhq.location.data.entity

class StringResp : Resp() {
    var data:String? = null
}
