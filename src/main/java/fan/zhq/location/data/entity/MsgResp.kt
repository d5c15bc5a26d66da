/*
 * Resp subclass whose data is a nullable MyPage of Msg entries.
 */
package fan.zhq.location.data.entity

class MsgResp :Resp(){
    var data: MyPage<Msg>? = null
}
