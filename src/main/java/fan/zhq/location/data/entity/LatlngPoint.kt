/*
 * Room entity for one recorded location point, with user id, coordinates, accuracy, time and
 * speed.
 */
package fan.zhq.location.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.amap.api.maps.model.LatLng

/**
 * 定位点
 */
@Entity(tableName = "LatlngPoint")
open class LatlngPoint {
    var userId = ""

    /**
     * 经度
     */
    var lng = 0.0

    /**
     * 纬度
     */
    var lat = 0.0

    /**
     * 精度
     */
    var accuracy = 0f

    @PrimaryKey
    var id = 0L

    /**
     * 时间
     */
    var time = 0L

    /**
     * 速度
     */
    var speed = 0f


    /**
     * Equality and hashCode use only time, so two points with the same timestamp are equal even if
     * position or id differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatlngPoint) return false

        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    /**
     * LatLng takes latitude first, then longitude.
     */
    fun toLatLng(): LatLng = LatLng(lat, lng)
}
