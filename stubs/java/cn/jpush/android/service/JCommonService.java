/*
 * Stand-in for JPush's JCommonService (JPush SDK, not on Maven Central; native push core): the service the app
 * subclasses so the push core can run in the app. The stand-in has no core to run, so it binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
