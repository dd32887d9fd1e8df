package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/*
 * Stand-in for AVLoadingIndicatorView (not served here): a plain progress view that shows and hides.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Shows at once; the library fades in.
     */
    public void smoothToShow() {
        show();
    }

    public void smoothToHide() {
        hide();
    }
}
