package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own IEndpoint: the other side of a call.
 */
public interface IEndpoint {
    String getUserName();

    String getUserDisplayName();
}
