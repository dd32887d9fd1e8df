/*
 * Loads the AsmaulHusna list for its view each time it is attached: the fetch runs on the io
 * scheduler, results arrive on the main thread, and a loading dialog is shown until either
 * consumer runs. The subscription is kept in the shared CompositeDisposable. Success requires the
 * response message to match a fixed phrase; any other message, a null message or a stream error
 * ends with a toast and closeActivity.
 */
package com.zenranix.haloustadz.ui.asmaul

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class AsmaulHusnaPresenter<V : IAsmaulHusnaView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider
) : BasePresenter<V>(
        view,
        dataManager,
        compositeDisposable,
        schedulerProvider
), IAsmaulHusnaPresenter<V> {

    /**
     * The fetch is started before the base attach logic runs.
     */
    override fun onAttached() {
        mergeAsmaulHusnaFromServerToView()
        super.onAttached()
    }

    /**
     * Only delegates to the base detach.
     */
    override fun onDetached() {
        super.onDetached()
    }

    private fun mergeAsmaulHusnaFromServerToView() {
        // With no attached view nothing happens, not even the loading dialog.
        mView?.run {
            showLoadingDialog("")

            compositeDisposable.add(
                    dataManager.fetchAsmaulHusnaFromServer()
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe(Consumer { asmaulHusnaResultResponse ->
                        hideLoadingDialog()

                        // The response counts as a success only when message equals this phrase,
                        // ignoring case. Any other message closes the screen. A null message throws
                        // and ends up in the error consumer.
                        when (asmaulHusnaResultResponse.message.toLowerCase()) {
                            "enjoy your token!" -> {
                                setupAsmaulHusna(asmaulHusnaResultResponse.result)
                            }
                            else -> {
                                toastMessage(R.string.information_error_undefined)
                                closeActivity()
                            }
                        }
                    }, Consumer { throwable ->
                        throwable?.printStackTrace()
                        // The error path mirrors an unmatched message: dialog hidden, toast shown,
                        // screen closed.
                        hideLoadingDialog()
                        toastMessage(R.string.information_error_undefined)
                        closeActivity()
                    })
            )
        }
    }
}
