/*
 * Lifecycle hooks a presenter receives when its view attaches and detaches.
 */
package com.dravevex.boilerplate.base.presenter

import com.dravevex.boilerplate.base.ui.IBaseView

interface IBasePresenter<V : IBaseView> {
    fun onAttached()
    fun onDetached()
}
