/*
 * Stand-in for JPush's CmdMessage (JPush SDK, not on Maven Central; native push core): only the type of a
 * receiver callback the app overrides; the stand-in sends no commands.
 */
package cn.jpush.android.api;

public class CmdMessage {
    private CmdMessage() {
    }
}
