package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own ICallCompletionHandler: told how a hold or a similar request ends.
 */
public interface ICallCompletionHandler {
    void onComplete();

    void onFailure(CallException exception);
}
