/*
 * Describes an app to recommend: name, English and Chinese descriptions, package name, markets and
 * a detail URL.
 */
package fan.zhq.location.data.entity

class RecommendApp {
    var name: String? = null
    var descriptionEn:String?=null
    var descriptionCn:String?=null
    var packageName:String?=null
    var markets:String?=null
    var detailUrl:String?=null

    /**
     * Labels the two description fields description_en and description_cn.
     */
    override fun toString(): String {
        return "RecommendApp(name=$name, description_en=$descriptionEn, description_cn=$descriptionCn, packageName=$packageName, markets=$markets, detailUrl=$detailUrl)"
    }
}
