/*
 * Customer-service contact channels for one app id; every field is a nullable string.
 */
package fan.zhq.location.data.entity

class CustomerServiceContact {

    /**
     * 应用id
     */
    var appId: String? = null

    /**
     * 邮箱
     */
    var email: String? = null

    /**
     * 电话
     */
    var phone: String? = null

    /**
     * qq号
     */
    var qq: String? = null

}
