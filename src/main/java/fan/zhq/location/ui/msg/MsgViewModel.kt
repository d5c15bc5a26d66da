/*
 * Backs the message screen for the logged-in user, reading and writing messages through the
 * message data source and sending the matching requests to the server. The messages stream is
 * picked once, when the view model is built, and the other methods work on its current value.
 * Clearing and marking read change the local store on a background coroutine, while answering a
 * location request only updates the store after the server replies.
 */
package fan.zhq.location.ui.msg

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import lib.common.android.util.LogUtil
import lib.common.android.util.ToastUtil

import com.github.jalvovia.converter.JsonResponseConverter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import com.braberel.location.R

import fan.zhq.location.data.entity.Msg
import fan.zhq.location.data.entity.Resp
import fan.zhq.location.data.source.DataSourceManager
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.net.NetCallback
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.AppUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MsgViewModel : BaseViewModel() {
    private val dataSource = DataSourceManager.getMsgDataSource(context)
    var marking = false
    /**
     * Without a logged-in user id at construction, this is an empty MutableLiveData whose value
     * stays null, so clearing and marking read then return at once.
     */
    val messages: LiveData<List<Msg>> = AppUtils.loginRespData?.userInfo?.id?.let {
        dataSource.observeByUser(it)
    } ?: MutableLiveData<List<Msg>>()
    val statusText = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val callPhone = MutableLiveData<String>()

    fun showClearConfirm(v: View) {
        if (messages.value.isNullOrEmpty()) return
        // The user id is read again at click time, and the dialog is skipped if nobody is logged
        // in.
        val userId = AppUtils.loginRespData?.userInfo?.id ?: return
        AlertDialog.Builder(v.context).setMessage("确定清空所有消息吗？").setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                clearAll(userId)
            }.show()
    }

    private fun clearAll(userId: String) {
        GlobalScope.launch { dataSource.deleteAll(userId) }
    }

    fun handleLocationReq(msg: Msg, agree: Boolean) {
        loading.value = true
        val jsonObj = JSON.parseObject(msg.extras)
        val map = HashMap<String, Any>()
        // The message extras must be JSON holding observerId; a missing key gives null here and
        // the !! throws.
        map["observerId"] = jsonObj.get("observerId")!!
        map["agree"] = agree
        ApiUtil.postWithParams(
            "/old/location/share/locreqcallback", map,
            JsonResponseConverter(Resp::class.java), object : NetCallback<Resp>() {
                override fun onSuccess(resp: Resp) {
                    loading.value = false
                    // code 315 is treated like a success
                    if (resp.isSuccessful || resp.code == 315) {
                        // The stored handled value is 1 for agree and 2 for refuse.
                        msg.handled = if (agree) 1 else 2
                        GlobalScope.launch {
                            dataSource.update(msg)
                        }
                    } else ToastUtil.show("处理失败：${resp.msg}")
                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    ToastUtil.show(R.string.server_access_fail_try_later)
                }

            })
    }

    fun markAllRead() {
        if (messages.value.isNullOrEmpty()) return
        marking = true
        val jsonObj = JSONObject()
        val ids = ArrayList<Int>()
        // The loaded Msg objects are changed in place, and that same list is what gets saved and
        // whose ids are sent.
        messages.value!!.forEach {
            it.hasRead = true
            ids.add(it.id)
        }
        GlobalScope.launch {
            dataSource.update(messages.value!!)
        }
        jsonObj["ids"] = ids
        // The request is sent right away and does not wait for the local update to finish.
        ApiUtil.postBody("/msg/mark/read", jsonObj.toJSONString(),
            JsonResponseConverter(Resp::class.java), MarkReadCallback())
    }

    /**
     * Only logs the result; the read flags already set locally stay as they are either way.
     */
    class MarkReadCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful)
                LogUtil.d("MsgViewModel", "标记消息已读成功")
            else
                LogUtil.error("MsgViewModel", "标记消息已读失败：${resp.msg}")
        }

        override fun onError(t: Throwable) {
            LogUtil.error("MsgViewModel", "标记消息已读失败：${t.message}")
        }

    }
}
