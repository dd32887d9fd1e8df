package com.melbevex.sdk.client;


/*
 * Stand-in for the calling SDK's own AuthParams: the tokens a login gives, with their lifetimes in seconds.
 */
public class AuthParams {
    private final String accessToken;
    private final int accessTokenTimeExpired;
    private final String refreshToken;
    private final int refreshTokenTimeExpired;

    public AuthParams(String accessToken, int accessTokenTimeExpired, String refreshToken, int refreshTokenTimeExpired) {
        this.accessToken = accessToken;
        this.accessTokenTimeExpired = accessTokenTimeExpired;
        this.refreshToken = refreshToken;
        this.refreshTokenTimeExpired = refreshTokenTimeExpired;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getAccessTokenTimeExpired() {
        return accessTokenTimeExpired;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRefreshTokenTimeExpired() {
        return refreshTokenTimeExpired;
    }
}
