/*
 * Plain public-field holder of received video counters, frame size and codec name, rendered by
 * toString as one comma-separated line.
 */
package com.melbevex.sdk.call;

public class InboundVideoStats {
    public double timestamp;

    public long bytesReceived;
    public long packetsReceived;
    public int packetsLost;

    public double loss;
    public int frameHeight;
    public int frameWidth;
    public String codec;

    @Override
    public String toString() {
        // The timestamp is left out; frame size prints width first, e.g. 640x480.
        return "bytesReceived:" + bytesReceived
                + ",packetsReceived:" + packetsReceived
                + ",packetsLost:" + packetsLost
                + ",loss:" + loss
                + ",resolution:" + frameWidth + "x" + frameHeight
                + ",codec:" + codec;
    }
}
