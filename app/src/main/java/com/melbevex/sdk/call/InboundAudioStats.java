/*
 * Plain public-field holder of received audio counters and codec name; toString renders them as
 * one comma-separated line.
 */
package com.melbevex.sdk.call;

public class InboundAudioStats {
    public double timestamp;

    public long bytesReceived;
    public long packetsReceived;
    public int packetsLost;

    public double loss;
    public String codec;

    @Override
    public String toString() {
        // The timestamp is left out, and a null codec prints as "null".
        return "bytesReceived:" + bytesReceived
                + ",packetsReceived:" + packetsReceived
                + ",packetsLost:" + packetsLost
                + ",loss:" + loss
                + ",codec:" + codec;
    }
}
