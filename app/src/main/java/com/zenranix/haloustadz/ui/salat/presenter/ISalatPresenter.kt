/*
 * A presenter contract for the salat screen, bound to ISalatView views.
 */
package com.zenranix.haloustadz.ui.salat.presenter

import com.zenranix.haloustadz.ui.salat.view.ISalatView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface ISalatPresenter<V : ISalatView> : IBasePresenter<V>
