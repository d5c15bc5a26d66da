/*
 * Room store for fixes whose upload failed. Rows are read back newest first and deleted by entity
 * once the server has accepted them.
 */
package fan.zhq.location.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import fan.zhq.location.data.entity.NotUploadedPoint

@Dao
interface NotUploadedPointDao {
    /**
     * With a limit of 100, only the 100 newest rows come back; older rows stay until later uploads
     * have removed the newer ones.
     */
    @Query("SELECT * FROM NotUploadedPoint WHERE userId = :userId ORDER BY time DESC LIMIT :limit")
    fun findRecent(userId: String, limit: Int): List<NotUploadedPoint>

    @Query("SELECT * FROM NotUploadedPoint WHERE userId = :userId ORDER BY time DESC LIMIT 1")
    fun findNewest(userId: String): NotUploadedPoint?

    @Delete
    fun delete(list: List<NotUploadedPoint>)

    @Insert
    fun insert(point: NotUploadedPoint)
}
