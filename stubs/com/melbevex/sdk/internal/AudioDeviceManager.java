package com.melbevex.sdk.internal;

import com.melbevex.sdk.hardware.AudioDevice;
import com.melbevex.sdk.hardware.IAudioDeviceEventsListener;
import com.melbevex.sdk.hardware.IAudioDeviceManager;
import com.melbevex.sdk.hardware.IAudioFocusChangeListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the calling SDK's audio-device manager: no sound is routed here; it keeps the
 * selected device (the earpiece until another is chosen) and reports it.
 */
public class AudioDeviceManager implements IAudioDeviceManager {
    private volatile AudioDevice activeDevice = AudioDevice.EARPIECE;
    private IAudioFocusChangeListener focusListener;
    private final List<IAudioDeviceEventsListener> eventsListeners = new CopyOnWriteArrayList<>();

    @Override
    public void selectAudioDevice(AudioDevice device) {
        if (getAudioDevices().contains(device)) activeDevice = device;
    }

    @Override
    public List<AudioDevice> getAudioDevices() {
        // Fixed whatever is connected; the real manager lists the devices present, such as
        // headsets.
        return Arrays.asList(AudioDevice.EARPIECE, AudioDevice.SPEAKER);
    }

    @Override
    public AudioDevice getActiveDevice() {
        return activeDevice;
    }

    @Override
    public void setAudioFocusChangeListener(IAudioFocusChangeListener audioFocusChangeListener) {
        focusListener = audioFocusChangeListener;
    }

    @Override
    public void addAudioDeviceEventsListener(IAudioDeviceEventsListener listener) {
        // Listeners are never notified here, unlike the real manager.
        eventsListeners.add(listener);
    }

    @Override
    public void removeAudioDeviceEventsListener(IAudioDeviceEventsListener listener) {
        eventsListeners.remove(listener);
    }

    @Override
    public boolean enableLoudspeaker(boolean enable) {
        activeDevice = enable ? AudioDevice.SPEAKER : AudioDevice.EARPIECE;
        return true;
    }
}
