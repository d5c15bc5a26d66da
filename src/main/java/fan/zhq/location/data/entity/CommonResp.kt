/*
 * Resp subclass whose data is a raw fastjson JSONObject, read by key.
 */
package fan.zhq.location.data.entity

import com.alibaba.fastjson.JSONObject

class CommonResp : Resp() {
    var data: JSONObject? = null
}
