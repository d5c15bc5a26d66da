/*
 * Wraps the DAO for points not yet uploaded, so that newest-point lookup, single insert and batch
 * delete run inside withContext on an injectable dispatcher defaulting to Dispatchers.IO.
 */
package fan.zhq.location.data.source.local

import fan.zhq.location.dao.NotUploadedPointDao
import fan.zhq.location.data.entity.NotUploadedPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotUploadedPointDataSource(
    private val dao: NotUploadedPointDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Unlike the other methods, this neither suspends nor switches dispatcher, so the DAO query
     * runs on the caller's own thread.
     */
    fun findRecent(userId: String, limit: Int): List<NotUploadedPoint> = dao.findRecent(userId, limit)

    suspend fun findNewest(userId: String): NotUploadedPoint? =
        withContext(ioDispatcher) { dao.findNewest(userId) }

    suspend fun delete(list: List<NotUploadedPoint>): Unit = withContext(ioDispatcher) { dao.delete(list) }

    suspend fun insert(point: NotUploadedPoint): Unit = withContext(ioDispatcher) { dao.insert(point) }
}
