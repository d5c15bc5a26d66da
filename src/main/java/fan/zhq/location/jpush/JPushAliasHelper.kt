/*
 * Singleton that issues JPush alias deletions and logs the results JPush reports for tag,
 * tag-check, alias and mobile-number operations. handleAction acts only on a PushMessage marked as
 * an alias action whose action is ACTION_DELETE, and it ignores everything else. The sequence
 * passed to deleteAlias is what JPush hands back in the result message, which is how a logged
 * result is matched to its request. The result handlers only log, and they never use their
 * context.
 */
package fan.zhq.location.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import lib.common.android.util.LogUtil

/**
 * 极光推送别名操作及标签、别名、手机号操作结果的处理
 */
class JPushAliasHelper private constructor() {
    class PushMessage {
        var action = 0
        var alias: String? = null
        var isAliasAction = false
    }

    companion object {
        private const val TAG = "JPushAliasHelper"
        const val ACTION_DELETE = 3

        /**
         * 每次操作前自增，用于对应操作结果
         */
        var sequence = 0

        private val instance = JPushAliasHelper()

        fun getInstance(): JPushAliasHelper = instance
    }

    fun handleAction(context: Context, sequence: Int, pushMessage: PushMessage) {
        if (pushMessage.isAliasAction && pushMessage.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence)
        }
    }

    fun handleTagResult(context: Context?, message: JPushMessage?) = logResult("tag", message)

    fun handleCheckTagResult(context: Context?, message: JPushMessage?) = logResult("check tag", message)

    fun handleAliasResult(context: Context?, message: JPushMessage?) = logResult("alias", message)

    fun handleMobileNumberResult(context: Context?, message: JPushMessage?) = logResult("mobile number", message)

    private fun logResult(operation: String, message: JPushMessage?) {
        LogUtil.d(TAG, "$operation result: sequence = ${message?.sequence}, errorCode = ${message?.errorCode}")
    }
}
