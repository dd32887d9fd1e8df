package com.zenranix.haloustadz.ui.reading.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.reading.view.IReadingView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.news.interactor.IReadingInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection

/**
 * The view, data manager, disposables and schedulers are passed straight through to
 * BasePresenter; the interactor fetches the readings.
 */
class ReadingPresenter<V : IReadingView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    private val mReadingInteractor: IReadingInteractor
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IReadingPresenter<V> {

    override fun onFetchReadingFromServer() {
        mView?.showLoadingDialog("")
        compositeDisposable.add(mReadingInteractor.fetchAllInfoFromServer(dataManager.getUserAuthorizationSignedIn())
            .compose(schedulerProvider.ioToMainObservableScheduler())
            .subscribe({ response ->
                mView?.hideLoadingDialog()
                if (response.status == HttpURLConnection.HTTP_OK) mView?.bindReadings(response.result)
                else mView?.toastMessage(R.string.error_retrieve_data)
            }, { throwable ->
                throwable.printStackTrace()
                mView?.hideLoadingDialog()
                mView?.toastMessage(R.string.error_retrieve_data)
            }))
    }

    companion object {
        val TAG = ReadingPresenter::class.java.simpleName
    }
}
