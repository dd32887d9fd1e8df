/*
 * Presenter contract that adds a server fetch of terms and conditions.
 */
package com.zenranix.haloustadz.ui.entry

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IEntryPresenter<V: IEntryView>: IBasePresenter<V> {
    fun mergeTermConditionFromServer()
}
