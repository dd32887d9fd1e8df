/*
 * Contract for the profile screen's presenter: terms retrieval, donation navigation, and sign-out.
 */
package com.zenranix.haloustadz.ui.main.profile.presenter

import com.zenranix.haloustadz.ui.main.profile.view.IProfileView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IProfilePresenter<V: IProfileView>: IBasePresenter<V> {
    fun fetchTermsConditionsFromServer()

    fun onDonationTextPressed()

    fun signOutFromApplication()
}
