/*
 * Resp subclass whose nullable data field carries one AppInfo.
 */
package fan.zhq.location.data.entity

class AppInfoResp : Resp() {
    var data: AppInfo? = null
}
