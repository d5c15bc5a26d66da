/*
 * Notice is a value holder whose equality and hash are built from all six fields, so notices with
 * identical content count as the same even as separate objects.
 */
package fan.zhq.location.data.entity

class Notice {
    var title: String? = null
    var msg: String? = null
    var imgUrl: String? = null
    var detailUrl: String? = null
    var repeatable: Boolean? = null
    var type: String? = null

    /**
     * Fields are compared in turn with ==, so two nulls match and the first differing field
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notice) return false

        if (title != other.title) return false
        if (msg != other.msg) return false
        if (imgUrl != other.imgUrl) return false
        if (detailUrl != other.detailUrl) return false
        if (repeatable != other.repeatable) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the six fields with a multiplier of 31, null counting as 0, so it agrees with
     * equals; a notice with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (detailUrl?.hashCode() ?: 0)
        result = 31 * result + (repeatable?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field except type.
     */
    override fun toString(): String {
        return "Notice(title=$title, msg=$msg, imgUrl=$imgUrl, detailUrl=$detailUrl, repeatable=$repeatable)"
    }
}
