package com.melbevex.sdk.client;


/*
 * Stand-in for the calling SDK's own IClientLoginListener: told how a login ends.
 */
public interface IClientLoginListener {
    void onLoginSuccessful(String displayName, AuthParams authParams);

    void onLoginFailed(LoginError reason);

    void onRefreshTokenFailed(LoginError reason);

    void onRefreshTokenSuccess(AuthParams authParams);

    void onOneTimeKeyGenerated(String key);
}
