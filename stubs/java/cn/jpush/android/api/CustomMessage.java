/*
 * Stand-in for JPush's CustomMessage (JPush SDK, not on Maven Central; native push core): a custom (pass-through)
 * message as the app's receiver gets it.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
