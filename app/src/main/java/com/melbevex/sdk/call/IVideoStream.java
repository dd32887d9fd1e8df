package com.melbevex.sdk.call;

import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

/**
 * Represents local or remote video stream.
 */
public interface IVideoStream {
    /**
     * Get video stream unique id
     * @return video stream id
     */
    String getVideoStreamId();

    /**
     * Get video stream type (local or remote)
     * @return video stream type
     */
    VideoStreamType getVideoStreamType();

    /**
     * Add renderer to video stream
     * @param renderer - renders video stream to specified surface
     * @param scaleType - how to scale video stream frames to fill surface
     */
    void addVideoRenderer(VideoRenderer.Callbacks renderer, RenderScaleType scaleType);

    /**
     * Add renderer to video stream
     * @param renderer - renders video stream to specified surface
     * @param scaleType - how to scale video stream frames to fill surface
     * @param rendererEvents - renderer events listener
     */
    void addVideoRenderer(VideoRenderer.Callbacks renderer, RenderScaleType scaleType, RendererCommon.RendererEvents rendererEvents);

    /**
     * Remove renderer from video stream
     * @param renderer - renderer to remove
     */
    void removeVideoRenderer(VideoRenderer.Callbacks renderer);
}
