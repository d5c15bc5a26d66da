/*
 * Drives a location-sharing screen: it holds the list of observed people, the logged-in user's
 * trial location and unread-message state as LiveData for the UI to observe. The list always
 * starts with a locally built entry for the user themself, and loadObservedList and delete replace
 * the list by reference so observers are notified. updateLocation edits entries in place, and
 * requestLocationUpdate posts an upload request for every entry except the user's own. Unread
 * messages come from the server via loadUnreadMsg and are stored in msgDataSource, the same local
 * source that unreadMessages and checkUnreadMsg read from.
 */
package fan.zhq.location.ui.location

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import lib.common.android.util.ContextHelper
import lib.common.android.util.LogUtil
import com.github.jalvovia.converter.JsonResponseConverter
import com.braberel.location.R
import fan.zhq.location.data.entity.LatestLocation
import fan.zhq.location.data.entity.Msg
import fan.zhq.location.data.entity.MsgResp
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.data.entity.ObserverObservedListResp
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.entity.TrialUserLocation
import fan.zhq.location.data.entity.TrialUserLocationResp
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.data.source.local.MsgDataSource
import fan.zhq.location.entity.RealtimeLocation
import fan.zhq.location.helper.AdHelper
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.ui.dialog.LoadingDialogImpl
import fan.zhq.location.util.ActivityNavigator
import fan.zhq.location.util.AppUtils
import fan.zhq.location.util.PhoneUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class LocationViewModel : BaseViewModel() {
    /**
     * Entry for the logged-in user, filled in init and re-inserted at index 0 whenever the list is
     * reloaded, so it stays first.
     */
    val selfObserved: ObserverObserved = ObserverObserved()
    val observedList: MutableLiveData<List<ObserverObserved>> = MutableLiveData()

    // true when the current user has unread messages
    val isLoading = MutableLiveData<Boolean>().apply { value = false }

    private val msgDataSource = DataSourceManager.getMsgDataSource(context)
    /**
     * Read once, when the view model is built; if no user id is known then, this is an empty
     * MutableLiveData that this class never sets.
     */
    val unreadMessages: LiveData<List<Msg>> =
        AppUtils.loginRespData?.userInfo?.id?.let { msgDataSource.observeByUser(it) }
            ?: MutableLiveData()

    val deleteInProgress = MutableLiveData<Boolean>()
    val trialLocation = MutableLiveData<TrialUserLocation>()
    val trialLocationTime = MutableLiveData<String>()
    val tipMessage = MutableLiveData<String>()
    val callPhone = MutableLiveData<String?>()

    /**
     * Seeds the list with only the user's own entry, so the UI has a first row before
     * loadObservedList returns; the empty LatestLocation lets updateLocation write fields through
     * it.location.
     */
    init {
        selfObserved.observedId = AppUtils.loginRespData?.userInfo?.id
        selfObserved.observedUsername = AppUtils.loginRespData?.userInfo?.username
        selfObserved.observedNick = "我自己"
        selfObserved.location = LatestLocation()
        observedList.value = listOf(selfObserved)
    }

    /**
     * Sets deleteInProgress before the request, and both callbacks clear it, so a spinner bound to
     * it ends on success, failure or network error.
     */
    fun delete(entry: ObserverObserved) {
        deleteInProgress.value = true
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = entry.id
        ApiUtil.postWithParams(
            "/old/location/share/delete",
            params,
            JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    deleteInProgress.value = false
                    val message: String?
                    if (resp.isSuccessful) {
                        // Copies every entry whose id differs from entry.id into a fresh list, so
                        // a new list reference is set on observedList; editing the old list in
                        // place would not notify observers.
                        val newList: MutableList<ObserverObserved> = ArrayList()
                        observedList.value?.forEach {
                            if (it.id != entry.id) {
                                newList.add(it)
                            }
                        }
                        observedList.value = newList
                        message = "删除成功"
                    } else {
                        message = "删除失败：" + resp.msg
                    }
                    ToastUtil.show(message)
                }

                // Network or parse failures show a generic string resource rather than the server
                // message used when the response is unsuccessful.
                override fun onError(t: Throwable) {
                    deleteInProgress.value = false
                    ToastUtil.show(R.string.server_access_fail_try_later)
                }
            })
    }

    /**
     * Returns without work when no user is logged in; otherwise counts unread messages on a
     * coroutine and publishes with postValue, because the coroutine may not run on the main
     * thread.
     */
    fun checkUnreadMsg() {
        val userId = AppUtils.loginRespData?.userInfo?.id ?: return
        GlobalScope.launch {
            isLoading.postValue(msgDataSource.unreadCount(userId) > 0)
        }
    }

    /**
     * Callback used by requestLocationUpdate: the upload request is fire-and-forget, and both
     * outcomes are ignored.
     */
    private class UploadCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {}

        override fun onError(t: Throwable) {}
    }

    fun openRecharge(v: View) {
        ActivityNavigator.openMsg(v.context)
    }

    /**
     * Does nothing until loadTrialLocation has set trialLocation; it copies the trial user's
     * fields into a new ObserverObserved so the path screen can take the same type as a real
     * observed entry.
     */
    fun goPath(v: View) {
        trialLocation.value?.let {
            // 伪造观察对象，显示位置
            val observed = ObserverObserved()
            observed.observedId = it.userId
            observed.observedUsername = it.username
            observed.observedNick = it.nickname
            observed.location = it.location

            val activity = ContextHelper.getActivity(v.context)
            // VIP users open the path screen at once, while others go through a rewarded video ad
            // first.
            if (AppUtils.isVipActive()) {
                ActivityNavigator.openPath(v.context, observed, true)
            } else {
                AdHelper.loadRewardVideoAd(
                    activity,
                    LoadingDialogImpl(activity),
                    vertical = true,
                    force = false
                ) {
                    // Here it is the ad callback's Boolean, not the trial location: true shows a
                    // toast, and false opens the path screen.
                    if (it) {
                        ToastUtil.show("请完整看完广告")
                    } else {
                        ActivityNavigator.openPath(v.context, observed, true)
                    }
                }
            }
        }
    }

    fun loadObservedList() {
        ApiUtil.get(
            "/old/location/share/observed/list",
            JsonResponseConverter(
                ObserverObservedListResp::class.java
            ),
            object : NetCallback<ObserverObservedListResp>() {
                override fun onSuccess(resp: ObserverObservedListResp) {
                    if (resp.isSuccessful) {
                        val list: MutableList<ObserverObserved> = ArrayList(
                            resp.data!!
                        )
                        // Puts the self entry back at the head of the server list, so a list of 3
                        // observed people becomes 4 entries with the user first.
                        list.add(0, selfObserved)
                        observedList.setValue(list)
                    } else {
                        LogUtil.error(
                            "LocationViewModel",
                            "被监护人列表获取失败，msg = ${resp.msg}，data.size = ${resp.data?.size}"
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.error("LocationViewModel", "被监护人列表获取失败：${t.message}")
                }
            })
    }

    /**
     * Requests the trial location only when the app config enables trials, charging is on and
     * vipExpires is exactly 0; a null vipExpires, for example, sends no request.
     */
    fun loadTrialLocation() {
        val showTrial = AppUtils.appConfig?.showTrial ?: false
        val vipExpires = AppUtils.loginRespData?.userInfo?.vipExpires
        if (showTrial && AppUtils.shouldCharge && vipExpires != null && vipExpires == 0L) {
            ApiUtil.get(
                "/old/location/trial/latest",
                JsonResponseConverter(
                    TrialUserLocationResp::class.java
                ),
                object : NetCallback<TrialUserLocationResp>() {
                    override fun onSuccess(resp: TrialUserLocationResp) {
                        if (resp.isSuccessful) {
                            resp.data?.let {
                                // Masks the phone-style username before it reaches trialLocation
                                // and so the UI.
                                it.username = PhoneUtil.maskPhone(it.username!!)
                            }
                            if (resp.data?.location != null) {
                                // The time is formatted before trialLocation is set, so an
                                // observer of trialLocation reading trialLocationTime sees the
                                // matching time.
                                trialLocationTime.value =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                                        resp.data!!.location!!.time
                                    )
                            }
                            trialLocation.value = resp.data
                        } else {
                            LogUtil.error("LocationViewModel", "试用获取失败：msg = ${resp.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        LogUtil.error("LocationViewModel", "试用获取失败：${t.message}")
                    }
                })
        }
    }

    /**
     * Fetches up to 100 unread messages (size=100) and inserts the records into msgDataSource on a
     * coroutine, which moves the database write off the callback thread.
     */
    fun loadUnreadMsg() {
        ApiUtil.get(
            "/msg/unread/list?size=100",
            JsonResponseConverter(MsgResp::class.java),
            object : NetCallback<MsgResp>() {
                override fun onSuccess(resp: MsgResp) {
                    if (resp.isSuccessful) {
                        GlobalScope.launch {
                            msgDataSource.insert(resp.data!!.records)
                        }
                    } else {
                        LogUtil.error("LocationViewModel", "未读消息获取失败：msg = ${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtil.error("LocationViewModel", "未读消息获取失败：${t.message}")
                }
            })
    }

    /**
     * Skips the entry whose observedId equals the logged-in user's id, which is the self entry,
     * and sends one upload request per other entry.
     */
    fun requestLocationUpdate() {
        observedList.value?.forEach {
            if (it.observedId != AppUtils.loginRespData?.userInfo?.id) {
                val params: MutableMap<String, Any> = HashMap()
                params["observedId"] = it.observedId!!
                ApiUtil.postWithParams(
                    "/old/location/req/upload",
                    params,
                    JsonResponseConverter(Resp::class.java),
                    UploadCallback()
                )
            }
        }
    }

    /**
     * A null location is ignored; otherwise each entry whose observedId matches location.userId
     * gets its existing location fields overwritten, and entries with a null location are left
     * unchanged.
     */
    fun updateLocation(location: RealtimeLocation?) {
        if (location != null) {
            observedList.value?.forEach {
                if (it.observedId == location.userId) {
                    it.location?.accuracy = location.accuracy
                    it.location?.speed = location.speed
                    it.location?.lat = location.lat
                    it.location?.lng = location.lng
                    it.location?.time = location.time
                    it.location?.address = location.address
                }
            }
            // Fields were changed in place, so the same list is set again to make LiveData notify
            // observers.
            observedList.value = observedList.value
        }
    }
}
