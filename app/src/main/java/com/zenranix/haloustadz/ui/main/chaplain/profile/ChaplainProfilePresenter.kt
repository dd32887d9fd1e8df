/*
 * Loads a chaplain's online schedule and profile from the server when the view attaches, and hands
 * the results to the view. The two requests are zipped, so both responses are combined into one
 * BaseModel before anything is shown. That model is delivered on the main thread, where the
 * loading dialog is hidden and each non-empty part is displayed. The authorization and chaplain id
 * are read once at construction and reused for both requests, and the subscription is added to the
 * shared composite disposable.
 */
package com.zenranix.haloustadz.ui.main.chaplain.profile

import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.base.model.BaseModel
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.chaplain.ChaplainProfile
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.Arrays

class ChaplainProfilePresenter<V : IChaplainProfileView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    val chaplain: Chaplain?) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
    IChaplainProfilePresenter<V> {

    private val mAuthorization = dataManager.getUserAuthorizationSignedIn()
    /**
     * Falls back to an empty string when chaplain or its id is null; onAttached skips the fetch in
     * that case.
     */
    private val mChaplainId = chaplain?.id?.toString() ?: ""

    override fun onAttached() {
        // The fetch runs only while mIsAttached is false and only when the chaplain has an id;
        // super.onAttached is called after this check.
        if (!mIsAttached) {
            chaplain?.id?.let {
                mergeChaplainDataFromServerToView()
            }
        }
        super.onAttached()
    }

    private fun fetchChaplainScheduleOnlineFromServerByChaplain(): Disposable? {
        return mView?.let {
            dataManager.fetchChaplainScheduleOnlineFromServerByChaplain(mAuthorization, mChaplainId)
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ }, { })
        }
    }

    private fun mergeChaplainDataFromServerToView() {
        mView?.let { mView ->
            // Show Loading
            mView.showLoadingDialog("")
            // zip waits for one response from each request before combining them; an error from
            // either request goes to the error handler instead.
            compositeDisposable.add(Observable.zip(
                    dataManager.fetchChaplainScheduleOnlineFromServerByChaplain(mAuthorization, mChaplainId),
                    dataManager.fetchChaplainProfileFromServer(mAuthorization, mChaplainId),
                    BiFunction<ResultResponse<ChaplainScheduleOnline>, ResultResponse<ChaplainProfile>, BaseModel> { chaplainScheduleOnline,
                                                                                                                    chaplainProfile ->
                        val builder = BaseModel.Builder()

                        // Only the schedule response's message picks the branch; the profile
                        // response's message is not checked.
                        when (chaplainScheduleOnline.message.toLowerCase()) {
                            "enjoy your token!" -> {
                                val resultChaplainScheduleOnline = chaplainScheduleOnline.result
                                val resultChaplainProfile = chaplainProfile.result

                                builder.setChaplainScheduleOnline(resultChaplainScheduleOnline)
                                        .setChaplainProfile(resultChaplainProfile)
                            }

                            "verify token failed" -> {
                                mView.toastMessage(R.string.error_authorization_expired)
                                mView.closeActivity()
                            }
                        }

                        // Every branch reaches build(), so the subscriber always receives a model;
                        // for an unrecognised message or a failed token it carries no schedule or
                        // profile, and nothing is displayed.
                        builder.build()
                    })
                    .compose(schedulerProvider.ioToMainObservableScheduler())
                    .subscribe({ model ->
                        // Hide Loading
                        mView.hideLoadingDialog()

                        // Update View

                        // Update View Chaplain Schedule Online
                        model?.chaplainScheduleOnlines?.let { chaplainScheduleOnlines ->
                            if (chaplainScheduleOnlines.isNotEmpty()) {
                                // Empty schedule lists are not passed to the view.
                                mView.displayScheduleOnline(chaplainScheduleOnlines)
                            }
                        }

                        // Update View Chaplain Profile
                        model?.chaplainProfiles?.let { chaplainProfiles ->
                            if (chaplainProfiles.isNotEmpty()) {
                                // Only the first profile in the list is shown.
                                val chaplainProfile = chaplainProfiles[0]

                                chaplainProfile?.let {
                                    // Update View Chaplain Profile
                                    mView.displayChaplainProfile(chaplainProfile)

                                    // Update Category Scientific
                                    val categoryScientifics = it.categoryScientific?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                                    // Example: "a,b,," splits into a, b, "", ""; dropLastWhile
                                    // removes the trailing blanks, so the view gets [a, b], while
                                    // "a,,b" keeps its inner empty entry.
                                    categoryScientifics?.let { mView.displayCategoryScientific(Arrays.asList(*it)) }
                                }
                            }
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        // A failure in either request ends here: the dialog is hidden and a
                        // generic retrieval error is shown.
                        mView.hideLoadingDialog()
                        mView.toastMessage(R.string.error_retrieve_data)
                    }))
        }
    }

    companion object {
        val TAG: String = ChaplainProfilePresenter::class.java.simpleName
    }


}
