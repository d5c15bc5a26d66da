/*
 * Token string plus expiration number, defaulting to empty and zero.
 */
package fan.zhq.location.data.entity

class TokenInfo {
    var token:String = ""
    var expiration:Long = 0
}
