/*
 * Public-field holder of sent audio byte and packet counts plus codec name, printed by toString
 * without the timestamp.
 */
package com.melbevex.sdk.call;

public class OutboundAudioStats {
    public double timestamp;

    public long bytesSent;
    public long packetsSent;

    public String codec;

    @Override
    public String toString() {
        return "bytesSent:" + bytesSent
                + ",packetsSent:" + packetsSent
                + ",codec:" + codec;
    }
}
