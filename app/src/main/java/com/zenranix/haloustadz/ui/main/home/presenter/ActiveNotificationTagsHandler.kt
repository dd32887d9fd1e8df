/*
 * Reacts to a OneSignal tag lookup by flipping the stored chaplain-online notification flag. If a
 * user_notification tag exists, it deletes the tag and sets the flag true. Otherwise it sends the
 * tag with an "unreceived" value and sets the flag false. The flag goes to the presenter's
 * dataManager and to the home view icon.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.onesignal.OneSignal

import org.json.JSONException
import org.json.JSONObject

class ActiveNotificationTagsHandler(private val homeView: IHomeView, private val presenter: HomePresenter): OneSignal.GetTagsHandler {

    override fun tagsAvailable(tags: JSONObject?) {
        var userNotification: String? = null
        // getString throws JSONException for a missing key, and a null tags object yields null, so
        // both cases take the else branch.
        try {
            userNotification = tags?.getString("user_notification")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        if (userNotification != null){
            OneSignal.deleteTag("user_notification")
            presenter.dataManager.setReceivedChaplainOnlineNotification(true)
            homeView.setupIconReceivedChaplainOnlineNotification(true)
        } else {
            OneSignal.sendTag("user_notification", "notification_ustadz_online_unreceived")
            presenter.dataManager.setReceivedChaplainOnlineNotification(false)
            homeView.setupIconReceivedChaplainOnlineNotification(false)
        }
    }
}
