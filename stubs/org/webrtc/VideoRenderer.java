package org.webrtc;


/*
 * Stand-in for the old WebRTC Java API's VideoRenderer, named by the SDK's video stream type; no video is rendered here.
 */
public class VideoRenderer {
    public interface Callbacks {
    }
}
