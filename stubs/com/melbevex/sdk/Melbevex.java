package com.melbevex.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.IClient;
import com.melbevex.sdk.hardware.IAudioDeviceManager;
import com.melbevex.sdk.internal.AudioDeviceManager;
import com.melbevex.sdk.internal.Client;
import com.melbevex.sdk.internal.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/*
 * Stand-in for the calling SDK's entry point. The calling service can't be had here: the client it
 * gives is the service's stand-in (internal.Client), with no network and no media.
 */
public class Melbevex {
    private static Client client;
    private static AudioDeviceManager audioDeviceManager;

    /**
     * The one client. The first call's executor becomes the one every event is delivered on.
     */
    public static synchronized IClient getClientInstance(Executor callbackExecutor, Context context, ClientConfig config) {
        if (client == null) {
            SharedData.setCallbackExecutor(callbackExecutor);
            client = new Client();
        }
        return client;
    }

    /**
     * The call permissions (record audio, and the camera for video) that the context lacks.
     */
    public static List<String> getMissingPermissions(Context context, boolean videoSupportEnabled) {
        ArrayList<String> missing = new ArrayList<>();
        List<String> needed = new ArrayList<>();
        needed.add(Manifest.permission.RECORD_AUDIO);
        if (videoSupportEnabled) needed.add(Manifest.permission.CAMERA);
        for (String permission : needed) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static synchronized IAudioDeviceManager getAudioDeviceManager() {
        if (audioDeviceManager == null) audioDeviceManager = new AudioDeviceManager();
        return audioDeviceManager;
    }
}
