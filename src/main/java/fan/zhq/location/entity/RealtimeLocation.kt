/*
 * Carries one pushed position. userId and address may be null, while the coordinates, accuracy,
 * speed and time default to 0.
 */
package fan.zhq.location.entity

/**
 * 推送消息中的实时位置
 */
class RealtimeLocation {
    var userId: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var accuracy: Float = 0f
    var speed: Float = 0f
    var time: Long = 0
    var address: String? = null
}
