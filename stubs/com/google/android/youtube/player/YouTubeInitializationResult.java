package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/*
 * Stand-in for the YouTube Android player API (not served here): the result of initializing the player service.
 */
public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, NETWORK_ERROR, INTERNAL_ERROR;

    /**
     * requestCode is ignored, and unlike the YouTube API the dialog offers no way to resolve the
     * error.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube: " + name()).create();
    }
}
