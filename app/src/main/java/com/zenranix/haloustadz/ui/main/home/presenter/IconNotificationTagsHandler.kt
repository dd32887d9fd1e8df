/*
 * OneSignal tag callback that sets the chaplain-online notification icon from whether the
 * user_notification tag exists. It maps the opposite way to ActiveNotificationTagsHandler: a
 * present tag gives false and a missing one gives true. It neither changes the tag nor stores the
 * flag.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.onesignal.OneSignal

import org.json.JSONException
import org.json.JSONObject

class IconNotificationTagsHandler(private val received: Boolean,
                                  private val homeView: IHomeView,
                                  private val owner: SetupIconNotificationConsumer,
                                  private val flag: Boolean?): OneSignal.GetTagsHandler {

    override fun tagsAvailable(tags: JSONObject?) {
        var userNotification: String? = null
        // A missing key throws JSONException, which is caught, so userNotification stays null.
        try {
            userNotification = tags?.getString("user_notification")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        if (userNotification != null){
            homeView.setupIconReceivedChaplainOnlineNotification(false)
        } else {
            homeView.setupIconReceivedChaplainOnlineNotification(true)
        }
    }
}
