/*
 * Room database declaration listing three entity tables at schema version 1, applying
 * BooleanIntConverter for column conversions and exposing one DAO per entity.
 */
package fan.zhq.location.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fan.zhq.location.dao.LatlngPointDao
import fan.zhq.location.dao.MsgDao
import fan.zhq.location.dao.NotUploadedPointDao
import fan.zhq.location.data.entity.LatlngPoint
import fan.zhq.location.data.entity.Msg
import fan.zhq.location.data.entity.NotUploadedPoint
import fan.zhq.location.data.source.local.converter.BooleanIntConverter

/**
 * exportSchema = false means Room writes no schema JSON file during the build.
 */
@Database(entities = [LatlngPoint::class, NotUploadedPoint::class, Msg::class], version = 1, exportSchema = false)
@TypeConverters(BooleanIntConverter::class)
abstract class AppDatabase : RoomDatabase(){
    abstract fun latlngPointDao():LatlngPointDao
    abstract fun notUploadedPointDao():NotUploadedPointDao
    abstract fun msgDao():MsgDao
}
