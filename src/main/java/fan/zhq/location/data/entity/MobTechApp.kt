/*
 * MobTech app identifiers and keys plus tempCode; all nullable, default null.
 */
package fan.zhq.location.data.entity

class MobTechApp {
    var appId: String? = null
    var appKey: String? = null
    var appSecret: String? = null
    var tempCode: String? = null
}
