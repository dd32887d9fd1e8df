/*
 * Declares the view callback through which the main screen shows a donation dialog built from a
 * Bundle.
 */
package com.zenranix.haloustadz.ui.main.view

import android.os.Bundle

import com.dravevex.boilerplate.base.ui.IBaseView

interface IMainView : IBaseView {

    fun displayDonationDialog(
            data: Bundle
    )
}
