/*
 * Presenter for the dhikr list screen that adds no behaviour of its own: it passes the view, data
 * manager, disposables and schedulers to BasePresenter and keeps a dhikr interactor as a property.
 */
package com.zenranix.haloustadz.ui.dhikr.presenter

import com.zenranix.haloustadz.ui.dhikr.view.IDhikrView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.dhikr.interactor.IDhikrInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class DhikrPresenter<V : IDhikrView> constructor(
    view: V,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    schedulerProvider: SchedulerProvider,
    var mDhikrInteractor: IDhikrInteractor
) : BasePresenter<V>(view, dataManager, compositeDisposable, schedulerProvider),
    IDhikrPresenter<V>
