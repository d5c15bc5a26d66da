/*
 * Resp subclass whose nullable data field carries one AppConfig.
 */
package fan.zhq.location.data.entity

class AppConfigResp : Resp() {
    var data: AppConfig? = null
}
