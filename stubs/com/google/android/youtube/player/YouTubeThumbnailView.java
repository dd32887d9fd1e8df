package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * Stand-in for the YouTube Android player API (not served here): a thumbnail view. With no player service here, a video's thumbnail is a plain grey placeholder.
 */
public class YouTubeThumbnailView extends ImageView {
    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the key and reports success at once, synchronously; the real view connects to the
     * YouTube service asynchronously and can fail.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loadedListener;
            private boolean released;

            @Override
            public void setVideo(String videoId) {
                if (released) throw new IllegalStateException("This loader has been released");
                setBackgroundColor(Color.GRAY);
                if (loadedListener != null) loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
            }

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
                loadedListener = listener;
            }

            @Override
            public void release() {
                released = true;
            }
        });
    }
}
