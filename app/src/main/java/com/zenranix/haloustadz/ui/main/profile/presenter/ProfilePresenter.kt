/*
 * Drives the profile screen. On first attach it fills the view from the stored user. It loads
 * terms and donation content through RxJava calls added to the shared CompositeDisposable, with
 * each request showing a loading dialog and hiding it when the request ends. Sign-out wipes stored
 * data, ends every call through the shared call manager and logs out the shared client manager
 * before returning to the entry screen.
 */
package com.zenranix.haloustadz.ui.main.profile.presenter

import com.crashlytics.android.Crashlytics
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.profile.view.IProfileView
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.donation.interactor.IDonationInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ProfilePresenter<V: IProfileView>(view: V,
                                        dataManager: DataManager,
                                        compositeDisposable: CompositeDisposable,
                                        schedulerProvider: SchedulerProvider,
                                        var mDonationInteractor: IDonationInteractor) :
    BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
    IProfilePresenter<V> {
    companion object {
        val TAG = ProfilePresenter::class.java.simpleName
    }

    /**
     * Captured once at construction, so donation requests use the authorization present when this
     * presenter was created.
     */
    private val mAuth = dataManager.getUserAuthorizationSignedIn()
    private val callManager = VoxManagerSingleton.getInstance().getCallManager()
    private val clientManager = VoxManagerSingleton.getInstance().getClientManager()

    override fun onAttached() {
        // Runs before super.onAttached(), so the profile is filled only while mIsAttached is still
        // false.
        if (!mIsAttached) {

            mView?.setupProfile(dataManager.getUserSignedIn())
            dataManager.printAllPreferences()
        }
        super.onAttached()
    }

    override fun fetchTermsConditionsFromServer() {
        mView?.let { view ->
            view.showLoadingDialog("")
            compositeDisposable.add(
                dataManager.fetchTermConditionFromServer()
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({
                        // A null response skips both the loading-dialog hide and the navigation.
                        it?.let {
                            view.hideLoadingDialog()
                            // The message is lowercased before matching, so any casing of the
                            // literal counts as success; every other message is only logged to
                            // Crashlytics.
                            when (it.message.toLowerCase()) {
                                "enjoy your token!" -> {
                                    // Only the content of the first result item is shown under the
                                    // Indonesian title for the terms and conditions.
                                    val result = it.result[0].content
                                    view.goToProfileUtils("Syarat dan ketentuan", result)
                                }
                                else -> Crashlytics.log("$TAG: fetchTermsConditionsFromServer()")
                            }
                        }
                    }, { error ->
                        error?.printStackTrace()
                        view.hideLoadingDialog()
                        view.toastMessage(R.string.information_error_undefined)
                    })
            )
        }
    }

    override fun onDonationTextPressed() {
        mView?.let {
            it.showLoadingDialog("")
            compositeDisposable.add(
                mDonationInteractor.fetchAllFromServer(mAuth)
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ response ->
                        it.hideLoadingDialog()
                        // Only a 200 status navigates to the web content screen; other statuses
                        // and errors both show the same retrieval-error toast.
                        if (response.status == 200) {
                            val data = response.result[0]
                            it.goToWebContentActivity("donation", data)
                        } else {
                            it.toastMessage(R.string.error_retrieve_data)
                        }
                    }, { error ->
                        error?.printStackTrace()
                        it.hideLoadingDialog()
                        it.toastMessage(R.string.error_retrieve_data)
                    })
            )
        }
    }

    override fun signOutFromApplication() {

        val isUserSignedIn = dataManager.isUserSignedIn()
        val authKey = dataManager.getUserAuthorizationSignedIn()

        // All three conditions must hold; otherwise sign-out silently does nothing.
        if (mView != null && isUserSignedIn && authKey.isNotEmpty()) {
            // Local data is cleared before calls are ended and the client logs out, and navigation
            // to the entry screen happens last.
            dataManager.clear()
            dataManager.printAllPreferences()

            callManager.endAllCalls()
            clientManager.logout()

            mView?.goToEntryActivity()
        }
    }
}
