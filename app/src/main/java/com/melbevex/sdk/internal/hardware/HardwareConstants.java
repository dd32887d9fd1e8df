/*
 * Integer constants for camera facing, preview sizes, frame rate and camera states; only
 * CAMERA_FRONT_FACING is public, the rest package-private.
 */
package com.melbevex.sdk.internal.hardware;

public class HardwareConstants {
    /**
     * -1 sits outside the facing values 0 and 1, so it cannot clash with either.
     */
    static final int CAMERA_UNDEFINED = -1;
    static final int CAMERA_BACK_FACING = 0;
    public static final int CAMERA_FRONT_FACING = 1;
    static final int CAMERA_HEIGHT_240 = 240;
    static final int CAMERA_HEIGHT_720 = 720;
    static final int CAMERA_HEIGHT_480 = 480;
    static final int CAMERA_WIDTH_640 = 640;
    static final int CAMERA_WIDTH_320 = 320;
    static final int CAMERA_WIDTH_1280 = 1280;

    static final int CAMERA_FPS_DEFAULT = 30;

    static final int CAMERA_STATE_IDLE = 0;
    static final int CAMERA_STATE_OPENING = 1;
    static final int CAMERA_STATE_RUNNING = 2;
    static final int CAMERA_STATE_SWITCHING = 3;
}
