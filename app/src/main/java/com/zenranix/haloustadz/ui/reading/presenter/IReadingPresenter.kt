/*
 * Presenter contract for the reading screen that adds nothing to IBasePresenter.
 */
package com.zenranix.haloustadz.ui.reading.presenter

import com.zenranix.haloustadz.ui.reading.view.IReadingView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IReadingPresenter<V : IReadingView> : IBasePresenter<V>
