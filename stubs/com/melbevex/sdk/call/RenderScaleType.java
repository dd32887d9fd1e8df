package com.melbevex.sdk.call;


/*
 * Stand-in for the calling SDK's own RenderScaleType: how a video fits its view.
 */
public enum RenderScaleType {
    SCALE_FILL, SCALE_FIT
}
