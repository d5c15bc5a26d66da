/*
 * Room type converters between Boolean and Int. Any nonzero stored value reads back as true, not
 * only 1.
 */
package fan.zhq.location.data.source.local.converter

import androidx.room.TypeConverter

/**
 * Boolean 存为 1/0
 */
class BooleanIntConverter {
    @TypeConverter
    fun toInt(value: Boolean): Int = if (value) 1 else 0

    @TypeConverter
    fun toBoolean(value: Int): Boolean = value != 0
}
