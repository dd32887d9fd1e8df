/*
 * Fetches the chaplain list from the server with the signed-in user's authorization and sends the
 * result to the view. The request runs through the scheduler provider's io-to-main transformer, so
 * the view callbacks run on the main thread. The subscription is added to the shared
 * CompositeDisposable. The response message decides whether the view receives data or only an
 * error toast.
 */
package com.zenranix.haloustadz.ui.main.chaplain

import com.crashlytics.android.Crashlytics
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class ChaplainListPresenter<V : IChaplainListView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider
) : BasePresenter<V>(
        view,
        dataManager,
        compositeDisposable,
        schedulerProvider
), IChaplainListPresenter<V> {

    companion object {
        val TAG: String = ChaplainListPresenter::class.java.simpleName
    }

    override fun onAttached() {
        // mIsAttached is checked before super.onAttached() runs, so the fetch only happens while
        // the presenter is not yet marked attached.
        if (!mIsAttached) // new instance
            mergeScheduleChaplainFromServerToView()
        super.onAttached()
    }

    override fun mergeScheduleChaplainFromServerToView() {
        val authorization = dataManager.getUserAuthorizationSignedIn()
        // If no view is held, no request is made at all.
        mView?.let { view ->
            compositeDisposable.add(
                    dataManager.fetchChaplainFromServer(authorization)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe({
                                // The message is lowercased before matching, so "Enjoy Your
                                // Token!" also counts as success, and only that branch passes
                                // it.result to the view.
                                when (it.message.toLowerCase()) {
                                    "enjoy your token!" -> {
                                        view.setupSchedule(it.result)
                                    }
                                    "verify token failed" -> {
                                        view.toastMessage(R.string.information_error_undefined)
                                    }
                                    else -> {
                                        // An unknown message is logged to Crashlytics with the tag
                                        // and method name, and the user sees the same generic
                                        // toast.
                                        Crashlytics.log("$TAG: mergeScheduleChaplainFromServerToView()")
                                        view.toastMessage(R.string.information_error_undefined)
                                    }
                                }
                            }, {
                                // Network or parsing errors end here, and the user gets the same
                                // generic toast.
                                it?.printStackTrace()
                                view.toastMessage(R.string.information_error_undefined)
                            })
            )
        }
    }
}
