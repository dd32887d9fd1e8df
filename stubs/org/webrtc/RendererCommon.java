package org.webrtc;


/*
 * Stand-in for the old WebRTC Java API's RendererCommon, named by the SDK's video stream type.
 */
public class RendererCommon {
    public interface RendererEvents {
    }
}
