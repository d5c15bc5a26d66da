package fan.zhq.location.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.LatlngPoint
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.util.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 持续定位：每次成功定位都发布到 EventBus，保存为最后位置，登录后存为自己的轨迹点
 */
class LocationService : Service(), AMapLocationListener {
    companion object {
        private const val LOCATION_INTERVAL = 5000L
    }

    inner class LocationBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    private val binder = LocationBinder()
    private var client: AMapLocationClient? = null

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

    fun startLocation() {
        client = AMapLocationClient(applicationContext).also {
            it.setLocationOption(AMapLocationClientOption().apply { setInterval(LOCATION_INTERVAL) })
            it.setLocationListener(this)
            it.startLocation()
        }
    }

    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode != 0) return
        lastLocation = location
        EventBus.getDefault().post(location)
        val userId = AppUtils.loginRespData?.userInfo?.id ?: return
        val point = LatlngPoint().apply {
            this.userId = userId
            lat = location.latitude
            lng = location.longitude
            accuracy = location.accuracy
            speed = location.speed
            time = location.time
            id = location.time
        }
        GlobalScope.launch {
            DataSourceManager.getLatlngPointDataSource(this@LocationService).insert(listOf(point))
        }
    }

    override fun onDestroy() {
        client?.stopLocation()
        client?.onDestroy()
        super.onDestroy()
    }
}
