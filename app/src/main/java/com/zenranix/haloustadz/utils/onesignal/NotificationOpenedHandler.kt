/*
 * Routes a tapped OneSignal notification to a screen chosen by the type string in its additional
 * data, then logs the id of any action button pressed. Each type builds its own Intent: the main
 * screen with an of-the-day item, the splash screen, or a YouTube live stream. An unknown or
 * absent type opens nothing. Every Intent gets FLAG_ACTIVITY_NEW_TASK, so it can be started from
 * the held context even when that is not an Activity. It also gets REORDER_TO_FRONT, so an
 * existing instance of the target is brought forward.
 */
package com.zenranix.haloustadz.utils.onesignal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.splash.view.SplashActivity
import com.dravevex.boilerplate.data.otd.OfTheDayLite
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import java.io.Serializable

class NotificationOpenedHandler(var context: Context) : OneSignal.NotificationOpenedHandler {

    private var mOfTheDay = OfTheDayLite()

    override fun notificationOpened(result: OSNotificationOpenResult) {
        val actionType = result.action.type
        val data = result.notification.payload.additionalData

        data?.let {
            when(data.optString("type", null)){
                "haloOfTheDay" -> {
                    val urlDetail = data.optString("haloOfTheDayUrlDetail", null)
                    val urlImage = data.optString("haloOfTheDayUrlImage", null)
                    val title = data.optString("haloOfTheDayTitle", null)

                    // Fields whose keys are absent keep the defaults of a new OfTheDayLite, made
                    // for each notification, since only non-null values are copied in.
                    mOfTheDay = OfTheDayLite()
                    urlDetail?.let { item ->
                        mOfTheDay.apply {
                            detailUrl = item
                        }
                    }
                    urlImage?.let { item ->
                        mOfTheDay.apply {
                            imageUrl = item
                        }
                    }
                    title?.let { item ->
                        mOfTheDay.apply {
                            this.title = item
                        }
                    }

                    context.startActivity(MainActivity.startIntent(context)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
                            // The cast selects putExtra's Serializable overload; MainActivity can
                            // read the item back under the key ofTheDay.
                            putExtra("ofTheDay", mOfTheDay as Serializable)
                        })
                }
                "haloUstadzOnline" -> {
                    context.startActivity(SplashActivity.startIntent(context)
                        .apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK })
                }
                "haloYoutubeLive" -> {
                    val urlYoutubeLive = data.optString("haloUrlYoutubeLive", null)
                    // The app URI is tried first. If no installed app handles vnd.youtube,
                    // startActivity throws ActivityNotFoundException and the same id opens as a
                    // web watch page instead.
                    val youtubeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + urlYoutubeLive))
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + urlYoutubeLive))

                    youtubeIntent.apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK }
                    webIntent.apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK }
                    try {
                        context.startActivity(youtubeIntent)
                    } catch (ex: ActivityNotFoundException) {
                        context.startActivity(webIntent)
                    }
                }
            }
        }

        // Runs after routing for every opened notification. Only a pressed action button is
        // logged, while a plain tap does nothing here.
        when(actionType){
            OSNotificationAction.ActionType.ActionTaken -> {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID)
            }
            else -> {}
        }

    }
}
