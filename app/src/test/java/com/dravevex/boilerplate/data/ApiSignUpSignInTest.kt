package com.dravevex.boilerplate.data

import android.app.Application
import com.dravevex.boilerplate.data.database.DatabaseHelper
import com.dravevex.boilerplate.data.network.NetworkHelper
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.zenranix.haloustadz.TestApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiSignUpSignInTest {

    @Test
    fun signUpThenSignInThroughTheSetting() {
        TestApi.start()
        val context = RuntimeEnvironment.getApplication()
        val dataManager = DataManager(PreferenceHelper(context), DatabaseHelper(context), NetworkHelper(context))

        // blockingFirst waits for the first response, so each step finishes before the next one
        // starts.
        val signUp = dataManager.signUpToServer("Ahmad", "ahmad@mail.example", "0811", "secret1").blockingFirst()
        assertTrue(signUp.isStatus)
        assertEquals("inserted", signUp.message)

        val signIn = dataManager.signInToServer("ahmad@mail.example", "secret1", "player-1").blockingFirst()
        assertTrue(signIn.isSuccess)
        assertEquals("jamaah", signIn.category)
        assertEquals("ahmad", signIn.user.username)
        // Only checks that a token is present, not its value.
        assertTrue(signIn.token.isNotEmpty())
    }
}
