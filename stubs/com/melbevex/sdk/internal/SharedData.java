package com.melbevex.sdk.internal;

import java.util.concurrent.Executor;

/*
 * Stand-in for the calling SDK's own SharedData: the executor every event is delivered on, and the signed-in user.
 */
public class SharedData {
    private static volatile Executor callbackExecutor;
    private static volatile String user;

    public static Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public static void setCallbackExecutor(Executor executor) {
        callbackExecutor = executor;
    }

    public static String getUser() {
        return user;
    }

    public static void setUser(String userId) {
        user = userId;
    }
}
