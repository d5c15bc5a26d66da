/*
 * Groups a user's id, names and nullable LatestLocation, all null by default.
 */
package fan.zhq.location.data.entity

class TrialUserLocation {
    var userId:String? = null
    var username:String? = null
    var nickname:String? = null
    var location:LatestLocation? = null
}
