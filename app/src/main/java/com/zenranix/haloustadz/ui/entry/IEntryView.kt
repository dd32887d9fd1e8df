/*
 * View contract that adds display of the terms and conditions dialog.
 */
package com.zenranix.haloustadz.ui.entry

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.termCondition.TermCondition

interface IEntryView: IBaseView {
    fun showAgreementDialog(termCondition: TermCondition)
}
