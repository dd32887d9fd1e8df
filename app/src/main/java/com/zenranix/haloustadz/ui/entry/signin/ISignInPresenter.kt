/*
 * Contract for a sign-in presenter bound to an ISignInView, with two sign-in calls that take
 * credentials.
 */
package com.zenranix.haloustadz.ui.entry.signin

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface ISignInPresenter<V : ISignInView> : IBasePresenter<V> {
    fun signInToServer(email: String, password: String)
    fun signInToMelbevex(username: String, password: String)
}
