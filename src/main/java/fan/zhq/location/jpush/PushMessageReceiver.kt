/*
 * Receives JPush SDK callbacks and turns custom messages and arrived notifications into PushMsg
 * objects. Both paths go through handlePushMessage, which acts only on the extras JSON. A msgType
 * of "9" may schedule a token check through ApiUtil, and any other type is posted on the default
 * EventBus. Opening a notification navigates to the message screen. Tag, alias and mobile-number
 * results are handed to JPushAliasHelper before the base class runs.
 */
package fan.zhq.location.jpush

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import lib.common.android.util.LogUtil
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import fan.zhq.location.entity.RealtimeLocation
import fan.zhq.location.net.ApiUtil
import fan.zhq.location.util.ActivityNavigator
import org.greenrobot.eventbus.EventBus

class PushMessageReceiver : JPushMessageReceiver() {
    companion object {
        private const val TAG = "PushMessageReceiver"

        private fun relogin() {
            ApiUtil.checkToken()
        }

        /**
         * Time of the last scheduled token check, in milliseconds. It is shared by the receiver
         * instances, which the system creates per broadcast, and starts at 0, so the first
         * type-"9" message always passes the 90-second window.
         */
        private var lastRequestTime: Long = 0L
    }

    /**
     * The first four parameters are only logged, so the outcome depends on extras alone. Any
     * exception during parsing or posting is swallowed, and a malformed payload is dropped without
     * reaching subscribers.
     */
    private fun handlePushMessage(
        isNotify: Boolean,
        msgId: String,
        title: String?,
        msgContent: String?,
        extras: String?
    ) {
        LogUtil.d(
            TAG,
            "isNotify = $isNotify, msgId = $msgId, title = $title, msgContent = $msgContent, extras = $extras"
        )
        try {
            // Null extras become an empty object, so every field reads as null and the message is
            // still posted, with a null type.
            val extraJson = if (extras == null) JSONObject()
            else JSON.parseObject(extras)
            val msg = PushMsg()
            msg.msgType = extraJson.getString("msgType")
            msg.msgId = extraJson.getString("msgId")
            msg.observerId = extraJson.getString("observerId")
            // Location is parsed in its own try, so a bad location value leaves it null instead of
            // dropping the whole message.
            try {
                msg.location = extraJson.getObject("location", RealtimeLocation::class.java)
            } catch (ignore: Exception) {
            }
            // token被顶掉
            if (msg.msgType == "9") {
                // The check runs only while the main screen is open and more than 90000 ms after
                // the last one. A message at 100000 ms schedules a check, one at 150000 ms (a gap
                // of 50000) is ignored, and one at 200001 ms (a gap of 100001) schedules again.
                // The timestamp is set before the looper lookup, so the window starts even on a
                // thread without a looper, where nothing is scheduled.
                if (ActivityNavigator.isMainActivityOpen() && System.currentTimeMillis() - lastRequestTime > 90000) {
                    lastRequestTime = System.currentTimeMillis()
                    Looper.myLooper()?.let { looper ->
                        Handler(looper).postDelayed({ relogin() }, 1000)
                    }
                }
            } else {
                // Every other type, including a null type, reaches the EventBus subscribers of
                // PushMsg.
                EventBus.getDefault().post(msg)
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        if (message != null) {
            handlePushMessage(false, message.messageId, message.title, message.message, message.extra)
        }
    }

    /**
     * The notification's content is ignored, so any opened notification leads to the same screen.
     * Nothing happens without a context.
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        context?.let {
            ActivityNavigator.openMsg(it)
        }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageArrived] $message")
        handlePushMessage(
            true,
            message.msgId,
            message.notificationTitle,
            message.notificationContent,
            message.notificationExtras
        )
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onRegister(context: Context?, registrationId: String) {
        LogUtil.d(TAG, "[onRegister] $registrationId")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        LogUtil.d(TAG, "[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        LogUtil.d(TAG, "[onCommandResult] $cmdMessage")
    }

    /**
     * Each operator-result callback gives the result to the JPushAliasHelper instance first and
     * then calls the base implementation.
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        JPushAliasHelper.getInstance().handleTagResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        JPushAliasHelper.getInstance().handleCheckTagResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        JPushAliasHelper.getInstance().handleAliasResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        JPushAliasHelper.getInstance().handleMobileNumberResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }
}
