/*
 * View contract for the dhikr list screen, adding nothing beyond IBaseView.
 */
package com.zenranix.haloustadz.ui.dhikr.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface IDhikrView : IBaseView {

}
