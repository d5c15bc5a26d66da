/*
 * Wraps LatlngPointDao so each query and insert runs on the injected dispatcher, IO by default,
 * and suspends the caller until it finishes.
 */
package fan.zhq.location.data.source.local

import lib.common.android.util.TimeUtil
import fan.zhq.location.dao.LatlngPointDao
import fan.zhq.location.data.entity.LatlngPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LatlngPointDataSource (
    private val dao: LatlngPointDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun findList(userId:String, startTime: Long, endTime: Long): List<LatlngPoint> {
        return withContext(ioDispatcher){
            dao.findList(userId, startTime, endTime)
        }
    }

    suspend fun findTodayList(userId:String): List<LatlngPoint> {
        return withContext(ioDispatcher){
            // The clock is read inside the IO context, so today is computed when the query
            // actually runs.
            val startTime = TimeUtil.startOfDay(System.currentTimeMillis())
            // End is start plus 86,400,000 ms (24 hours) minus 1000 ms; e.g. start 0 gives end
            // 86,399,000.
            val endTime = startTime + 86400000 - 1000
            dao.findList(userId, startTime, endTime)
        }
    }

    suspend fun findLatestLatlngPoint(userId:String): LatlngPoint? {
        return withContext(ioDispatcher){
            dao.findLatestLatlngPoint(userId)
        }
    }

    suspend fun insert(list: List<LatlngPoint>) {
        withContext(ioDispatcher){
            dao.insert(list)
        }
    }
}
