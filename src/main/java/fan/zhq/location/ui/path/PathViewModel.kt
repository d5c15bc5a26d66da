/*
 * Holds the state for a screen that shows one observed user's location track for a chosen day, and
 * also lets the user delete that share relation and unlock content by watching a reward ad.
 * loadTrackPoints is the entry point: it refuses to run while a load is active, reads the local
 * point store on a background coroutine, and calls getPointsFromServer when the local data must be
 * fetched or topped up. getPointsFromServer merges server records into the local store and
 * publishes the result to points. observerObserved must be assigned before loadTrackPoints or
 * deleteShare runs.
 */
package fan.zhq.location.ui.path

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.TimeUtil
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import fan.zhq.location.MyApplication
import fan.zhq.location.data.entity.LatlngPoint
import fan.zhq.location.data.entity.LocationPointsResp
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.entity.Event
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.ui.dialog.LoadingDialogImpl
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PathViewModel : BaseViewModel() {
    val tabIndex = MutableLiveData<Int>().apply { value = 0 }
    /**
     * Starts at the beginning of the current day, but loadTrackPoints later stores the caller's
     * raw timestamp here without normalizing it.
     */
    var selectedDate: Long = TimeUtil.startOfDay(System.currentTimeMillis())
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val rewardLoading = MutableLiveData<Boolean>().apply { value = false }
    val rewardReady = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the
     * screen must set it before any load or delete.
     */
    lateinit var observerObserved: ObserverObserved
    private val pointDataSource = DataSourceManager.getLatlngPointDataSource(MyApplication.getInstance())
    val points = MutableLiveData<List<LatlngPoint>>().apply { value = emptyList() }
    val hasTrack = MutableLiveData<Boolean>().apply { value = false }
    var rewardGranted = false
    val canSelectDate = MutableLiveData<Boolean>().apply { value = true }
    val finishEvent = MutableLiveData<Event<Unit>>()
    /**
     * Stays null until labels is first read; after that the same list is returned, so the day
     * labels are computed from the time of that first read.
     */
    private var labelCache: MutableList<LabelAdapter.LabelItem>? = null
    var selectedLabel: String = getString(R.string.today)
    /**
     * Read once from AppUtils.shouldCharge when the model is built and not refreshed here.
     */
    val pending = MutableLiveData<Boolean>().apply { value = AppUtils.shouldCharge }

    fun setTabIndex(index: Int) {
        // Assigns only on a real change, so picking the current tab again does not notify
        // observers.
        if (tabIndex.value == null || index != tabIndex.value) {
            tabIndex.value = index
        }
    }

    fun loadTrackPoints(dateTime: Long) {
        // Calls that arrive while a load is active are dropped, so every completion path below
        // must set loading back to false.
        if (loading.value == true) return
        selectedDate = dateTime
        loading.value = true
        points.value = emptyList()
        val userId = observerObserved.observedId!!
        var startTime: Long = TimeUtil.startOfDay(dateTime)
        // The range stops one millisecond short of the next day's start, so a point stamped exactly
        // at that bound is never requested.
        val endTime: Long = TimeUtil.startOfDay(TimeUtil.addDays(dateTime, 1)) - 1
        GlobalScope.launch {
            // For today, only points newer than the latest stored one are requested. Example: if
            // the latest local point is at 10:15:00.000, the request starts at 10:15:00.001. With
            // no local point, latestTime equals startTime, which is inside the range, so the
            // request begins one millisecond after the day's start.
            if (TimeUtil.isSameField(Calendar.DATE, dateTime, System.currentTimeMillis())) {
                //根据本地最新一条记录计算开始时间
                val latlngPoint = pointDataSource.findLatestLatlngPoint(userId)
                //加1作为新的开始时间
                val latestTime: Long = latlngPoint?.time ?: startTime
                //如果起始时间在开始时间和结束时间之间，则使用新的开始时间
                if (latestTime in startTime until endTime) {
                    startTime = latestTime + 1
                }
                //请求接口
                getPointsFromServer(userId, startTime, endTime, true)
            } else {
                // For past days, any stored point for the range means the server is not asked at
                // all, so a day that is only partly stored is not refilled.
                val list = pointDataSource.findList(userId, startTime, endTime)
                if (list.isNotEmpty()) {
                    // The query ran on a coroutine thread, and LiveData's value setter needs the
                    // main thread, so the update is posted there.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        points.value = list
                        loading.value = false
                    }
                } else {
                    getPointsFromServer(userId, startTime, endTime, false)
                }
            }
        }
    }

    private fun getPointsFromServer(
        userId: String,
        start: Long,
        end: Long,
        today: Boolean
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params["targetUserId"] = userId
        params["startTime"] = start
        params["endTime"] = end
        // At most 2000 records are asked for in one call, and no further pages are requested here.
        params["size"] = 2000
        ApiUtil.postWithParams(
            "/old/location/record/list",
            params,
            JsonResponseConverter(LocationPointsResp::class.java),
            object : NetCallback<LocationPointsResp>() {
                override fun onSuccess(resp: LocationPointsResp) {
                    val records = resp.data?.records
                    if (resp.isSuccessful && records != null && records.isNotEmpty()) {
                        // Today's records are filtered against the stored points using LatlngPoint
                        // equality, only the new ones are inserted, and the whole day is then
                        // re-read so points shows local and new data merged.
                        if (today) {
                            GlobalScope.launch {
                                //去重后插入到数据库
                                val list: MutableList<LatlngPoint> = ArrayList()
                                val storedPoints = pointDataSource.findTodayList(userId)
                                for (point in resp.data!!.records) {
                                    if (!storedPoints.contains(point)) {
                                        list.add(point)
                                    }
                                }
                                pointDataSource.insert(list)
                                //去数据库查询当天轨迹
                                points.postValue(pointDataSource.findTodayList(userId))
                            }
                            // This is cleared before the coroutine above finishes, so points can
                            // still change after loading turns false.
                            loading.value = false
                        } else {
                            // The insert runs in the background while the server records are shown
                            // at once, without waiting for the insert to finish.
                            GlobalScope.launch {
                                pointDataSource.insert(resp.data!!.records)
                            }
                            points.value = resp.data!!.records
                            loading.value = false
                        }
                    } else {
                        val records = resp.data?.records
                        LogUtil.error("PathViewModel", "轨迹查询失败：" + resp.msg + ", size = " + records?.size)
                        // When the response fails or is empty, today still shows whatever is
                        // stored locally. A past day keeps the empty list that loadTrackPoints
                        // set.
                        if (today) {
                            GlobalScope.launch {
                                points.postValue(pointDataSource.findTodayList(userId))
                            }
                        }
                        loading.value = false
                    }
                }

                // A network error leaves points empty and does not fall back to the local store.
                override fun onError(t: Throwable) {
                    loading.value = false
                    LogUtil.error("PathViewModel", "轨迹查询失败：" + t.message)
                }
            })
    }

    /**
     * Sends the share relation's id to the server. Success fires finishEvent once through the
     * Event wrapper, and every outcome ends with a toast.
     */
    private fun deleteShare() {
        loading.value = true
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = observerObserved.id
        ApiUtil.postWithParams("/old/location/share/delete", params, JsonResponseConverter(
            Resp::class.java
        ), object :
            NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
                loading.value = false
                ToastUtil.show(
                    if (resp.isSuccessful) {
                        finishEvent.value = Event(Unit)
                        "删除成功"
                    } else {
                        "删除失败：" + resp.msg
                    }
                )
            }

            override fun onError(t: Throwable) {
                loading.value = false
                ToastUtil.show(R.string.server_access_fail_try_later)
            }
        })
    }

    /**
     * Builds one item for each i from -31 to 2, which is 34 items. Only i from -29 to 0 get a time
     * and text, so there are two blank items at each end. After reversing, the order is two
     * blanks, today (selected), yesterday, older days, then two blanks.
     */
    val labels: MutableList<LabelAdapter.LabelItem>
        get() {
            if (labelCache == null) {
                val list: MutableList<LabelAdapter.LabelItem> = ArrayList()
                val now = System.currentTimeMillis()
                var i = -31
                while (true) {
                    val next = i + 1
                    val item = LabelAdapter.LabelItem()
                    list.add(item)
                    if (i <= 0 && i >= -29) {
                        item.time = TimeUtil.addDays(now, i)
                        item.text = when (i) {
                            0 -> {
                                item.selected = true
                                getString(R.string.today)
                            }
                            -1 -> {
                                getString(R.string.yesterday)
                            }
                            else -> {
                                // Month and day are written without zero padding, followed by the
                                // Chinese month and day characters.
                                val spf = SimpleDateFormat("M月d日", Locale.CHINA)
                                spf.format(TimeUtil.addDays(now, i))
                            }
                        }
                    }
                    if (next >= 3) {
                        break
                    }
                    i = next
                }
                list.reverse()
                labelCache = list
            }
            return labelCache!!
        }

    /**
     * The grant flag is set only when the ad was not skipped; a skipped ad only shows a toast
     * asking the user to watch it fully.
     */
    fun showRewardVideo(v: View) {
        val activity = ContextHelper.getActivity(v.context)
        val loadingDialog = LoadingDialogImpl(activity)
        AdHelper.loadRewardVideoAd(activity, loadingDialog, true, false) { skipped ->
            if (skipped) {
                ToastUtil.show("请完整看完广告")
            } else {
                rewardGranted = true
                rewardReady.value = true
            }
        }
    }

    /**
     * The share is deleted only when the positive button is chosen. Cancel just closes the dialog.
     */
    fun delete(v: View) {
        val activity = ContextHelper.getActivity(v.context)
        AlertDialog.Builder(activity)
            .setMessage("删除后对方后，和对方相关的所有设置也将被删除，重新申请对方授权后需要重新设置出入提醒等相关设置，确定要删除吗？")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> deleteShare() }
            .show()
    }

    /**
     * Selection is matched by text, so every item whose text equals the chosen label's text is
     * marked selected. This does not load any points itself.
     */
    fun selectLabel(label: LabelAdapter.LabelItem) {
        selectedLabel = label.text
        for (item in labels) {
            item.selected = label.text == item.text
        }
    }

    /**
     * Opens the VIP selection screen from the view's context.
     */
    fun openSettings(v: View) {
        ActivityNavigator.openSelectVip(v.context)
    }
}
