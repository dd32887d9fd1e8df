/*
 * Loads the verses of one chapter for the verse screen, preferring a locally stored copy. When
 * attached, it counts the stored rows for the chapter. If any exist, it reads the stored JSON and
 * parses it back into a ResultResponse. Otherwise it asks the server, and on a successful
 * non-empty reply it shows the verses and stores the whole reply as JSON in a Verse row for that
 * chapter. Both paths hide the loading dialog before handling the result, and failures show an
 * error toast.
 */
package com.zenranix.haloustadz.ui.quran.verse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.database.model.verses.Verse
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.rx.SchedulerProvider

import com.zenranix.haloustadz.R

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class QuranVersePresenter<V : IQuranVerseView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    private val chapterNumber: String = "1"
) : BasePresenter<V>(
    view, dataManager, compositeDisposable, schedulerProvider
), IQuranVersePresenter<V> {

    override fun onAttached() {
        // Loading runs only while mIsAttached is false and a view is present, while
        // super.onAttached() at the end runs in every case.
        if (!mIsAttached) {
            mView?.run {
                showLoadingDialog("")

                // For example "2" becomes 2, while a non-numeric value such as "2a" throws
                // NumberFormatException here.
                val chapter = chapterNumber.toInt()
                val countVerse = dataManager.countVersesByChapterNumber(chapter)
                // A count of zero means nothing is stored for this chapter yet, so the server
                // branch is taken.
                if (countVerse != 0) {
                    compositeDisposable.add(
                        dataManager.fetchVerseByChapterNumber(chapter)
                            .compose(schedulerProvider.ioToMainFlowableScheduler())
                            .subscribe(
                                { verse ->
                                    hideLoadingDialog()
                                    // The data field holds the JSON written by
                                    // convertObjectToJson. Null shows the error toast, while an
                                    // empty string shows neither verses nor a toast.
                                    verse.data?.run {
                                        if (isNotEmpty()) {
                                            val resultResponse = convertJsonToObject(this)
                                            setupVerses(resultResponse.result)
                                        }
                                    } ?: toastMessage(R.string.error_retrieve_data)
                                },
                                { throwable ->
                                    hideLoadingDialog()

                                    toastMessage(R.string.error_retrieve_data)

                                    throwable?.printStackTrace()
                                }
                            )
                    )
                } else {
                    compositeDisposable.add(
                        dataManager.fetchQuranVersesFromServerByChapter(chapter.toString())
                            .compose(schedulerProvider.ioToMainObservableScheduler())
                            .subscribe(
                                { response ->
                                    hideLoadingDialog()

                                    // The server's message decides the outcome and is compared in
                                    // lower case, so "Enjoy your token!" also matches. A null
                                    // response or message does nothing beyond hiding the dialog.
                                    response?.message?.run {
                                        when (toLowerCase()) {
                                            "enjoy your token!" -> {
                                                response.result.run {
                                                    if (isNotEmpty()) {
                                                        setupVerses(this)
                                                        // The entire response, not just the list, is stored
                                                        // so that convertJsonToObject can read it back as
                                                        // the same ResultResponse type.
                                                        val data = convertObjectToJson(response)
                                                        val verse = Verse(chapter, data)
                                                        dataManager.insert(verse)
                                                        return@subscribe
                                                    }
                                                    // Reached only when the result list is empty, and
                                                    // nothing is stored in that case.
                                                    toastMessage(R.string.error_retrieve_data)
                                                    return@subscribe
                                                }
                                            }
                                            "verify token failed" -> {
                                                // A failed token check gets its own expiry message
                                                // instead of the generic error.
                                                toastMessage(R.string.error_authorization_expired)
                                                return@subscribe
                                            }
                                            else -> {
                                                toastMessage(R.string.error_retrieve_data)
                                            }
                                        }
                                    }
                                },
                                { throwable ->
                                    hideLoadingDialog()

                                    toastMessage(R.string.error_retrieve_data)

                                    throwable?.printStackTrace()
                                }
                            )
                    )
                }
            }
        }
        super.onAttached()
    }

    /**
     * Serializes with a fresh Gson instance and is used to store a server reply as a string.
     */
    fun convertObjectToJson(`object`: Serializable): String = Gson().toJson(`object`)

    /**
     * The anonymous TypeToken keeps the VerseResponse type argument, which would otherwise be
     * erased and make Gson build generic maps instead of VerseResponse items.
     */
    fun convertJsonToObject(json: String): ResultResponse<VerseResponse> =
        Gson().fromJson<ResultResponse<VerseResponse>>(
            json, object : TypeToken<ResultResponse<VerseResponse>>() {}.type
        )
}
