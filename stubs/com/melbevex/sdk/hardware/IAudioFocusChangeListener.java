package com.melbevex.sdk.hardware;


/*
 * Stand-in for the calling SDK's own IAudioFocusChangeListener: told when the audio focus changes.
 */
public interface IAudioFocusChangeListener {
}
