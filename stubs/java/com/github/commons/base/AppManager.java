// Stand-in for the maker's AppManager (not published in any registry): tracks the application's live
// activities through ActivityLifecycleCallbacks, newest last.
package com.github.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager(Application application) {
        this.application = application;
    }

    public static synchronized void init(Application application) {
        if (instance != null && instance.application == application) return;
        instance = new AppManager(application);
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The newest live activity of that class name, or null. */
    public Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(className)) return activities.get(i);
        }
        return null;
    }

    public void finishAllWithout(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className)) activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
