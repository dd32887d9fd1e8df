/*
 * Chapter-list presenter that passes its view, DataManager, CompositeDisposable and
 * SchedulerProvider straight to BasePresenter and adds no behavior of its own.
 */
package com.zenranix.haloustadz.ui.quran.chapter

import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class QuranPresenter<V : IQuranView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider): BasePresenter<V>(
                view, dataManager, compositeDisposable, schedulerProvider), IQuranPresenter<V>
