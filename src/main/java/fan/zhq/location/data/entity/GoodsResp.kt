/*
 * Resp subclass whose data is a nullable mutable list of Goods.
 */
package fan.zhq.location.data.entity

class GoodsResp : Resp() {
    var data: MutableList<Goods>? = null
}
