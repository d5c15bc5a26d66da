/*
 * Base API response: code 200 means success, 302 token expired, 304 token invalid.
 */
package fan.zhq.location.data.entity

/**
 * 通用接口返回
 */
open class Resp {
    var code:Int = 0
    var msg:String = ""
    val isSuccessful: Boolean get() = code == 200
    fun isTokenExpired():Boolean = code == 302
    fun isTokenInvalid():Boolean = code == 304
}
