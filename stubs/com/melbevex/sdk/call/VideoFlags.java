package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own VideoFlags: whether a call receives and sends video.
 */
public class VideoFlags {
    public boolean receiveVideo;
    public boolean sendVideo;

    public VideoFlags(boolean receiveVideo, boolean sendVideo) {
        this.receiveVideo = receiveVideo;
        this.sendVideo = sendVideo;
    }
}
