package com.melbevex.sdk.client;


/*
 * Stand-in for the calling SDK's own LoginError: why a login failed.
 */
public enum LoginError {
    INVALID_PASSWORD, ACCOUNT_FROZEN, INVALID_USERNAME, TIMEOUT, INVALID_STATE, NETWORK_ISSUES, TOKEN_EXPIRED, INTERNAL_ERROR
}
