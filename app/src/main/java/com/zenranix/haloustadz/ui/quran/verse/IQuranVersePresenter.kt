/*
 * Presenter contract for the verse screen, bound to an IQuranVerseView.
 */
package com.zenranix.haloustadz.ui.quran.verse

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IQuranVersePresenter<V : IQuranVerseView> : IBasePresenter<V>
