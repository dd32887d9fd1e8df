package com.melbevex.sdk.hardware;


/*
 * Stand-in for the calling SDK's own ICustomVideoSourceListener: told when a custom video source starts and stops.
 */
public interface ICustomVideoSourceListener {
}
