/*
 * Adds navigation to the orison detail screen on top of the base view.
 */
package com.zenranix.haloustadz.ui.orison.view

import com.dravevex.boilerplate.base.ui.IBaseView

import java.io.Serializable

interface IOrisonView : IBaseView {

    fun goToOrisonDetailActivity(data: Serializable, position: Int)
}
