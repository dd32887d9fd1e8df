/*
 * Turns a child tap in the orison list into a server fetch for the tapped item's parent, then
 * opens the detail screen with the result. The presenter reads the parent's id and calls the
 * interactor with the saved authorization. It runs the request on the io scheduler and delivers
 * the result on the main thread. It also shows and hides the loading dialog around the request and
 * reports failures through toasts on the view.
 */
package com.zenranix.haloustadz.ui.orison.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.orison.view.IOrisonView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.data.orison.interactor.IOrisonInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable
import java.net.HttpURLConnection

class OrisonPresenter <V : IOrisonView> (
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider,
        var mOrisonInteractor: IOrisonInteractor
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IOrisonPresenter<V> {

    /**
     * Read once when the presenter is built, so every fetch uses the authorization that was signed
     * in at that moment.
     */
    private val mAuth = dataManager.getUserAuthorizationSignedIn()

    override fun onChildItemListPressed(data: Serializable, position: Int) {
        // Parents without an id fall back to id 1
        val id = (data as OrisonParent).id ?: 1

        // When no view is attached, nothing runs: no dialog appears and no request is sent.
        mView?.apply {
            showLoadingDialog("")

            // Adding the subscription to compositeDisposable lets the base presenter dispose of it
            // along with the others.
            compositeDisposable.add(
                    mOrisonInteractor.fetchByIdFromServer(mAuth, id)
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe({ response ->
                                hideLoadingDialog()
                                // Any status other than 200, such as 404, shows the error toast. A
                                // 200 with an empty result only hides the dialog and does nothing
                                // more.
                                if (response.status != HttpURLConnection.HTTP_OK) {
                                    toastMessage(R.string.error_retrieve_data)
                                } else if (response.result.isNotEmpty()) {
                                    // The tapped child's position is passed through unchanged, so
                                    // the detail screen gets the same index the list reported.
                                    goToOrisonDetailActivity(response.result as Serializable, position)
                                }
                            }, { throwable ->
                                throwable?.printStackTrace()
                                // Network or parsing errors go through this path rather than the
                                // status check above.
                                toastMessage(R.string.error_retrieve_data)
                                hideLoadingDialog()
                            })
            )
        }
    }
}
