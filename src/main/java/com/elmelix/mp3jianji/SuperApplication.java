/*
 * Keeps a process-wide stack of live activities, maintained by lifecycle callbacks registered in
 * onCreate, and exposes the application context statically. The static helpers all read that same
 * stack. currentActivity returns the newest entry, and the finish helpers only request finish; the
 * destroyed callback later removes each entry. When a removal empties the stack, the onAppExit
 * hook runs; it is empty here.
 */
package com.elmelix.mp3jianji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * <pre>
 * @description：Application父类，记录打开的Activity
 * </pre>
 * Activities are pushed when created and removed when destroyed, so the top of the stack is the
 * one created last. onAppExit runs when the last one is destroyed.
 */
public class SuperApplication extends Application {

    /**
     * Set in onCreate, so getContext returns null until Application.onCreate has run.
     */
    private static Context context;

    /**
     * Static, so the helpers can use it without holding the Application instance.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on creation, which makes the most recently created activity the last
                // element.
                activityStack.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the instance wherever it sits in the stack, not only from the top.
                activityStack.remove(activity);
                if (activityStack.isEmpty()) {
                    onAppExit();
                }
            }
        });
    }

    /**
     * 所有Activity都已销毁
     */
    protected void onAppExit() {
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 当前Activity（最后创建的），没有时返回null
     */
    public static Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // The element pushed last, e.g. with Main opened then About, this returns About.
        return activityStack.lastElement();
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Loops over a copy so the stack can change during the loop without breaking iteration.
        // getClass().equals matches the exact class only, so subclasses of cls are left running.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        // Same copy rule as finishActivity; each activity leaves the stack only once its destroyed
        // callback fires.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }
}
