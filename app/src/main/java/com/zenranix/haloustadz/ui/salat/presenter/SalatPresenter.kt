/*
 * A presenter for the salat screen with no logic of its own. It passes the view, data manager,
 * disposable container and scheduler provider to BasePresenter. It also keeps an ISalatInteractor
 * supplied through its constructor as a private field.
 */
package com.zenranix.haloustadz.ui.salat.presenter

import com.zenranix.haloustadz.ui.salat.view.ISalatView
import com.dravevex.boilerplate.base.presenter.BasePresenter
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.salat.interactor.ISalatInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class SalatPresenter<V : ISalatView> constructor(view: V,
                                                 dataManager: DataManager,
                                                 compositeDisposable: CompositeDisposable,
                                                 schedulerProvider: SchedulerProvider,
                                                 private var mSalatInteractor: ISalatInteractor) : BasePresenter<V>(view,
        dataManager,
        compositeDisposable,
        schedulerProvider),
        ISalatPresenter<V>
