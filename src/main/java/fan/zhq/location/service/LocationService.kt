/*
 * Bound service that runs continuous AMap location and sends each good fix three ways. It keeps
 * the fix as lastLocation and posts it on EventBus, and when a user is logged in it also stores
 * the fix as a track point and uploads it. An upload carries up to UPLOAD_BATCH earlier failed
 * points from the not-uploaded store along with the new fix. On success those older points are
 * deleted; on failure the new fix is saved to the store. Clients bind through LocationBinder to
 * read lastLocation.
 */
package fan.zhq.location.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.alibaba.fastjson.JSON
import com.github.jalvovia.converter.JsonResponseConverter
import com.github.jalvovia.callback.ResponseCallback
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.LatlngPoint
import fan.zhq.location.data.entity.NotUploadedPoint
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.util.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * 持续定位：每次成功定位都发布到 EventBus，保存为最后位置，登录后存为自己的轨迹点并上传到服务器
 */
class LocationService : Service(), AMapLocationListener {
    companion object {
        /**
         * Milliseconds between fixes, so a fix arrives about every 5 s while location runs.
         */
        private const val LOCATION_INTERVAL = 5000L
        /**
         * The most earlier failed points sent with one new fix; any more stay stored for later
         * uploads.
         */
        private const val UPLOAD_BATCH = 100
    }

    inner class LocationBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    private val binder = LocationBinder()
    private var client: AMapLocationClient? = null

    /**
     * Gives the Java getter the name lastLocation so it does not clash with the explicit
     * getLastLocation below.
     */
    @get:JvmName("lastLocation")
    var lastLocation: AMapLocation? = null
        private set

    fun getLastLocation(): AMapLocation? = lastLocation

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Before the policy is accepted, the splash screen starts locating after acceptance.
        if (MyApplication.getInstance().policyAccepted) {
            startLocation()
        }
    }

    /**
     * The service itself is the listener, so every fix, failed ones included, arrives in
     * onLocationChanged; onDestroy stops the client stored here.
     */
    fun startLocation() {
        client = AMapLocationClient(applicationContext).also {
            it.setLocationOption(AMapLocationClientOption().apply { setInterval(LOCATION_INTERVAL) })
            it.setLocationListener(this)
            it.startLocation()
        }
    }

    override fun onLocationChanged(location: AMapLocation) {
        // A nonzero errorCode marks a failed fix. It is dropped, and lastLocation keeps the
        // previous good one.
        if (location.errorCode != 0) return
        lastLocation = location
        EventBus.getDefault().post(location)
        // Without a logged-in user, the fix is still published but is neither stored nor uploaded.
        val userId = AppUtils.loginRespData?.userInfo?.id ?: return
        val point = LatlngPoint().apply {
            this.userId = userId
            lat = location.latitude
            lng = location.longitude
            accuracy = location.accuracy
            speed = location.speed
            time = location.time
            // The fix time doubles as the id, so under LatlngPointDao's REPLACE a second fix with
            // the same time overwrites the first.
            id = location.time
        }
        // The insert runs off the main thread in GlobalScope and is not tied to the service's
        // lifetime.
        GlobalScope.launch {
            DataSourceManager.getLatlngPointDataSource(this@LocationService).insert(listOf(point))
        }
        // A separate NotUploadedPoint copy is built for the upload; unlike the track point, its id
        // is left unset.
        upload(NotUploadedPoint().apply {
            this.userId = userId
            lat = location.latitude
            lng = location.longitude
            accuracy = location.accuracy
            speed = location.speed
            time = location.time
        })
    }

    /**
     * Sends the fix together with the points kept from failed uploads; the kept ones the server
     * accepted are deleted, and a fix that fails to go up is kept for the next upload.
     */
    private fun upload(point: NotUploadedPoint) {
        val store = DataSourceManager.getNotUploadedPointDataSource(this)
        GlobalScope.launch {
            // Reads at most 100 kept points, newest first. kept + point forms one JSON array with
            // the new fix last.
            val kept = store.findRecent(point.userId, UPLOAD_BATCH)
            ApiUtil.postBody("/old/location/upload", JSON.toJSONString(kept + point), JsonResponseConverter(Resp::class.java),
                object : ResponseCallback<Resp> {
                    override fun onSuccess(response: Response<ResponseBody>, data: Resp?, errorBody: ResponseBody?) {
                        // A response that arrives but is not marked successful goes through
                        // onError, so the new fix is kept just as on a network error.
                        if (data != null && data.isSuccessful) {
                            // Deletes only the rows read into kept, so points stored while the
                            // request was in flight wait for the next upload.
                            GlobalScope.launch { store.delete(kept) }
                        } else {
                            onError(Throwable(data?.msg ?: "上传失败"))
                        }
                    }

                    override fun onError(error: Throwable) {
                        // Only the new fix is inserted. The kept rows were never removed, so they
                        // are sent again with later fixes.
                        GlobalScope.launch { store.insert(point) }
                    }
                })
        }
    }

    override fun onDestroy() {
        // client stays null if location never started, and the safe calls then skip it.
        client?.stopLocation()
        client?.onDestroy()
        super.onDestroy()
    }
}
