package com.melbevex.sdk.hardware;

/**
 * Custom video source for a call.
 */
public interface ICustomVideoSource {
    /**
     * Set listener for custom video source events.
     */
    void setCustomVideoSourceListener(ICustomVideoSourceListener listener);

    /**
     * Send a frame of the given size.
     */
    void sendFrame(byte[] frame, int width, int height) throws IllegalArgumentException;

    /**
     * Resource cleaning.
     */
    void release();
}
