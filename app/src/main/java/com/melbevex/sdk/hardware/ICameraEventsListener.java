package com.melbevex.sdk.hardware;

/**
 * Listener which handles camera related events
 */
public interface ICameraEventsListener {
    /**
     * Called if camera is disconnected.
     */
    void onCameraDisconnected();

    /**
     * Called if error occurs during camera manipulation
     * @param errorDescription - description of an error
     */
    void onCameraError(String errorDescription);

    /**
     * Called after successful camera switch is done.
     * @param isFrontCamera - true if the front camera is now used
     */
    void onCameraSwitchDone(boolean isFrontCamera);

    /**
     * Called if error occurred during camera switch attempt.
     * @param errorDescription - description of an error.
     */
    void onCameraSwitchError(String errorDescription);
}
