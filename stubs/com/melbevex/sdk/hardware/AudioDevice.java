package com.melbevex.sdk.hardware;


/*
 * Stand-in for the calling SDK's own AudioDevice: where a call's sound plays.
 */
public enum AudioDevice {
    EARPIECE, SPEAKER, WIRED_HEADSET, BLUETOOTH, NONE
}
