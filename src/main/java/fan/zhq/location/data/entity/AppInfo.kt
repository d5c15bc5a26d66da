/*
 * Bundles app-level info for the client: ad data, agreement and policy URLs, a contact, the user's
 * IP, an IP geolocation token and upgrade info, all starting null.
 */
package fan.zhq.location.data.entity

import com.github.fendarel.ad.AdData

class AppInfo {
    var ad: AdData? = null

    /**
     * 用户协议
     */
    var agreementUrl: String? = null
    var contact: CustomerServiceContact? = null

    /**
     * Douyacun ip地理位置Token
     */
    var douyacunIpGeoToken: String? = null

    /**
     * 用户ip
     */
    var ip: String? = null

    /**
     * 隐私政策
     */
    var policyUrl: String? = null
    var upgradeInfo: UpgradeInfo? = null
}
