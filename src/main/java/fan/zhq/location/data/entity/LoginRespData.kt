/*
 * Pairs the TokenInfo and UserInfo returned on login; both start null.
 */
package fan.zhq.location.data.entity

class LoginRespData {
    /**
     * Token信息
     */
    var tokenInfo: TokenInfo? = null

    /**
     * 用户信息
     */
    var userInfo: UserInfo? = null
}
