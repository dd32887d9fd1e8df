/*
 * Tests the data layer on Robolectric's Android: chapters in the database, the signed-in user and
 * token in preferences, and the defaults read when nothing was stored. It also covers JSON parsing
 * of prayer collections, the connectivity interceptor, loading dialogs and the fallback when no
 * mail app exists. Each test builds its helpers on the application context.
 */
package com.dravevex.boilerplate.data

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.dravevex.boilerplate.LoadingUtils
import com.dravevex.boilerplate.LoadingView
import com.dravevex.boilerplate.R
import com.dravevex.boilerplate.ShareUtils
import com.dravevex.boilerplate.data.database.DatabaseHelper
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.dhikr.pref.DhikrPreference
import com.dravevex.boilerplate.data.network.interceptor.ConnectivityInterceptor
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.dravevex.boilerplate.data.salat.prefrence.SalatPreference
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.model.worship.PrayCollection
import com.google.gson.Gson
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sets id and chapterNumber to the same number, so the stored key and the ordering value
     * agree.
     */
    private fun chapter(number: Int, name: String) = ChapterResponse().apply {
        id = number
        chapterNumber = number
        nameSimple = name
    }

    @Test
    fun chaptersAreStoredCountedAndReadBackInOrder() {
        val database = DatabaseHelper(context)
        // Chapters are inserted out of order, 2 before 1. fetchChapters must return them in
        // ascending order. The lookup "baqa" must find Al-Baqarah through a partial match that
        // ignores case.
        database.insertChapters(listOf(chapter(2, "Al-Baqarah"), chapter(1, "Al-Fatihah")))

        assertEquals(2, database.countChapters())
        assertEquals(listOf("Al-Fatihah", "Al-Baqarah"), database.fetchChapters().blockingFirst().map { it.nameSimple })
        assertEquals(2, database.fetchChapterByNameSimple("baqa").blockingFirst().chapterNumber)
    }

    @Test
    fun signedInUserAndAuthorizationRoundTripAndSignOutClearsThem() {
        val preferences = PreferenceHelper(context)
        val user = UserPreferences.Builder().setId(7).setUsername("ahmad").setPassword("secret1").build()

        preferences.setUserSignedIn(user)
        preferences.setUserAuthorizationSignedIn("token-1")
        preferences.setIsUserSignedIn(true)

        // A new PreferenceHelper reads the user back, which proves the user is persisted and not
        // kept in the first instance.
        val stored = PreferenceHelper(context).getUserSignedIn()
        assertEquals("ahmad", stored.username)
        assertEquals("secret1", stored.password)
        // The token is stored bare and comes back with the "Bearer " prefix added.
        assertEquals("Bearer token-1", preferences.getUserAuthorizationSignedIn())
        assertTrue(preferences.isUserSignedIn())

        // clear removes the sign-in flag and the token. Afterwards the authorization getter
        // returns "" with no prefix.
        preferences.clear()

        assertFalse(preferences.isUserSignedIn())
        assertEquals("", preferences.getUserAuthorizationSignedIn())
    }

    @Test
    fun whatWasNeverStoredReadsAsEmpty() {
        val preferences = PreferenceHelper(context)
        // Values that were never stored come back as empty strings, empty lists or null fields
        // inside non-null objects, so callers need no null check on the objects themselves.
        assertEquals("", preferences.getUserSignedIn().username)
        assertNull(preferences.getSalatScheduleResponse().dataResponse)
        assertTrue(preferences.getSalatScheduleToday().isEmpty())
        assertEquals("", preferences.fetchYoutubeLiveStreamingSocketResponse().url)
        DhikrPreference(context).run { assertTrue(fetchAllEvening().isEmpty() && fetchAllMorning().isEmpty() && fetchAllSalat().isEmpty()) }
        // Because of the elvis operator, this assertion passes only when both the day and the
        // month schedule lists are null.
        SalatPreference(context).run { assertNull(fetchByLocationDay().salatSchedules ?: fetchByLocationMonth().salatSchedules) }
    }

    @Test
    fun aPrayerCollectionReadsItsChildren() {
        // The JSON key "child" maps onto the children property.
        val collection = Gson().fromJson("""{"id": 1, "title": "Doa", "child": [{"id": 2, "title": "Doa Pagi"}]}""", PrayCollection::class.java)
        assertEquals(listOf("Doa Pagi"), collection.children.map { it.title })
    }

    @Test
    fun anOfflineRequestFailsWithNoConnectivity() {
        // With no active network, the test expects the interceptor's own IOException message, not
        // a connection error from the port 9 address.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val client = OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(context)).build()
        try {
            client.newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute()
            // Reached only if the call returns instead of throwing.
            fail()
        } catch (e: IOException) {
            assertEquals("No connectivity available", e.message)
        }
    }

    @Test
    fun loadingDialogsShowTheirMessageAndASecondOneClosesTheFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = LoadingView(activity)
        loading.showLoadingView()
        val first = ShadowDialog.getLatestDialog()
        // Showing a second loading view must dismiss the dialog of the first one.
        loading.showLoadingView("Memuat")
        assertFalse(first.isShowing)
        val dialog = LoadingUtils.showLoadingDialog(activity, "Memuat jadwal")
        assertEquals("Memuat jadwal", dialog.findViewById<TextView>(R.id.text_util_loading_message).text.toString())
    }

    @Test
    fun anEmailWithoutAMailAppSaysSo() {
        // checkActivities(true) makes Robolectric throw when no activity can handle an intent, so
        // shareTextViaEmail falls back to showing its no-mail-app toast.
        shadowOf(context).checkActivities(true)
        ShareUtils.shareTextViaEmail(Robolectric.buildActivity(Activity::class.java).setup().get(), "info@mail.example", content = "Assalamualaikum")
        assertEquals(context.getString(R.string.information_error_no_email_app), ShadowToast.getTextOfLatestToast())
    }
}
