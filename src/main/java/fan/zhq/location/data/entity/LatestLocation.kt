/*
 * Holds a person's latest fix. accuracy and speed default to 0 instead of null, so they read 0
 * when there is no fix.
 */
package fan.zhq.location.data.entity

/**
 * 某人的最新位置；尚无位置时 lat、lng、address、time 为 null
 */
class LatestLocation {
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: Long? = null
    var accuracy: Float = 0f
    var speed: Float = 0f
}
