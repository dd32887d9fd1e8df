/*
 * Contract for the sign-in view that adds one navigation call to IBaseView.
 */
package com.zenranix.haloustadz.ui.entry.signin

import com.dravevex.boilerplate.base.ui.IBaseView

interface ISignInView : IBaseView {
    fun goToMainActivity()
}
