/*
 * Upgrade description with version, package, APK link, checksum, size and time; all nullable,
 * force defaults to false.
 */
package fan.zhq.location.data.entity

class UpgradeInfo {
    var force:Boolean? = false
    var versionCode:Int? = null
    var versionName:String? = null
    var channel:String? = null
    var newFeature:String? = null
    var packageName:String? = null
    var apkUrl:String? = null
    var apkMd5:String? = null
    var fileSize:Long? = null
    var publishTime:Long? = null
}
