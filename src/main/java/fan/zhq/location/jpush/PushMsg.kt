/*
 * Carries the fields parsed from push extras, and a missing key leaves its field null.
 */
package fan.zhq.location.jpush

import fan.zhq.location.entity.RealtimeLocation

class PushMsg {
    var msgId: String? = null
    var msgType: String? = null
    var observerId: String? = null
    var location: RealtimeLocation? = null
}
