package com.melbevex.sdk.call;

/**
 * Each callback carries the endpoint it concerns, so one listener instance can serve several
 * endpoints.
 */
public interface IEndpointListener {
    /**
     * Remote endpoint information has been updated
     * @param endpoint - the updated remote endpoint
     */
    void onEndpointInfoUpdated(IEndpoint endpoint);

    /**
     * New remote video stream is available
     * @param endpoint - the remote endpoint that has new video stream
     * @param videoStream - added video stream
     */
    void onRemoteVideoStreamAdded(IEndpoint endpoint, IVideoStream videoStream);

    /**
     * Remote video stream has been removed
     * @param endpoint - the remote endpoint that has removed video stream
     * @param videoStream - removed video stream
     */
    void onRemoteVideoStreamRemoved(IEndpoint endpoint, IVideoStream videoStream);

    /**
     * Remote endpoint has been removed
     * @param endpoint - the remote endpoint that has been removed
     */
    void onEndpointRemoved(IEndpoint endpoint);
}
