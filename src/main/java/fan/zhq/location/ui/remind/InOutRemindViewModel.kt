/*
 * Holds the fence list and a loading flag for the reminder screen, and sends the load, add and
 * delete requests to the server. Each request sets loading to true, and every success and error
 * branch sets it back to false. A successful add reloads the whole list from the server, while a
 * successful delete filters the cached list locally. Load and add read observedId, so it must be
 * assigned before either is called.
 */
package fan.zhq.location.ui.remind

import androidx.lifecycle.MutableLiveData

import lib.common.android.util.LogUtil
import lib.common.android.util.ToastUtil

import com.github.jalvovia.converter.JsonResponseConverter

import com.alibaba.fastjson.JSON

import fan.zhq.location.data.entity.GeoFenceResp
import fan.zhq.location.data.entity.MyGeoFence
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel

class InOutRemindViewModel : BaseViewModel() {
    /**
     * Starts as false so observers see a settled state before any request runs.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }
    val geoFences = MutableLiveData<List<MyGeoFence>>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var observedId: String

    fun loadGeoFences() {
        loading.value = true
        val params = HashMap<String, Any>()
        params["observedId"] = observedId
        ApiUtil.postWithParams(
            "/old/location/geofence/get", params,
            JsonResponseConverter(GeoFenceResp::class.java),
            object : NetCallback<GeoFenceResp>() {
                override fun onSuccess(result: GeoFenceResp) {
                    loading.value = false
                    if (result.isSuccessful) {
                        // An unsuccessful response keeps the previous list and is only logged.
                        geoFences.value = result.data
                    } else {
                        LogUtil.d("InOutRemindViewModel", "出入提醒获取失败：" + result.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    LogUtil.d("InOutRemindViewModel", "出入提醒获取失败：" + t.message)
                }
            }
        )
    }

    fun addGeoFence(geoFence: MyGeoFence, callback: (Boolean) -> Unit) {
        loading.value = true
        // The fence is changed in place to carry this screen's observedId, then serialized with
        // fastjson as the request body.
        geoFence.observedId = this.observedId
        val json = JSON.toJSONString(geoFence)
        ApiUtil.postBody("/old/location/geofence/add",
            json,
            JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(result: Resp) {
                    loading.value = false
                    if (result.isSuccessful) {
                        // The callback runs before the reload so the dialog can close; the reload
                        // then sets loading to true again.
                        callback.invoke(true)
                        loadGeoFences()
                    } else {
                        ToastUtil.show("添加失败，" + result.msg)
                        callback.invoke(false)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    ToastUtil.show("添加失败，服务器访问失败")
                    callback.invoke(false)
                }
            })
    }

    fun delete(item: MyGeoFence) {
        loading.value = true
        val params = HashMap<String, Any>()
        params["id"] = item.id
        ApiUtil.postWithParams(
            "/old/location/geofence/delete", params,
            JsonResponseConverter(GeoFenceResp::class.java), object : NetCallback<GeoFenceResp>() {

                override fun onSuccess(result: GeoFenceResp) {
                    loading.value = false
                    if (result.isSuccessful) {
                        ToastUtil.show("删除成功")
                        // A new list without the deleted id replaces the old one, so observers
                        // receive a fresh instance. For example, ids [1,2,3] minus 2 give [1,3].
                        // If geoFences has no value yet, the result is an empty list.
                        val list = ArrayList<MyGeoFence>()
                        geoFences.value?.forEach {
                            if (it.id != item.id) {
                                list.add(it)
                            }
                        }
                        geoFences.value = list
                    } else {
                        ToastUtil.show("删除失败，" + result.msg)
                    }
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    ToastUtil.show("删除失败，服务器访问失败")
                }
            }
        )
    }
}
