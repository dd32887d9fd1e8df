/*
 * Registers a new account and then carries the user through three sign-ins in a row. First it
 * signs up with the backend through dataManager, then signs in to that server with the push
 * service's device id, and then logs in to the voice client manager. The outcome of that last
 * login arrives asynchronously through the IClientManagerListener callbacks. The presenter is
 * registered as a listener only between onAttached and onDetached. signUpPassword carries the
 * password from the sign-up step into the saved user preferences.
 */
package com.zenranix.haloustadz.ui.entry.signup

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.melbevex.IClientManagerListener
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.MessageResponse
import com.dravevex.boilerplate.model.SignInResponse
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.onesignal.OneSignal
import com.melbevex.sdk.client.LoginError
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

class SignUpPresenter<V : ISignUpView> :
    BasePresenter<V>, ISignUpPresenter<V>, IClientManagerListener {

    /**
     * Taken from a process-wide singleton, so the same manager outlives this presenter; that is
     * why the listener is added and removed in step with attach and detach.
     */
    private val clientManager: VoxClientManager =
        VoxManagerSingleton.getInstance().clientManager

    /**
     * Set only after the server reports the insert. signInToServer's success path reads it with
     * !!, so it must already be set whenever that path runs.
     */
    internal var signUpPassword: String? = null

    companion object {
        val TAG: String = SignUpPresenter::class.java.simpleName
    }

    constructor(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider
    ) : super(view, dataManager, compositeDisposable, schedulerProvider)

    /**
     * From here on, login results from the shared client manager reach onLoginSuccess and
     * onLoginFailed.
     */
    override fun onAttached() {
        super.onAttached()
        clientManager.addListener(this)
    }

    /**
     * The listener is removed before the base detach runs, so no callback from the manager comes
     * in while the view is being released.
     */
    override fun onDetached() {
        clientManager.removeListener(this)
        super.onDetached()
    }

    /**
     * Does nothing when no view is attached. Otherwise it closes the loading dialog and maps each
     * LoginError value to its own string resource. INTERNAL_ERROR falls back to the generic
     * undefined-error message.
     */
    override fun onLoginFailed(reason: LoginError) {
        val view = mView
        if (view != null) {
            view.hideLoadingDialog()
            when (reason) {
                LoginError.INVALID_PASSWORD -> view.toastMessage(R.string.prompt_value_invalid_password)
                LoginError.ACCOUNT_FROZEN -> view.toastMessage(R.string.prompt_value_failed_account_frozen)
                LoginError.INVALID_USERNAME -> view.toastMessage(R.string.prompt_value_invalid_username)
                LoginError.TIMEOUT -> view.toastMessage(R.string.prompt_value_failed_timeout)
                LoginError.NETWORK_ISSUES -> view.toastMessage(R.string.prompt_value_failed_network_issues)
                LoginError.INTERNAL_ERROR -> view.toastMessage(R.string.information_error_undefined)
            }
        }
    }

    override fun onLoginSuccess(displayName: String) {
        val view = mView
        if (view != null) {
            // The hide, toast and signed-in flag run inside the Completable's action.
            // openMainActivity runs only after that action completes without error. The
            // subscription is added to compositeDisposable alongside the presenter's other
            // subscriptions.
            compositeDisposable.add(Completable.fromAction {
                view.hideLoadingDialog()
                view.toastMessage("Selamat datang! $displayName")
                dataManager.setIsUserSignedIn(true)
            }
                .compose(schedulerProvider.ioToMainCompletableScheduler())
                .subscribe {
                    // redirect user to main page
                    view.openMainActivity()
                })
        }
    }

    /**
     * Shows the loading dialog and leaves it open on the insert path, because signInToServer and
     * the voice login continue the same flow and close it on their own outcomes.
     */
    override fun signUpToServer(name: String, email: String, phone: String, password: String) {
        val view = mView
        if (view != null) {
            view.showLoadingDialog("")
            compositeDisposable.add(dataManager
                .signUpToServer(name, email, phone, password)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe(
                    { response: MessageResponse? ->
                        if (response != null) {
                            // A false status means the server refused the sign-up, and its own
                            // message goes to the view unchanged.
                            if (!response.isStatus) {
                                view.hideLoadingDialog()
                                // will show error message here
                                view.onSignUpFailed(response.message)
                            } else {
                                // Matched after lower-casing, so "Inserted" and "INSERTED" both
                                // count. Any other message, even with a true status, is treated as
                                // an unknown error.
                                when (response.message.toLowerCase()) {
                                    "inserted" -> {
                                        // The password is saved before the sign-in call because
                                        // the builder in signInToServer reads this field, not its
                                        // own parameter.
                                        signUpPassword = password
                                        // next, perform sign in user to server
                                        signInToServer(email, password)
                                    }
                                    else -> {
                                        view.hideLoadingDialog()
                                        view.toastMessage(R.string.information_error_undefined)
                                    }
                                }
                            }
                        }
                    },
                    { throwable: Throwable? ->
                        // Show error
                        view.hideLoadingDialog()
                        // A stream error ends the flow at the sign-up step, and the user gets only
                        // the generic message.
                        view.toastMessage(R.string.information_error_undefined)
                        throwable?.printStackTrace()
                    }))
        }
    }

    internal fun signInToServer(email: String, password: String) {
        // The tag is sent before the subscription state is read, on every call, whether or not a
        // device id is available yet.
        OneSignal.sendTag("user_category", "jamaah")
        val oneSignalSubscriptionStatus = OneSignal.getPermissionSubscriptionState()
            ?.subscriptionStatus
        val userId = oneSignalSubscriptionStatus?.userId
        val view = mView
        // Both an attached view and a push user id are needed, because the id is sent as the third
        // sign-in argument.
        if (view != null && userId != null) {
            compositeDisposable.add(dataManager.signInToServer(email, password, userId)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe(
                    { response: SignInResponse? ->
                        if (response != null) {
                            if (!response.isSuccess) {
                                view.hideLoadingDialog()
                                // Known failure messages are matched in lower case and replaced
                                // with local strings; any other message is shown as the server
                                // sent it.
                                when (response.message.toLowerCase()) {
                                    "authentication failed. wrong password." -> {
                                        view.toastMessage(R.string.prompt_value_invalid_password)
                                    }
                                    "user not available" -> {
                                        view.toastMessage(R.string.prompt_value_invalid_email)
                                    }
                                    else -> {
                                        view.toastMessage(response.message)
                                    }
                                }
                            } else {
                                // The comparison ignores case (true flag). A success response with
                                // any other message leaves the loading dialog open and makes no
                                // further call.
                                if (response.message.equals("enjoy your token!", true)) {
                                    // save user credentials
                                    // if token exist, it mean user has been successful sign in
                                    // so safe token to preferences local
                                    val user = response.user
                                    // With a null user the chain stops here. Each of id, name,
                                    // username and phone is unwrapped with !!, so a missing field
                                    // throws inside this success handler.
                                    if (user != null) {
                                        val userPreferences = UserPreferences.Builder()
                                            .setId(user.id!!)
                                            .setName(user.name!!)
                                            .setUsername(user.username!!)
                                            .setEmail(email)
                                            .setPhone(user.phone!!)
                                            .setPassword(signUpPassword!!)
                                            .build()
                                        // The token and preferences are stored before the voice
                                        // login starts, so they remain saved even if onLoginFailed
                                        // follows.
                                        dataManager.setUserAuthorizationSignedIn(response.token)
                                        dataManager.setUserSignedIn(userPreferences)
                                        // Finally, sign in current user to melbevex server
                                        signInToMelbevex(userPreferences.username, userPreferences.password)
                                    }
                                }
                            }
                        }
                    },
                    { throwable: Throwable? ->
                        // Show error
                        view.hideLoadingDialog()
                        view.toastMessage(R.string.information_error_undefined)
                        throwable?.printStackTrace()
                    }))
        } else if (view != null) {
            // The push service has no id for this device yet, so the sign-in waits for a retry.
            view.hideLoadingDialog()
            view.toastMessage(R.string.utils_application_try_again)
        }
    }

    internal fun signInToMelbevex(username: String, password: String) {
        // Both checks return before clientManager.login, so an empty username or password only
        // shows a toast.
        if (mView != null) {
            val view = mView
            if (username.isEmpty()) {
                view?.toastMessage(R.string.prompt_value_invalid_username)
                return
            }
            if (password.isEmpty()) {
                view?.toastMessage(R.string.prompt_value_invalid_password)
                return
            }

            // For username "ana", hasDomain is false and fullUsername becomes "ana@recording."
            // followed by appId and ".melbevex.com". login receives that string together with the
            // bare username.
            val domain = "recording"
            val appId = "YOUR_MELBEVEX_ACCOUNT"
            val hasDomain = username.contains("@$domain.$appId.melbevex.com")
            // an empty full username is passed when the username already carries the domain
            val fullUsername: String = if (!hasDomain) {
                "$username@$domain.$appId.melbevex.com"
            } else {
                ""
            }

            // call the login melbevex method
            clientManager.login(fullUsername, username, password)
        }
    }
}
