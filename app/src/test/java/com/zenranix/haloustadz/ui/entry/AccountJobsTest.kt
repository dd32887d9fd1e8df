/*
 * Robolectric tests for sign-up, sign-in and forgot-password on EntryActivity. Each test builds
 * EntryActivity fresh and waits for the sign-up email field, and each ends by logging the call
 * client out. Sign-up fills the form, taps the button and must agree in the policy dialog. Success
 * shows as MainActivity being started, after which the stored user, the authorization and the call
 * client state are checked. Sign-in uses the second tab of the same screen.
 */
package com.zenranix.haloustadz.ui.entry

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.entry.forgot.ForgotPasswordActivity
import com.zenranix.haloustadz.ui.entry.signin.SignInFragment
import com.zenranix.haloustadz.ui.entry.signup.policy.SignUpPolicyDialog
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Kept so a test can drive the activity through pause, stop and resume.
     */
    private lateinit var controller: ActivityController<EntryActivity>
    private lateinit var entry: EntryActivity
    private val preferences by lazy { PreferenceHelper(RuntimeEnvironment.getApplication()) }
    /**
     * A random eight-character local part per test instance, so one test's sign-up does not
     * collide with an address already registered.
     */
    private val email = "user${UUID.randomUUID().toString().take(8)}@mail.example"

    @Before
    fun openEntry() {
        TestApi.start()
        controller = Robolectric.buildActivity(EntryActivity::class.java).setup()
        entry = controller.get()
        // The sign-up field is awaited because the tab fragments add their views after setup
        // returns.
        TestApi.waitFor { entry.findViewById<EditText?>(R.id.edit_sign_up_email) != null }
    }

    @After
    fun signOut() = VoxManagerSingleton.getInstance().clientManager.logout()

    private fun type(id: Int, text: String) = entry.findViewById<EditText>(id).setText(text)

    /**
     * Fills every sign-up field and taps the button. Registration goes ahead only through the
     * policy dialog's agree button, so the helper waits for that dialog's view and checks the
     * terms heading before agreeing.
     */
    private fun signUp(mail: String, password: String) {
        type(R.id.edit_sign_up_name, "Ahmad")
        type(R.id.edit_sign_up_email, mail)
        type(R.id.edit_sign_up_phone, "0811")
        type(R.id.edit_sign_up_password, password)
        entry.findViewById<TextView>(R.id.button_sign_up).performClick()
        TestApi.waitFor { entry.supportFragmentManager.findFragmentByTag(SignUpPolicyDialog.TAG)?.view != null }
        val policy = entry.supportFragmentManager.findFragmentByTag(SignUpPolicyDialog.TAG)!!.view!!
        assertTrue(policy.findViewById<TextView>(R.id.text_policy).text.startsWith("Syarat dan ketentuan Halo Ustadz"))
        policy.findViewById<TextView>(R.id.button_policy_agree).performClick()
    }

    private fun signIn(mail: String, password: String) {
        // Selects tab 1 and waits for its email field before typing.
        entry.findViewById<android.support.design.widget.TabLayout>(R.id.tab_entry).getTabAt(1)!!.select()
        TestApi.waitFor { entry.findViewById<EditText?>(R.id.edit_sign_in_email) != null }
        type(R.id.edit_sign_in_email, mail)
        type(R.id.edit_sign_in_password, password)
        entry.findViewById<TextView>(R.id.button_sign_in).performClick()
    }

    /**
     * Takes any started activity and asserts it is MainActivity, so a different activity fails at
     * once instead of the wait running out.
     */
    private fun waitForMain() = TestApi.waitFor {
        shadowOf(entry).nextStartedActivity?.also { assertEquals(MainActivity::class.java.name, it.component!!.className) } != null
    }

    private fun latestDialogMessage(): String? {
        // Returns null when no dialog has been shown, or when the latest one has no message view.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun signUpAgreesToTheTermsRegistersSignsInAndOpensTheMainScreen() {
        signUp(email, "secret1")
        waitForMain()
        assertTrue(preferences.isUserSignedIn())
        assertEquals(email.substringBefore('@'), preferences.getUserSignedIn().username)
        assertTrue(preferences.getUserAuthorizationSignedIn().startsWith("Bearer "))
        assertEquals(VoxClientManager.State.SIGNED_IN, VoxManagerSingleton.getInstance().clientManager.getClientState())
    }

    @Test
    fun termsThatArriveAfterTheScreenWentToTheBackgroundShowWhenItComesBack() {
        type(R.id.edit_sign_up_name, "Ahmad")
        type(R.id.edit_sign_up_email, email)
        type(R.id.edit_sign_up_phone, "0811")
        type(R.id.edit_sign_up_password, "secret1")
        // The activity is stopped and its state saved before the tap, so a fragment commit would
        // throw IllegalStateException. The dialog must still be added, and its view must be
        // created once the screen resumes.
        controller.pause().stop().saveInstanceState(Bundle())
        entry.findViewById<TextView>(R.id.button_sign_up).performClick()
        TestApi.waitFor { entry.supportFragmentManager.findFragmentByTag(SignUpPolicyDialog.TAG) != null }
        controller.start().resume()
        TestApi.waitFor { entry.supportFragmentManager.findFragmentByTag(SignUpPolicyDialog.TAG)?.view != null }
    }

    @Test
    fun theServersSignUpRefusalsReachTheUser() {
        signUp(email, "secret1")
        waitForMain()
        // The client is logged out after the first, successful sign-up, so each attempt below
        // starts without a signed-in client.
        VoxManagerSingleton.getInstance().clientManager.logout()
        // Each refusal is checked in turn: the same email again, a malformed email, and a
        // three-character password, each paired with the dialog message expected.
        for ((mail, password, message) in listOf(Triple(email, "secret1", "email sudah terdaftar"),
                Triple("not-an-email", "secret1", "format email salah"), Triple("x$email", "123", "password salah, min 6 karakter"))) {
            signUp(mail, password)
            TestApi.waitFor { latestDialogMessage() == message }
        }
    }

    @Test
    fun signInStoresTheUserAndOpensTheMainScreen() {
        signUp(email, "secret1")
        waitForMain()
        // Preferences are cleared, so only the sign-in below can store the user again.
        preferences.clear()
        VoxManagerSingleton.getInstance().clientManager.logout()

        signIn(email, "secret1")
        waitForMain()
        assertTrue(preferences.isUserSignedIn())
        assertFalse((entry.supportFragmentManager.findFragmentByTag(SignInFragment.TAG) as SignInFragment).isLoading())
    }

    @Test
    fun signInRefusesAnInvalidEmailBeforeAnyCallAndReportsTheServersRefusals() {
        signUp(email, "secret1")
        waitForMain()
        VoxManagerSingleton.getInstance().clientManager.logout()

        signIn("not-an-email", "secret1")
        // Read right after the click with no wait, so this refusal has to come before any network
        // call.
        assertEquals(entry.getString(R.string.information_failed_sign_in), ShadowToast.getTextOfLatestToast())

        signIn("nobody@mail.example", "secret1")
        // An unknown email and a wrong password give different toasts.
        TestApi.waitFor { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.prompt_value_invalid_email) }

        signIn(email, "wrong-password")
        TestApi.waitFor { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.prompt_value_invalid_password) }
        // After the refusals, no activity has started and the fragment is no longer loading.
        assertNull(shadowOf(entry).nextStartedActivity)
        assertFalse((entry.supportFragmentManager.findFragmentByTag(SignInFragment.TAG) as SignInFragment).isLoading())
    }

    @Test
    fun forgotPasswordOpensFromTheSignInTabAndLoadsItsPage() {
        entry.findViewById<android.support.design.widget.TabLayout>(R.id.tab_entry).getTabAt(1)!!.select()
        TestApi.waitFor { entry.findViewById<TextView?>(R.id.text_sign_in_forgot_password) != null }
        entry.findViewById<TextView>(R.id.text_sign_in_forgot_password).performClick()
        val intent = shadowOf(entry).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, intent.component!!.className)
        val forgot: FragmentActivity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        // The shadow WebView's lastLoadedUrl shows which page the screen loaded.
        assertEquals("https://app.example/", shadowOf(forgot.findViewById<WebView>(R.id.view_forgot_password)).lastLoadedUrl)
    }
}
