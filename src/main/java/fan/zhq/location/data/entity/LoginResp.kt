/*
 * Resp subclass whose data holds the login's token and user info.
 */
package fan.zhq.location.data.entity

class LoginResp : Resp() {
    var data: LoginRespData? = null
}
