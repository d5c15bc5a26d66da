/*
 * Room row for one message, keyed by id. hasRead is counted by MsgDao.unreadCount, and handled
 * chooses the outcome text in the message list.
 */
package fan.zhq.location.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 消息；extras 为 JSON，位置请求消息带 observerId
 */
@Entity(tableName = "Msg")
class Msg {
    @PrimaryKey
    var id: Int = 0

    /**
     * 接收消息的用户id
     */
    var userId: String = ""

    var type: Int = 0
    var content: String = ""
    var time: Long = 0

    /**
     * 0 未处理，1 已同意，2 已拒绝
     */
    var handled: Int = 0
    var hasRead: Boolean = false
    var extras: String? = null
}
