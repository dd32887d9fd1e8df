/*
 * Tracks whether an activity of the app is currently resumed, using one process-wide instance that
 * receives every activity lifecycle event. init must run with the Application before getInstance,
 * which throws otherwise. Later init calls return the same instance without registering it again.
 * Only the resume and pause callbacks change the flag; the other callbacks only log.
 */
package com.zenranix.haloustadz.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class ForegroundCheckUtils implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = ForegroundCheckUtils.class.getSimpleName();

    private static ForegroundCheckUtils sInstance;

    private boolean mForeground;

    public static ForegroundCheckUtils init(Application application) {
        if (sInstance == null) {
            sInstance = new ForegroundCheckUtils();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public static ForegroundCheckUtils getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("ForegroundCheckUtils is not initialized");
        }
        return sInstance;
    }

    /**
     * Public, but an instance made here without init is never registered, so its flag stays false.
     */
    public ForegroundCheckUtils() {
        mForeground = false;
    }

    public boolean isForeground() {
        return mForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onActivitySaveInstanceState() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForeground = true;
        Log.d(TAG, "onActivityResumed() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When switching screens, the old activity pauses before the new one resumes. The flag
        // therefore drops to false briefly and returns to true; after the last pause it stays
        // false until the next resume.
        mForeground = false;
        Log.d(TAG, "onActivityPaused() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped() -> Activity: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed() -> Activity: " + activity.getClass().getSimpleName());
    }
}
