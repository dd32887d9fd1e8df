/*
 * Reading-screen presenter that passes its view, data manager, disposable container and scheduler
 * provider to BasePresenter and adds no behaviour of its own.
 */
package com.zenranix.haloustadz.ui.reading.presenter

import com.zenranix.haloustadz.ui.reading.view.IReadingView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ReadingPresenter<V : IReadingView>(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider), IReadingPresenter<V> {

    companion object {
        /**
         * Holds the class's simple name, "ReadingPresenter".
         */
        val TAG = ReadingPresenter::class.java.simpleName
    }
}
