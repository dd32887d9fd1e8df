/*
 * Declares the presenter contract for sign-up, whose single call takes the four raw form values.
 */
package com.zenranix.haloustadz.ui.entry.signup

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface ISignUpPresenter<V: ISignUpView> : IBasePresenter<V> {
    fun signUpToServer(name: String, email: String, phone: String, password: String)
}
