/*
 * Room queries for a user's stored track points: a time-range list in ascending time, the single
 * newest point, and a batch insert in which a point whose key already exists replaces the old row.
 */
package fan.zhq.location.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fan.zhq.location.data.entity.LatlngPoint

@Dao
interface LatlngPointDao {
    /**
     * BETWEEN includes both ends, so points timed exactly at startTime or endTime are returned.
     */
    @Query("SELECT * FROM LatlngPoint WHERE userId = :userId AND time BETWEEN :startTime AND :endTime ORDER BY time")
    fun findList(userId: String, startTime: Long, endTime: Long): List<LatlngPoint>

    @Query("SELECT * FROM LatlngPoint WHERE userId = :userId ORDER BY time DESC LIMIT 1")
    fun findLatestLatlngPoint(userId: String): LatlngPoint?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<LatlngPoint>)
}
