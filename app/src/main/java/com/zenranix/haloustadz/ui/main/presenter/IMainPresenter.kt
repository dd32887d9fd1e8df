/*
 * Contract for the main screen's presenter, adding a single callback fired when the donation
 * dialog becomes invisible.
 */
package com.zenranix.haloustadz.ui.main.presenter

import com.zenranix.haloustadz.ui.main.view.IMainView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IMainPresenter<V : IMainView> : IBasePresenter<V> {
    fun onDonationDialogInvisible()
}
