/*
 * Media presenter contract, adding only the IMediaView bound to the base presenter.
 */
package com.zenranix.haloustadz.ui.main.media.presenter

import com.zenranix.haloustadz.ui.main.media.view.IMediaView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IMediaPresenter<V : IMediaView> : IBasePresenter<V>
