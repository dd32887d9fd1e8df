/*
 * Callbacks the presenter uses: one delivers the fetched list, the other ends the screen.
 */
package com.zenranix.haloustadz.ui.asmaul

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.worship.AsmaulHusna

interface IAsmaulHusnaView : IBaseView {

    fun setupAsmaulHusna(asmaulHusnas: List<AsmaulHusna>)

    fun closeActivity()

}
