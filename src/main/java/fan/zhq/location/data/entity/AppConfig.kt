/*
 * Holds an app's remote configuration: charging period and exempt addresses, payment options, ad
 * and trial visibility, verify-code use and MobTech credentials. Every field is nullable and
 * starts as null, so an unset flag reads as null rather than false.
 */
package fan.zhq.location.data.entity

class AppConfig {
    var id: Int? = null

    /**
     * 收费时间段
     */
    var chargeTimePeriod: String? = null

    /**
     * 弃用的
     */
    var deprecated: Boolean? = null

    /**
     * 版本号
     */
    var version: Int? = null

    /**
     * 应用id
     */
    var appId: String? = null

    /**
     * 渠道
     */
    var channel: String? = null

    /**
     * 忽略收费地址列表
     */
    var ignoreChargeAddresses: MutableList<String>? = null

    /**
     * 是否收费
     */
    var isCharge: Boolean? = null

    /**
     * MobTech应用
     */
    var mobTechApp: MobTechApp? = null

    /**
     * 是否显示广告
     */
    var showAd: Boolean? = null

    /**
     * 是否显示试用
     */
    var showTrial: Boolean? = null

    /**
     * 是否支持支付宝
     */
    var supportAlipay: Boolean? = null

    /**
     * 是否支持cdkey
     */
    var supportCdkey: Boolean? = null

    /**
     * 是否支持微信小程序支付
     */
    var supportWechatMiniPay: Boolean? = null

    /**
     * 是否支持微信支付
     */
    var supportWechatPay: Boolean? = null

    /**
     * 是否使用验证码
     */
    var useVerifyCode: Boolean? = null

    /**
     * Kotlin names the JVM setter of an is-prefixed property setCharge, so this method adds a
     * setIsCharge setter as well; it only assigns the field.
     */
    fun setIsCharge(isCharge: Boolean?) {
        this.isCharge = isCharge
    }
}
