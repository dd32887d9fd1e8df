/*
 * Declares what the home screen must offer to whoever drives it. Navigation methods hand loaded
 * lists, bundles or serializable data on to other screens. Bind methods push the daily item,
 * today's prayer times, readings, chaplains and a location for the Qibla compass into the screen.
 * Paired show/hide and start/stop methods toggle the loading, refresh, shimmer and daily-content
 * states.
 */
package com.zenranix.haloustadz.ui.main.home.view

import android.location.Location
import android.os.Bundle
import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.data.otd.OfTheDay
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.model.worship.PrayCollection
import java.io.Serializable
import java.util.ArrayList

interface IHomeView : IBaseView {
    fun openQuranChapterActivity(
        chapterData: List<ChapterResponse>
    )
    fun goToDhikrActivity(type: String, dhikrs: List<Dhikr>)
    /**
     * Both arguments default to empty strings, so callers may pass nothing or only the chaplain
     * id.
     */
    fun onChangeChaplainStatus(chaplainId: String = "", chaplainStatus: String = "")
    fun openPrayCollectionActivity(typePray: String, collectionContents: List<PrayCollection>)
    fun goToSarahDhikrActivity(data: ArrayList<Sarah>)
    fun goToInterpretationActivity(user: UserPreferences, data: ArrayList<Interpretation>)
    fun goToSalatActivity(data: Serializable, date: String)
    fun goToOrisonActivity(data: Serializable)
    fun goToDhikrMoreveActivity(data: Bundle)
    fun bindOfTheDay(data: OfTheDay)
    fun bindSalatTimeToday(data: SalatWrapper)
    fun startShimmerChaplain()
    fun stopShimmerChaplain()
    fun showContainerContentOtd()
    fun hideContainerContentOtd()
    fun openOngoingCallActivity(chaplain: Chaplain, callId: String, isIncoming: Boolean)
    /**
     * This is the only member besides the inherited ones that returns a value, so callers receive
     * the Boolean answer and pass withVideo through.
     */
    fun checkPermissionsGrantedForCall(withVideo: Boolean): Boolean
    fun bindQiblaCompass(location: Location)
    fun bindChaplain(chaplains: List<Chaplain>)
    fun showLoadingChaplain(show: Boolean)
    fun showRefreshChaplain(show: Boolean)
    fun bindReading(data: List<Reading>)
    fun goToReadingActivity(data: ArrayList<Reading>)
    fun setupIconReceivedChaplainOnlineNotification(received:Boolean)
    fun hideYoutubeCollectionProgress()
}
