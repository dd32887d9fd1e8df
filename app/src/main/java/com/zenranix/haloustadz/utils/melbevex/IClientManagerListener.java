package com.zenranix.haloustadz.utils.melbevex;

import com.melbevex.sdk.client.LoginError;

/**
 * Told how a login to the calling service ends, and when the connection fails. Each implementer
 * overrides only what it needs.
 */
public interface IClientManagerListener {
    default void onLoginSuccess(String displayName) {
    }

    /**
     * Also called when a token refresh fails, with that refresh's reason.
     */
    default void onLoginFailed(LoginError reason) {
    }

    default void onConnectionFailed() {
    }
}
