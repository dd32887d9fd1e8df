package com.zenranix.haloustadz.ui.reading.presenter

import com.zenranix.haloustadz.ui.reading.view.IReadingView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

/**
 * The reading screen's presenter: it fetches the readings when the screen was opened without them.
 */
interface IReadingPresenter<V : IReadingView> : IBasePresenter<V> {
    fun onFetchReadingFromServer()
}
