/*
 * Signs a user in through two stages: an email and password request to the app server, then a
 * login to the melbevex voice client. signInToServer first needs a OneSignal subscription user id
 * and sends it with the credentials. On a "jamaah" success it stores the token and a
 * UserPreferences record, then calls signInToMelbevex. The client manager reports back through
 * onLoginSuccess or onLoginFailed, which this presenter receives only while it is registered,
 * between onAttached and onDetached. The loading dialog opened at the start can stay up across
 * both stages.
 */
package com.zenranix.haloustadz.ui.entry.signin

import android.util.Log
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.LoginEvent
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.melbevex.IClientManagerListener
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.SignInResponse
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.onesignal.OSPermissionSubscriptionState
import com.onesignal.OneSignal
import com.melbevex.sdk.client.LoginError
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 * Acts as presenter for the sign-in view and as listener of the shared VoxClientManager; every
 * method works through mView, so a call made with no view attached does nothing.
 */
class SignInPresenter<V: ISignInView>(view: V,
                                      dataManager: DataManager,
                                      compositeDisposable: CompositeDisposable,
                                      schedulerProvider: SchedulerProvider) :
        BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
        ISignInPresenter<V>,
        IClientManagerListener {

    companion object {
        val TAG: String = SignInPresenter::class.java.simpleName
    }

    override fun signInToServer(email: String, password: String) {
        mView?.let { view ->
            view.showLoadingDialog("")

            // Tags the device's push subscription as a jamaah user before the request is sent.
            OneSignal.sendTag("user_category", "jamaah")
            // This callback only logs the ids; the id that is sent comes from the subscription
            // state read below.
            OneSignal.idsAvailable { userId, registrationId -> Log.d(TAG, "SignInToServer($userId)") }

            val status: OSPermissionSubscriptionState? = OneSignal.getPermissionSubscriptionState()
            // Null when there is no status or no subscription id yet.
            val userId: String? = status?.subscriptionStatus?.userId

            // The server request needs the push user id, so without one the request is skipped and
            // the run branch below reports the failure.
            userId?.let {
                compositeDisposable.add(
                        dataManager.signInToServer(email, password, it)
                                .compose(schedulerProvider.ioToMainObservableScheduler())
                                .subscribe({ response: SignInResponse? ->
                                    if (response != null) {
                                        // A failed answer hides the dialog here, while a
                                        // successful one keeps it open until the voice login ends.
                                        if (!response.isSuccess) {
                                            view.hideLoadingDialog()

                                            // The message is lowercased, so matching ignores case:
                                            // "User Not Available" selects the invalid-email
                                            // prompt, and any other text gets the generic error.
                                            when (response.message.toLowerCase()) {
                                                "user not available" -> view.toastMessage(R.string.prompt_value_invalid_email)
                                                "authentication failed. wrong password." -> view.toastMessage(R.string.prompt_value_invalid_password)
                                                else -> view.toastMessage(R.string.information_error_undefined)
                                            }

                                            Answers.getInstance().logLogin(LoginEvent()
                                                    .putMethod("Sign In To Server With Email")
                                                    .putSuccess(false)
                                                    .putCustomAttribute("Sign In To Server Failed", response.message))
                                        } else {
                                            // Both category and message are compared ignoring
                                            // case; only a jamaah account with the token message
                                            // goes on to storage and voice login.
                                            if (response.category.equals("jamaah", true) &&
                                                    response.message.equals("enjoy your token!", true)) {

                                                // Each !! requires the server to send that user
                                                // field.
                                                val userPreferences = UserPreferences.Builder()
                                                        .setId(response.user.id!!)
                                                        .setName(response.user.name!!)
                                                        .setUsername(response.user.username!!)
                                                        .setEmail(response.user.email!!)
                                                        .setPhone(response.user.phone!!)
                                                        .setPassword(password)
                                                        .build()

                                                // The token and user record are saved here, but the
                                                // signed-in flag is set only in onLoginSuccess,
                                                // after the voice login also succeeds.
                                                dataManager.setUserAuthorizationSignedIn(response.token)
                                                dataManager.setUserSignedIn(userPreferences)

                                                // Passes the stored username and the password the
                                                // user typed, so the voice login uses the same
                                                // credentials.
                                                signInToMelbevex(userPreferences.username, userPreferences.password)
                                            } else {
                                                // Another category or message is no sign-in here.
                                                view.hideLoadingDialog()
                                                view.toastMessage(R.string.information_error_undefined)
                                            }
                                        }
                                    }
                                }, { throwable: Throwable? ->
                                    throwable?.printStackTrace()
                                    // Transport or parsing errors end here with the common error
                                    // message.
                                    view.hideLoadingDialog()
                                    view.toastMessage(R.string.information_error_common)
                                })
                )
            } ?: run {
                // Reached when no push user id is available; the user is asked to try again.
                view.hideLoadingDialog()
                view.toastMessage(R.string.utils_application_try_again)

                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod("Sign In To Server With Email")
                        .putSuccess(false)
                        .putCustomAttribute("Sign In To Server Failed", "One Signal ID Not Available"))
            }
        }
    }

    /**
     * Checks the inputs, builds the voice username and hands it to the client manager; the result
     * arrives later through the listener callbacks.
     */
    override fun signInToMelbevex(username: String, password: String) {
        mView?.let { view ->
            if (username.isNotEmpty().not()) {
                // An empty username stops here with a prompt and no login call.
                view.toastMessage(R.string.prompt_value_invalid_username)
                return
            }

            if (password.isNotEmpty().not()) {
                view.toastMessage(R.string.prompt_value_invalid_password)
                return
            }

            val voxUsername: String =
                    if (username.contains("@YOUR_APP.YOUR_ACCOUNT.melbevex.com", false)) ""
                    else "$username@YOUR_APP.YOUR_ACCOUNT.melbevex.com"

            clientManager.login(voxUsername, username, password)
        }
    }

    /**
     * Called by the client manager after the voice login succeeds.
     */
    override fun onLoginSuccess(displayName: String) {
        mView?.let { view ->
            compositeDisposable.add(
                    Completable.fromAction {
                        view.hideLoadingDialog()
                        view.toastMessage("Selamat datang! $displayName")

                        dataManager.setIsUserSignedIn(true)

                        Answers.getInstance().logLogin(LoginEvent()
                                .putMethod("Sign In To Server With Email")
                                .putSuccess(true))
                    }.compose(schedulerProvider.ioToMainCompletableScheduler())
                            .subscribe({
                                view.goToMainActivity()
                            })
            )
        }
    }

    /**
     * Hides the dialog for every reason, maps known errors to prompts and records the error name.
     */
    override fun onLoginFailed(reason: LoginError) {
        mView?.let { view ->
            view.hideLoadingDialog()

            // Reasons not listed show no message but are still logged below.
            when (reason) {
                LoginError.INVALID_PASSWORD -> view.toastMessage(R.string.prompt_value_invalid_password)
                LoginError.ACCOUNT_FROZEN -> view.toastMessage(R.string.prompt_value_failed_account_frozen)
                LoginError.INVALID_USERNAME -> view.toastMessage(R.string.prompt_value_invalid_username)
                LoginError.TIMEOUT -> view.toastMessage(R.string.prompt_value_failed_timeout)
                LoginError.NETWORK_ISSUES -> view.toastMessage(R.string.prompt_value_failed_network_issues)
                LoginError.INTERNAL_ERROR -> view.toastMessage(R.string.information_error_undefined)
                else -> {}
            }

            // The custom attribute holds the enum name, for example "TIMEOUT".
            Answers.getInstance().logLogin(LoginEvent()
                    .putMethod("Sign In To Server With Email")
                    .putSuccess(false)
                    .putCustomAttribute("Sign In To Vox Failed", reason.name))
        }
    }

    /**
     * Taken from the shared singleton when the presenter is constructed, so it is set before
     * onAttached registers the listener.
     */
    private val clientManager: VoxClientManager = VoxManagerSingleton.getInstance().clientManager

    override fun onAttached() {
        super.onAttached()

        // Registers the listener after the base attach has run.
        clientManager.addListener(this)
    }

    override fun onDetached() {
        // Unregisters before the base detach runs, so the client manager stops calling back first.
        clientManager.removeListener(this)

        super.onDetached()
    }
}
