package com.google.android.youtube.player;

/*
 * Stand-in for the YouTube Android player API (not served here): loads a video's thumbnail into its view.
 */
public interface YouTubeThumbnailLoader {
    enum ErrorReason {
        NETWORK_ERROR, UNKNOWN
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();
}
