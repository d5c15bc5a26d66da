/*
 * Wraps the message DAO so one-shot per-user queries and writes run inside withContext on an
 * injectable dispatcher, which defaults to Dispatchers.IO, while the live message list comes
 * straight from the DAO.
 */
package fan.zhq.location.data.source.local

import androidx.lifecycle.LiveData
import fan.zhq.location.dao.MsgDao
import fan.zhq.location.data.entity.Msg
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgDataSource(
    private val dao: MsgDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun deleteAll(userId: String): Unit = withContext(ioDispatcher) { dao.deleteAll(userId) }

    /**
     * Not a suspend call: the DAO's LiveData is handed back as is, with no dispatcher switch in
     * this wrapper.
     */
    fun observeByUser(userId: String): LiveData<List<Msg>> = dao.observeByUser(userId)

    suspend fun unreadCount(userId: String): Int = withContext(ioDispatcher) { dao.unreadCount(userId) }

    suspend fun insert(list: List<Msg>): Unit = withContext(ioDispatcher) { dao.insert(list) }

    suspend fun update(msg: Msg): Unit = withContext(ioDispatcher) { dao.update(msg) }

    suspend fun update(list: List<Msg>): Unit = withContext(ioDispatcher) { dao.update(list) }
}
