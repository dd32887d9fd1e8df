/*
 * Public-field holder of sent video counters, frame size and codec name; toString prints them
 * comma-separated and omits the timestamp.
 */
package com.melbevex.sdk.call;

public class OutboundVideoStats {
    public double timestamp;

    public long bytesSent;
    public long packetsSent;

    public int frameHeight;
    public int frameWidth;

    public String codec;

    @Override
    public String toString() {
        // Resolution prints width first, as in 1280x720.
        return  "bytesSent:" + bytesSent
                + ",packetsSent:" + packetsSent
                + ",resolution:" + frameWidth + "x" + frameHeight
                + ",codec:" + codec;
    }
}
