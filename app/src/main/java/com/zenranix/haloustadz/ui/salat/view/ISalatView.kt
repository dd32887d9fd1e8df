/*
 * Empty view contract for the salat screen, inheriting everything from IBaseView.
 */
package com.zenranix.haloustadz.ui.salat.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface ISalatView: IBaseView {
}
