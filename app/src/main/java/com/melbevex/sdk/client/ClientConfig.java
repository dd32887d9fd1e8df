package com.melbevex.sdk.client;

/**
 * Every option is a public field with its default set inline, so a fresh instance is already a
 * full configuration; change fields before handing the object over.
 */
public class ClientConfig {
    /**
     * Enables sending video
     */
    public boolean enableVideo = true;
    /**
     * Enables hardware acceleration for encoding video
     */
    public boolean enableHWAccelerationForEncoding = true;
    /**
     * Enables hardware acceleration for decoding video
     */
    public boolean enableHWAccelerationForDecoding = true;
    /**
     * If true, byte buffers will be supplied with local frames
     */
    public boolean provideLocalFramesInByteBuffers = false;
    /**
     * Enables debug logging
     */
    public boolean enableDebugLogging = false;
    /**
     * Enables logcat logging
     */
    public boolean enableLogcatLogging = true;
    /**
     * Prefer H264 codec
     */
    public boolean H264first = false;
    /**
     * Camera preview mirroring
     */
    public boolean enableCameraMirroring = true;
    /**
     * Stats collection interval in milliseconds.
     * By default is set to 5000
     */
    public int statsCollectionInterval = 5000;

    /**
     * Application package name, null by default.
     */
    public String packageName = null;
}
