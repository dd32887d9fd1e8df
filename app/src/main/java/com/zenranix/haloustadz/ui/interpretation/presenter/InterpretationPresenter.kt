/*
 * Presenter for the interpretation screen. It passes its view, data manager, disposable container
 * and scheduler provider straight to BasePresenter and adds no behaviour of its own, so all it
 * does comes from the base class.
 */
package com.zenranix.haloustadz.ui.interpretation.presenter

import com.zenranix.haloustadz.ui.interpretation.view.IInterpretationView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class InterpretationPresenter<V : IInterpretationView>(
        view: V,
        dataManager: DataManager,
        compositeDisposable: CompositeDisposable,
        schedulerProvider: SchedulerProvider
) : BasePresenter<V>(
        view,
        dataManager,
        compositeDisposable,
        schedulerProvider
), IInterpretationPresenter<V> {
}
