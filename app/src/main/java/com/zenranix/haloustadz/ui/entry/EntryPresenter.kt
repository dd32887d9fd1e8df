/*
 * Loads terms and conditions for the entry screen. It shows a loading dialog, fetches from the
 * data manager on the io scheduler and delivers on main, then passes the first result to the
 * view's showAgreementDialog.
 */
package com.zenranix.haloustadz.ui.entry

import com.crashlytics.android.Crashlytics
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.zenranix.haloustadz.R
import io.reactivex.disposables.CompositeDisposable

class EntryPresenter<V: IEntryView>: BasePresenter<V>, IEntryPresenter<V> {
    companion object {
        val TAG = EntryPresenter::class.java.simpleName
    }

    constructor(view: V,
                dataManager: DataManager,
                compositeDisposable: CompositeDisposable,
                schedulerProvider: SchedulerProvider) : super(view, dataManager, compositeDisposable, schedulerProvider)

    override fun mergeTermConditionFromServer() {
        // When mView is null, no loading dialog is shown and no request starts.
        mView?.run {
            showLoadingDialog("")

            compositeDisposable.add(
                    dataManager.fetchTermConditionFromServer()
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe({ response ->
                                hideLoadingDialog()
                                // Only the message "enjoy your token!", compared after
                                // lowercasing, counts as success. Any other message, or a null
                                // response, is only logged to Crashlytics and no dialog appears.
                                when(response?.message?.toLowerCase()) {
                                    "enjoy your token!" -> {
                                        // An empty result throws here.
                                        val termCondition = response.result[0]
                                        showAgreementDialog(termCondition)
                                    }
                                    else -> Crashlytics.log("$TAG: Difference message response: ${response?.message}")
                                }
                            }, { exception ->
                                hideLoadingDialog()
                                // Failures hide the loading dialog first, as success does, then
                                // show a generic error toast.
                                toastMessage(R.string.information_error_undefined)
                                exception?.printStackTrace()
                            })
            )
        }
    }
}
