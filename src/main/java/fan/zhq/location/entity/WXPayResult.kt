package fan.zhq.location.entity

/**
 * 微信支付结果，code 为 BaseResp.errCode
 */
class WXPayResult(val code: Int)
