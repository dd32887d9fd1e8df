/*
 * A presenter contract that adds one call loading chaplains from the server into the view.
 */
package com.zenranix.haloustadz.ui.main.chaplain

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IChaplainListPresenter<V : IChaplainListView> : IBasePresenter<V> {
    fun mergeScheduleChaplainFromServerToView()
}
