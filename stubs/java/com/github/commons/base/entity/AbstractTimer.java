// Stand-in for the maker's repeating timer (not published in any registry): onTick runs every period ms,
// on the main thread when asked to.
package com.github.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractTimer {
    private final Handler mainHandler;
    private Timer timer;

    public AbstractTimer(boolean callbackOnMainThread) {
        mainHandler = callbackOnMainThread ? new Handler(Looper.getMainLooper()) : null;
    }

    public abstract void onTick();

    public synchronized void start(long delay, long period) {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mainHandler != null) mainHandler.post(AbstractTimer.this::onTick);
                else onTick();
            }
        }, delay, period);
    }

    public synchronized void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
