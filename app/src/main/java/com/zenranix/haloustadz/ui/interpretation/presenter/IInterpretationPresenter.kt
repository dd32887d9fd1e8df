/*
 * Presenter contract for the interpretation screen, adding nothing to IBasePresenter beyond its
 * view type.
 */
package com.zenranix.haloustadz.ui.interpretation.presenter

import com.zenranix.haloustadz.ui.interpretation.view.IInterpretationView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IInterpretationPresenter<V : IInterpretationView> : IBasePresenter<V> {
}
