package com.zenranix.haloustadz.ui.asmaul

import com.dravevex.boilerplate.base.presenter.IBasePresenter

/**
 * Binds the base presenter contract to views implementing IAsmaulHusnaView.
 */
interface IAsmaulHusnaPresenter<V : IAsmaulHusnaView> : IBasePresenter<V>
