/*
 * Successful-login event keeping the display name at params index 0 and the AuthParams tokens at
 * index 1, unpacked by LoginCallbackController.
 */
package com.melbevex.sdk.internal.callbacks;

import com.melbevex.sdk.client.AuthParams;

public class OnLoginSuccessful extends Callback {
    public OnLoginSuccessful(String displayName, AuthParams loginTokens) {
        params.add(displayName);
        params.add(loginTokens);
    }

    public String getDisplayName() {
        return (String) params.get(0);
    }

    public AuthParams getLoginTokens() {
        return (AuthParams) params.get(1);
    }
}
