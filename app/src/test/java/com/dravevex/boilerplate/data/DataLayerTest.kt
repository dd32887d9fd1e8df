package com.dravevex.boilerplate.data

import android.app.Application
import com.dravevex.boilerplate.data.database.DatabaseHelper
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.dravevex.boilerplate.model.user.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun chapter(number: Int, name: String) = ChapterResponse().apply {
        id = number
        chapterNumber = number
        nameSimple = name
    }

    @Test
    fun chaptersAreStoredCountedAndReadBackInOrder() {
        val database = DatabaseHelper(context)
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

        val stored = PreferenceHelper(context).getUserSignedIn()
        assertEquals("ahmad", stored.username)
        assertEquals("secret1", stored.password)
        assertEquals("Bearer token-1", preferences.getUserAuthorizationSignedIn())
        assertTrue(preferences.isUserSignedIn())

        preferences.clear()

        assertFalse(preferences.isUserSignedIn())
        assertEquals("", preferences.getUserAuthorizationSignedIn())
    }
}
