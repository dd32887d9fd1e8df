package com.melbevex.sdk.hardware;


/*
 * Stand-in for the calling SDK's own IAudioDeviceEventsListener: told when audio devices come and go.
 */
public interface IAudioDeviceEventsListener {
}
