/*
 * Room access to one user's messages. It offers a LiveData list, newest first, that Room emits
 * again when the Msg table changes, an unread count and a bulk delete. Inserts replace rows with
 * the same id, and updates are matched by primary key.
 */
package fan.zhq.location.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fan.zhq.location.data.entity.Msg

@Dao
interface MsgDao {
    @Query("DELETE FROM Msg WHERE userId = :userId")
    fun deleteAll(userId: String)

    @Query("SELECT * FROM Msg WHERE userId = :userId ORDER BY time DESC")
    fun observeByUser(userId: String): LiveData<List<Msg>>

    /**
     * Room stores the Boolean hasRead as an integer, so hasRead = 0 selects the unread rows.
     */
    @Query("SELECT COUNT(*) FROM Msg WHERE userId = :userId AND hasRead = 0")
    fun unreadCount(userId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Msg>)

    @Update
    fun update(msg: Msg)

    @Update
    fun update(list: List<Msg>)
}
