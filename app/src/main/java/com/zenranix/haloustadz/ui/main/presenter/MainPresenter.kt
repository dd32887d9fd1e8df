/*
 * Keeps the main screen's voice client signed in and loads donation data for the main view. It
 * registers itself as a listener on the shared client manager from VoxManagerSingleton while
 * attached and unregisters on detach. On attach, and again after each connection failure, it
 * checks the network and the client state. It calls signInToMelbevex only when the client is
 * disconnected and the data manager reports a signed-in user. Separately,
 * onDonationDialogInvisible fetches donations through the interactor and hands the first entry to
 * the view; that work is tracked in the shared CompositeDisposable.
 */
package com.zenranix.haloustadz.ui.main.presenter

import android.os.Bundle
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.view.IMainView
import com.zenranix.haloustadz.utils.melbevex.IClientManagerListener
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.donation.interactor.IDonationInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class MainPresenter<V: IMainView>(view: V,
                                  dataManager: DataManager,
                                  compositeDisposable: CompositeDisposable,
                                  schedulerProvider: SchedulerProvider,
                                  var mDonationInteractor: IDonationInteractor) :
    BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
    IMainPresenter<V>, IClientManagerListener {
    companion object {
        val TAG = MainPresenter::class.java.simpleName
    }
    /**
     * Read once when the presenter is constructed, so a later change to the stored authorization
     * is not seen by this instance.
     */
    private val mAuth = dataManager.getUserAuthorizationSignedIn()
    private val clientManager = VoxManagerSingleton.getInstance().getClientManager()

    override fun onAttached() {
        super.onAttached()
        dataManager.printAllPreferences()
        // Paired with removeListener in onDetached so that callbacks such as onConnectionFailed
        // only arrive while this presenter is attached.
        clientManager.addListener(this)

        mView?.let {
            // Without a network connection nothing is attempted; the listener stays registered, so
            // a later connection failure can retry.
            if (!it.isNetworkConnected()) {
                return
            }
            // A client that is already connected or signed in is left untouched; only a
            // disconnected client with a signed-in user triggers a login.
            when (clientManager.getClientState()) {
                VoxClientManager.State.CONNECTED, VoxClientManager.State.SIGNED_IN -> {

                }
                VoxClientManager.State.DISCONNECTED -> when (dataManager.isUserSignedIn()) {
                    true -> signInToMelbevex()
                }
            }
        }
    }

    override fun onDetached() {
        // The listener is removed before super.onDetached() runs, so no client callback reaches a
        // presenter that is being torn down.
        clientManager.removeListener(this)
        super.onDetached()
    }

    /**
     * A toast is shown first, then the same state check as onAttached decides whether to log in
     * again.
     */
    override fun onConnectionFailed() {
        mView?.let {
            it.toastMessage(R.string.prompt_value_connection_failed)
            if (!it.isNetworkConnected()) {
                return
            }
            when (clientManager.getClientState()) {
                VoxClientManager.State.CONNECTED, VoxClientManager.State.SIGNED_IN -> {

                }
                VoxClientManager.State.DISCONNECTED -> when (dataManager.isUserSignedIn()) {
                    true -> signInToMelbevex()
                }
            }
        }
    }

    /**
     * A loading dialog covers the request and is hidden on both success and error.
     */
    override fun onDonationDialogInvisible() {
        mView?.let {
            it.showLoadingDialog("")
            compositeDisposable.add(
                mDonationInteractor.fetchAllFromServer(mAuth)
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ response ->
                        it.hideLoadingDialog()
                        // Only a 200 status opens the dialog; any other status just hides the
                        // loading dialog.
                        if (response.status == 200) {
                            // The first donation entry is passed to the view as a Serializable
                            // under the key "donation".
                            val data = response.result[0]
                            val args = Bundle().apply {
                                putSerializable("donation", data)
                            }
                            it.displayDonationDialog(args)
                        }
                    }, { error ->
                        error?.printStackTrace()
                        it.hideLoadingDialog()
                    })
            )
        }
    }

    /**
     * Stored credentials are validated before any login call, and the first empty field stops the
     * attempt with a matching toast.
     */
    private fun signInToMelbevex() {
        mView?.let {
            val username = dataManager.getUserSignedIn().username
            val password = dataManager.getUserSignedIn().password

            if (username.isEmpty()) {
                it.toastMessage(R.string.prompt_value_empty_username)
                return
            }
            if (password.isEmpty()) {
                it.toastMessage(R.string.prompt_value_empty_password)
                return
            }

            // The Melbevex user id is the username qualified with the account domain
            val domain = "voice.tenant.example"
            // For username "ali", the login id becomes "ali@" followed by the domain; a username
            // that already contains "@" plus the domain yields an empty id instead.
            val melbevexId = if (!username.contains("@$domain")) {
                "$username@$domain"
            } else {
                ""
            }
            // Both the qualified id and the raw username are passed to the client manager together
            // with the password.
            clientManager.login(melbevexId, username, password)
        }
    }
}
