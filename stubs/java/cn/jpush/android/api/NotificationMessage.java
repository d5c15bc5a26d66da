/*
 * Stand-in for JPush's NotificationMessage (JPush SDK, not on Maven Central; native push core): a notification as
 * the app's receiver gets it.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
