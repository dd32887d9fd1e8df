/*
 * Presenter contract for the chapter list, adding nothing to IBasePresenter.
 */
package com.zenranix.haloustadz.ui.quran.chapter

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IQuranPresenter<V : IQuranView> : IBasePresenter<V>
