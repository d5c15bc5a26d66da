/*
 * Resp subclass whose nullable data field holds the returned AdData payload.
 */
package fan.zhq.location.data.entity

import com.github.fendarel.ad.AdData

class AdResp : Resp() {
    var data: AdData? = null
}
