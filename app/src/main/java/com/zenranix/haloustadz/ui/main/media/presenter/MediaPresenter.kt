/*
 * Loads the YouTube and recording lists together and hands them to the view, the first time the
 * presenter attaches. The two server requests are zipped, so the view shows a single loading
 * state. The zipper binds each list only when its response status is 200. The success callback
 * then hides loading and prepares the content whatever the statuses were. An error from either
 * request ends the zip, hides loading and shows a toast.
 */
package com.zenranix.haloustadz.ui.main.media.presenter

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.media.view.IMediaView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.recording.interactor.IRecordingInteractor
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.data.youtube.interactor.IYoutubeInteractor
import com.dravevex.boilerplate.model.ResultResponseV2
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class MediaPresenter<V : IMediaView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    var mRecordingInteractor: IRecordingInteractor,
    var mYoutubeInteractor: IYoutubeInteractor
) : BasePresenter<V>(
    view,
    dataManager,
    compositeDisposable,
    schedulerProvider
),
    IMediaPresenter<V> {

    /**
     * Read once, when the presenter is built, so both requests use the authorization held at
     * construction time rather than at attach time.
     */
    private val mAuthorization = dataManager.getUserAuthorizationSignedIn()

    override fun onAttached() {
        // Skips the fetch when mIsAttached is already true, so attaching again does not repeat the
        // requests.
        if (!mIsAttached) {
            // Inside run the view is the receiver, so the unqualified showLoading, bind and toast
            // calls go to the view, and nothing is fetched if mView is null.
            mView?.run {
                showLoading()

                compositeDisposable.add(
                    Observable.zip(
                        mYoutubeInteractor.fetchAllFromServer(mAuthorization),
                        mRecordingInteractor.fetchAllFromServer(mAuthorization),
                        BiFunction { youtubeResponseV2: ResultResponseV2<Youtube>,
                                     recordingResponseV2: ResultResponseV2<Recording> ->

                            val youtubeLoaded = youtubeResponseV2.let {
                                when (it.status) {
                                    200 -> {
                                        bindYoutubes(it.result)
                                        true
                                    }
                                    else -> false
                                }
                            }
                            val recordingLoaded = recordingResponseV2.let {
                                when (it.status) {
                                    200 -> {
                                        bindRecordings(it.result)
                                        true
                                    }
                                    else -> false
                                }
                            }

                            // Example: YouTube at 200 and recordings at 500 binds only the YouTube
                            // list and yields [true, false], which the success callback ignores.
                            booleanArrayOf(youtubeLoaded, recordingLoaded)
                        })
                        .compose(schedulerProvider.ioToMainObservableScheduler())
                        .subscribe({
                            hideLoading()
                            preparedContentFragment()
                        }, { e ->
                            e?.printStackTrace()

                            // Bind the error UI
                            hideLoading()
                            toastMessage(R.string.error_retrieve_data)
                        })
                )
            }

        }
        super.onAttached()
    }

}
