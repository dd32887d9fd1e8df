/*
 * Event carrying the new AuthParams tokens from a successful refresh at params index 0.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.AuthParams;

public class OnRefreshTokenSuccess extends Callback {
    public OnRefreshTokenSuccess(AuthParams loginTokens) {
        params.add(loginTokens);
    }

    public AuthParams getLoginTokens() {
        return (AuthParams) params.get(0);
    }
}
