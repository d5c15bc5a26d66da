/*
 * Holds the WeChat app-pay parameters the server returns. Every field is a string that starts
 * empty, so a value the server leaves out reads as empty rather than null.
 */
package fan.zhq.location.entity

/**
 * 服务器下单返回的微信 APP 支付参数
 */
class WxPayAppOrderResult {
    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var packageValue: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
