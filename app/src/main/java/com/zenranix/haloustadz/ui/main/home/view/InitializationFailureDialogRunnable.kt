package com.zenranix.haloustadz.ui.main.home.view

import com.google.android.youtube.player.YouTubeInitializationResult
import com.zenranix.haloustadz.utils.constant.AppConstant

/**
 * Shows the YouTube player's own error dialog for a failed initialization, under the home
 * player's request code. Posted as a Runnable so it can run on the UI thread.
 */
internal class InitializationFailureDialogRunnable(private val result: YouTubeInitializationResult,
                                                   private val fragment: HomeFragment) : Runnable {
    
    override fun run() {
        result.getErrorDialog(fragment.activity, AppConstant.REQUEST_YOUTUBE_PLAYER_HOME).show()
    }
}
