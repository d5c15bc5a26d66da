/*
 * Takes three keys from the raw result map; a key that is missing becomes null.
 */
package fan.zhq.location.entity

/**
 * 支付宝 PayTask.payV2 的返回结果
 */
class AliPayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]
}
