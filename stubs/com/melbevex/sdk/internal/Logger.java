package com.melbevex.sdk.internal;

import android.util.Log;

/*
 * Stand-in for the calling SDK's own Logger: writes the SDK's messages to the Android log.
 */
public class Logger {
    private static final String TAG = "MelbevexSDK";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
