/*
 * View contract for the interpretation screen, adding nothing to IBaseView.
 */
package com.zenranix.haloustadz.ui.interpretation.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface IInterpretationView : IBaseView {
}
