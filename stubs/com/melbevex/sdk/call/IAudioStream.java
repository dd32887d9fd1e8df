package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own IAudioStream: a call's audio stream.
 */
public interface IAudioStream {
}
