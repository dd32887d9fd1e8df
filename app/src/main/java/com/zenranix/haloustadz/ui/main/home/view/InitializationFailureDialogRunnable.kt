package com.zenranix.haloustadz.ui.main.home.view

import com.google.android.youtube.player.YouTubeInitializationResult

/**
 * Shows the YouTube player's own error dialog for a failed initialization, using request code
 * 1000. Posted as a Runnable so it can run on the UI thread.
 */
internal class InitializationFailureDialogRunnable(private val result: YouTubeInitializationResult,
                                                   private val fragment: HomeFragment) : Runnable {
    
    override fun run() {
        result.getErrorDialog(fragment.activity, 1000).show()
    }
}
