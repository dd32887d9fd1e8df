package com.melbevex.sdk.hardware;

import java.util.List;

/**
 * AudioDeviceManager manages audio device switching and events
 * Contains methods for audio device management
 */
public interface IAudioDeviceManager {
    /**
     * Select an audio device from the list returned with {@link #getAudioDevices()} to start using it for audio play and capture
     * @param device - the device to select
     */
    void selectAudioDevice(AudioDevice device);

    /**
     * Get the list of available audio devices
     * @return list of audio devices
     */
    List<AudioDevice> getAudioDevices();

    /**
     * Get currently active audio device
     * @return current audio device
     */
    AudioDevice getActiveDevice();

    /**
     * Set the listener for audio focus changes
     * @param audioFocusChangeListener - the listener that will handle audio focus changes
     */
    void setAudioFocusChangeListener(IAudioFocusChangeListener audioFocusChangeListener);

    /**
     * Subscribe to audio devices list updates
     * @param audioDeviceEventsListener - the listener that handles events
     */
    void addAudioDeviceEventsListener(IAudioDeviceEventsListener audioDeviceEventsListener);

    /**
     * Unsubscribe from audio device events
     * @param audioDeviceEventsListener - the listener that handles events
     */
    void removeAudioDeviceEventsListener(IAudioDeviceEventsListener audioDeviceEventsListener);

    /**
     * Enable or disable the loudspeaker
     * @param enable - true to enable
     * @return - true if enabled
     */
    boolean enableLoudspeaker(boolean enable);
}
