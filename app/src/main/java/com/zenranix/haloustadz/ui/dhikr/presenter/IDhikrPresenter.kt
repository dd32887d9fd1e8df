/*
 * Presenter contract for the dhikr screen, adding nothing beyond IBasePresenter.
 */
package com.zenranix.haloustadz.ui.dhikr.presenter

import com.zenranix.haloustadz.ui.dhikr.view.IDhikrView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IDhikrPresenter<V : IDhikrView> : IBasePresenter<V> {

}
