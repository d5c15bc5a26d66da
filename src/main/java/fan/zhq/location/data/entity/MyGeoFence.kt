/*
 * Parcelable geofence that crosses component boundaries as one JSON string. writeToParcel
 * serialises the whole object with fastjson and CREATOR parses it back, so every property fastjson
 * maps survives the trip.
 */
package fan.zhq.location.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON

/**
 * 出入提醒地点，radius 单位为米
 */
class MyGeoFence : Parcelable {
    var id: Int = 0
    var observedId: String = ""
    var address: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    var radius: Int = 0

    /**
     * Only one string is written, so createFromParcel has to read exactly one string to keep the
     * two sides in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JSON.toJSONString(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGeoFence> {
            override fun createFromParcel(source: Parcel): MyGeoFence =
                JSON.parseObject(source.readString(), MyGeoFence::class.java)

            override fun newArray(size: Int) = arrayOfNulls<MyGeoFence>(size)
        }
    }
}
