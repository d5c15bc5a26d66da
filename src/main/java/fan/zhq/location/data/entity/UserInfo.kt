/*
 * User account record: status and the two time fields default to zero, the rest are nullable.
 */
package fan.zhq.location.data.entity

class UserInfo {
    var id:String? = null
    var username:String? = null
    var nickname:String? = null
    var status:Int = 0
    var vipExpires:Long? = null
    var invitationCode:String? = null
    var roleId:String? = null
    var roleName:String? = null
    var appId:String? = null
    var createTime:Long = 0
    var loginTime:Long = 0
}
