/*
 * One sharing link between an observer and an observed person, with the observed person's latest
 * location nested inside. The whole object is parcelled as a single fastjson string, so the nested
 * LatestLocation is carried along and rebuilt when CREATOR parses the string.
 */
package fan.zhq.location.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON

/**
 * 一条位置共享关系：observer 可以查看 observed 的位置
 */
class ObserverObserved : Parcelable {
    var id: Int = 0
    var observedId: String? = null
    var observedUsername: String? = null
    var observedNick: String? = null
    var observerNick: String? = null
    var observerUsername: String = ""
    /**
     * This can be null, and so can its own fields, so readers check both levels.
     */
    var location: LatestLocation? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(JSON.toJSONString(this))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObserverObserved> {
            override fun createFromParcel(source: Parcel): ObserverObserved =
                JSON.parseObject(source.readString(), ObserverObserved::class.java)

            override fun newArray(size: Int) = arrayOfNulls<ObserverObserved>(size)
        }
    }
}
