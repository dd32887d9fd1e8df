/*
 * Declares the two callbacks a sign-up presenter uses to report success or failure back to its
 * view.
 */
package com.zenranix.haloustadz.ui.entry.signup

import com.dravevex.boilerplate.base.ui.IBaseView

interface ISignUpView: IBaseView {
    fun openMainActivity()
    fun onSignUpFailed(message: String?)
}
