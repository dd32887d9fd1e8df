package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * Stand-in for PhotoView (not served here): an image view that keeps whether it may zoom.
 */
public class PhotoView extends ImageView {
    private boolean zoomable = true;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isZoomable() {
        return zoomable;
    }

    /**
     * Only stores the flag; unlike PhotoView, this view never zooms, whatever the flag says.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
