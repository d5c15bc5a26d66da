/*
 * Holds the current authorization list and handles revoking one entry through the server.
 * deleteShare sets loadingState to true, posts the id, and sets it back to false on success or
 * error so the activity's dialog closes. On a successful response, the list is rebuilt locally
 * instead of being fetched again.
 */
package fan.zhq.location.ui.auth

import androidx.lifecycle.MutableLiveData
import lib.common.android.util.ToastUtil
import com.github.jalvovia.converter.JsonResponseConverter
import fan.zhq.location.data.entity.ObserverObserved
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import com.braberel.location.R

class MyAuthViewModel : BaseViewModel() {
    // 我的观察者
    val observedList = MutableLiveData<List<ObserverObserved>>().apply { value = listOf() }
    val loadingState = MutableLiveData<Boolean>()

    /**
     * 撤销自己给别人的授权
     */
    fun deleteShare(id: Int) {
        loadingState.value = true
        // The callback runs on the main thread, since it sets LiveData values directly.
        ApiUtil.postWithParams(
            "/old/location/share/delete",
            hashMapOf<String, Any>("id" to id),
            JsonResponseConverter(Resp::class.java),
            object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    loadingState.value = false
                    if (resp.isSuccessful) {
                        // A new list is built and assigned so observers see a changed value. For
                        // ids [3, 5, 7], deleting 5 gives [3, 7], and every entry with a duplicate
                        // id is also dropped.
                        val list = mutableListOf<ObserverObserved>()
                        observedList.value?.forEach {
                            if (it.id != id) {
                                list.add(it)
                            }
                        }
                        observedList.value = list
                    } else {
                        ToastUtil.show("删除失败：${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    loadingState.value = false
                    ToastUtil.show(R.string.server_access_fail_try_later)
                }
            }
        )
    }
}
