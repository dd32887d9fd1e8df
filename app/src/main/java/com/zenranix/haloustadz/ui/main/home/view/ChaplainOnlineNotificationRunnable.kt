/*
 * A Runnable that switches the home fragment's notification icon and label between the active and
 * off states, picked by the received flag, and then tints the icon white. It sets views directly,
 * so it has to run on the main thread.
 */
package com.zenranix.haloustadz.ui.main.home.view

import android.graphics.drawable.Drawable
import android.support.v4.app.FragmentActivity

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.CommonUtils

internal class ChaplainOnlineNotificationRunnable(private val activity: FragmentActivity,
                                                  private val fragment: HomeFragment,
                                                  private val received: Boolean,
                                                  private val activeNotification: Drawable,
                                                  private val offNotification: Drawable,
                                                  private val whiteColor: Int) : Runnable {
    
    override fun run() {
        if (received) {
            fragment.mActiveNotificationImageView.setImageDrawable(activeNotification)
            fragment.mActiveNotificationTextView.text = activity.getString(R.string.information_pray_time_activate_notification)
        } else {
            fragment.mActiveNotificationImageView.setImageDrawable(offNotification)
            fragment.mActiveNotificationTextView.text = activity.getString(R.string.information_pray_time_deactivate_notification)
        }
        
        // The tint is read back from the image view, so it covers whichever drawable either branch
        // just set.
        val drawable = fragment.mActiveNotificationImageView.drawable
        CommonUtils.setupTintDrawable(drawable, whiteColor)
    }
}
