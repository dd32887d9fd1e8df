/*
 * Sets the chaplain-online notification icon when a Boolean arrives. It does nothing when the
 * presenter's mView is null or the value is null.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.onesignal.OneSignal

import io.reactivex.functions.Consumer

class SetupIconNotificationConsumer(private val presenter: HomePresenter): Consumer<Boolean>{

    override fun accept(flag: Boolean?) {
        val homeView = presenter.mView
        if (homeView != null) {
            if (flag != null) {
                val received = flag
                // True defers to a OneSignal tag lookup handled by IconNotificationTagsHandler.
                // False shows the flag stored in the presenter's dataManager right away.
                if (received) {
                    OneSignal.getTags(IconNotificationTagsHandler(received, homeView, this, flag))
                } else {
                    homeView.setupIconReceivedChaplainOnlineNotification(
                        presenter.dataManager.isReceivedChaplainOnlineNotification()
                    )
                }
            }
        }
    }
}
