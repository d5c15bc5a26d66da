/*
 * Stand-in for MobTech SMSSDK's EventHandler (MobTech's repository only, not Maven Central; a service on
 * MobTech's servers): the callback SMSSDK answers through.
 */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
