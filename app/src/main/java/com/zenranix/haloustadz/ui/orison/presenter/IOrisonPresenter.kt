/*
 * Declares the contract for the orison list presenter, which the view calls when the user taps a
 * child row.
 */
package com.zenranix.haloustadz.ui.orison.presenter

import com.zenranix.haloustadz.ui.orison.view.IOrisonView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

import java.io.Serializable

interface IOrisonPresenter <V : IOrisonView> : IBasePresenter<V> {

    fun onChildItemListPressed(data: Serializable, position: Int)
}
