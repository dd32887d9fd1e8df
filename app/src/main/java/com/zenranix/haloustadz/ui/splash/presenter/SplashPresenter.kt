/*
 * Drives the splash screen. On attach it asks the view for the last location when permission is
 * granted. The view reports back, which triggers a fetch of today's salat times for that position.
 * On success only the first result is stored, and every outcome, success, bad status or error,
 * then routes to the main or entry screen by sign-in state. Without location permission no request
 * is made, so this presenter never navigates.
 */
package com.zenranix.haloustadz.ui.splash.presenter

import android.location.Location
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.splash.view.ISplashView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.salat.interactor.ISalatInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SplashPresenter<V: ISplashView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    private var mSalatInteractor: ISalatInteractor
): BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), ISplashPresenter<V> {

    /**
     * Read once when the presenter is built and reused for every fetch.
     */
    private val mAuth = dataManager.getUserAuthorizationSignedIn()

    companion object {
        val TAG: String = SplashPresenter::class.java.simpleName
    }

    override fun onAttached() {
        mView?.let {
            if (it.hasLocationPermission()) {
                it.requestLastLocation()
            }
        }
        super.onAttached()
    }

    override fun onRequestLocationComplete(location: Location) {
        // Coordinates are sent as Double.toString text, for example -6.2 becomes "-6.2".
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()

        // The subscription is tracked so it is disposed together with the presenter's other work.
        compositeDisposable.addAll(
                onSalatFetchByLocationToday(latitude, longitude)
        )
    }

    private fun onSalatFetchByLocationTodaySuccess() {
        mView?.let {
            if (dataManager.isUserSignedIn())
                it.goToMainActivity()
            else
                it.goToEntryActivity()
        }
    }

    private fun onSalatFetchByLocationToday(latitude: String, longitude: String): Disposable {
        // The composed scheduler runs the request off the main thread and delivers results on it,
        // so view calls below are safe for the UI.
        return mSalatInteractor.fetchByLocationToday(mAuth, latitude, longitude)
                .compose(schedulerProvider.ioToMainObservableScheduler())
                .subscribe({ success ->
                    if (success.status == 200) {
                        // Only the first result is stored; an empty result list throws here and
                        // goes on as a failure.
                        mSalatInteractor.storeByLocationDay(success.result[0])
                    } else {
                        mView?.toastMessage(R.string.error_retrieve_data)
                    }
                    // The splash goes on either way; without today's times Home shows none.
                    onSalatFetchByLocationTodaySuccess()

                }) { error ->
                    error?.printStackTrace()
                    // Errors still let the splash finish, routing the user onward after the toast.
                    mView?.toastMessage(R.string.error_retrieve_data)
                    onSalatFetchByLocationTodaySuccess()
                }
    }
}
