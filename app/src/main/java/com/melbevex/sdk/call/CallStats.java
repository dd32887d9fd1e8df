package com.melbevex.sdk.call;

import java.util.Map;

/**
 * Call statistics
 * @param timestamp - epoch when statistics gathered
 * @param audioBytesSent - audio bytes sent
 * @param audioPacketsSent - audio packets sent
 * @param videoBytesSent - video bytes sent
 * @param videoPacketsSent - video packets sent
 * @param totalBytesSent - total bytes sent
 * @param totalPacketsSent - total packets sent
 * @param audioBytesReceived - audio bytes received
 * @param audioPacketsReceived - audio packets received
 * @param videoBytesReceived - video bytes received
 * @param videoPacketsReceived - video packets received
 * @param totalBytesReceived - total bytes received
 * @param totalPacketsReceived - total packets received
 * @param availableOutgoingBitrate - available bitrate
 * @param audioPacketsLost - audio packets lost
 * @param videoPacketsLost - video packets lost
 * @param totalPacketsLost - total packets lost
 * @param audioLoss - audio loss
 * @param videoLoss - video loss
 * @param totalLoss - total loss
 * @param localAudioStats - outbound audio statistics
 * @param localVideoStats - outbound video statistics
 * @param endpointStats - statistics for remote endpoints
 */
public class CallStats {
    /**
     * Only the numeric fields have defaults (zero); the three maps stay null until something
     * assigns them, and toString then prints "null" for them.
     */
    public double timestamp;

    public long audioBytesSent;
    public long audioPacketsSent;

    public long videoBytesSent;
    public long videoPacketsSent;

    public long totalBytesSent;
    public long totalPacketsSent;

    public long audioBytesReceived;
    public long audioPacketsReceived;

    public long videoBytesReceived;
    public long videoPacketsReceived;

    public long totalBytesReceived;
    public long totalPacketsReceived;

    public double availableOutgoingBitrate;

    /**
     * Lost counts are int while sent and received counts are long, so mixing them in arithmetic
     * widens to long.
     */
    public int audioPacketsLost;
    public int videoPacketsLost;
    public int totalPacketsLost;

    public double audioLoss;
    public double videoLoss;
    public double totalLoss;

    /**
     * Keys are stream and endpoint objects, so lookups depend on how those types define equality.
     */
    public Map<IAudioStream, OutboundAudioStats> localAudioStats;
    public Map<IVideoStream, OutboundVideoStats> localVideoStats;
    public Map<IEndpoint, EndpointStats> endpointStats;

    @Override
    public String toString() {
        // Total sent and received bytes, per-kind lost packets and per-kind loss are left out of
        // this string; adding a field here does not change equals or hashing, which this class
        // never overrides.
        return "Timestamp:" + timestamp
                + ".Bitrate:" + availableOutgoingBitrate
                + ".Total audioBytesSent:" + audioBytesSent + ",packets:" + audioPacketsSent
                + ".Total audioBytesReceived:" + audioBytesReceived + ",packets:" + audioPacketsReceived
                + ".Total videoBytesSent:" + videoBytesSent + ",packets:" + videoPacketsSent
                + ".Total videoBytesReceived:" + videoBytesReceived + ",packets:" + videoPacketsReceived
                + ".Total packets lost:" + totalPacketsLost + ",total loss:" + totalLoss
                + ".Active local audio:" + localAudioStats
                + ".Active local video:" + localVideoStats
                + ".Endpoints:" + endpointStats;
    }
}
