/*
 * Describes one purchasable item, keeping both prices as display strings. The price fields are
 * private, so the explicit get and set methods are their only accessors: the setters take a Float
 * and format it, and the getters return the stored string or "0".
 */
package fan.zhq.location.data.entity

class Goods {

    /**
     * 应用id
     */
    var appId: String? = null

    /**
     * 商品id
     */
    var goodsId: Int? = null

    /**
     * 商品种类id
     */
    var id: Int? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 商品现价
     */
    private var nowPrice: String? = null

    /**
     * 商品原价
     */
    private var originPrice: String? = null

    var sortNo: Int? = null

    /**
     * Plain selection flag that starts false.
     */
    var checked = false

    /**
     * A price that was never set reads as "0" instead of null.
     */
    fun getNowPrice(): String = nowPrice ?: "0"

    fun getOriginPrice(): String = originPrice ?: "0"

    /**
     * 价格近似整数时不显示小数
     */
    fun setNowPrice(price: Float?) {
        // A price within 0.009 above a whole number drops its decimals: 12.004 gives 12.004 - 12 =
        // 0.004, stored as "12"; 12.5 leaves 0.5 and is stored as "12.5"; null becomes "0".
        val priceStr = if (price == null) "0"
        else if (price - price.toInt() < 0.009) {
            price.toInt().toString()
        } else {
            price.toString()
        }
        nowPrice = priceStr
    }

    /**
     * 价格近似整数时不显示小数
     */
    fun setOriginPrice(price: Float?) {
        // Same formatting as setNowPrice: 30.0 is stored as "30", 29.9 as "29.9".
        val priceStr = if (price == null) "0"
        else if (price - price.toInt() < 0.009) {
            price.toInt().toString()
        } else {
            price.toString()
        }
        originPrice = priceStr
    }

}
