package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own VideoStreamType: what a video stream shows.
 */
public enum VideoStreamType {
    VIDEO, SCREEN_SHARING
}
