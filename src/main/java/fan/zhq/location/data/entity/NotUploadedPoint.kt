/*
 * Room table of location points kept on the device, with the same measured fields as LatlngPoint
 * and a generated local key.
 */
package fan.zhq.location.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.alibaba.fastjson.annotation.JSONField

/**
 * 未上传的定位点
 */
@Entity(tableName = "NotUploadedPoint")
class NotUploadedPoint {

    /**
     * 经度
     */
    var lng: Double = 0.0

    /**
     * 纬度
     */

    var lat: Double = 0.0

    var accuracy: Float = 0f

    var time: Long = 0

    var speed: Float = 0f

    var userId: String = ""

    /**
     * Room assigns this key on insert, and fastjson leaves it out of serialized output.
     */
    @JSONField(serialize = false)
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0

}
