/*
 * Nullable banner title and detail URL, both shown by toString.
 */
package fan.zhq.location.data.entity

class TextBanner {
    var title:String? = null
    var detailUrl:String? = null

    override fun toString(): String = "TextBanner(title=$title, detailUrl=$detailUrl)"
}
