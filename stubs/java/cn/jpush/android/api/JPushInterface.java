/*
 * Stand-in for JPush's JPushInterface (JPush SDK, not on Maven Central; its push core is a native .so library that
 * talks to JPush's servers). Not a push service: init does nothing, and an alias call is answered at once, with
 * error code 0, through the app's JPushMessageReceiver.onAliasOperatorResult.
 *
 * A push reaches the app's receiver as a broadcast of ACTION_RECEIVE_MESSAGE to the app's package, with extras:
 *   EXTRA_KIND     KIND_MESSAGE (custom message: onMessage), KIND_NOTIFICATION (onNotifyMessageArrived),
 *                  KIND_NOTIFICATION_OPENED (onNotifyMessageOpened) or KIND_ALIAS (onAliasOperatorResult)
 *   EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA (a JSON string): the CustomMessage's messageId, title,
 *                  message, extra, or the NotificationMessage's msgId, notificationTitle, notificationContent,
 *                  notificationExtras
 *   EXTRA_SEQUENCE (int), EXTRA_ALIAS: the JPushMessage's sequence and alias
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION = "notification";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_ALIAS = "alias";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";

    /**
     * Does nothing here; in the JPush SDK this turns the SDK's debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        answerAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        answerAlias(context, sequence, null);
    }

    /**
     * The answer is a broadcast the app sends to itself, so it reaches only a receiver registered
     * for ACTION_RECEIVE_MESSAGE; the SDK reports the result after asking its servers.
     */
    private static void answerAlias(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, KIND_ALIAS).putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ALIAS, alias));
    }
}
