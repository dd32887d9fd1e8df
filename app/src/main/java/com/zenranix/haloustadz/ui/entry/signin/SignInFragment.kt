/*
 * Collects an email and password and checks only the email's format. Valid input goes to a
 * SignInPresenter built from the application's data manager; an invalid email shows a toast
 * instead. The host activity must implement EntryFragmentInteractionListener. It is captured in
 * onAttach and receives the navigation request when goToMainActivity is called. The presenter is
 * attached on every resume and detached in onDetach, and a text link opens ForgotPasswordActivity.
 */
package com.zenranix.haloustadz.ui.entry.signin

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.entry.EntryFragmentInteractionListener
import com.zenranix.haloustadz.ui.entry.forgot.ForgotPasswordActivity
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.TextUtils
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class SignInFragment : BaseFragment(), ISignInView {

    companion object {

        val TAG = SignInFragment::class.java.simpleName

        /**
         * The arguments bundle is set on the new instance before anything else can use the
         * fragment.
         */
        fun newInstance(args: Bundle) = SignInFragment().apply {
            arguments = args
        }
    }

    // Listener
    private var listener: EntryFragmentInteractionListener? = null

    // Presenter
    private lateinit var presenter: ISignInPresenter<ISignInView>

    // UI
    private lateinit var signInButton: Button
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var forgotPasswordTextView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time, so a host without the listener is caught at once and not when
        // sign-in later tries to navigate.
        if (context is EntryFragmentInteractionListener) {
            this.listener = context
        } else {
            throw ClassCastException("$context must implements EntryFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so onAttached can be called several times before the single
        // onDetached.
        presenter.onAttached()
    }

    override fun onDetach() {
        // The presenter is detached before the listener is cleared and before the superclass
        // detach.
        presenter.onDetached()
        this.listener = null
        super.onDetach()
    }

    override fun initContentView(): Int = R.layout.fragment_signin

    override fun initValueFromArgs() {

    }

    override fun initComponentView(view: View) {
        signInButton = view.findViewById(R.id.button_sign_in)
        emailEditText = view.findViewById(R.id.edit_sign_in_email)
        passwordEditText = view.findViewById(R.id.edit_sign_in_password)
        forgotPasswordTextView = view.findViewById(R.id.text_sign_in_forgot_password)
    }

    override fun initDependency() {
        // When activity is null, no presenter is assigned and the lateinit stays unset.
        activity?.let {
            // Passes the fragment itself as the view, along with a new CompositeDisposable and
            // SchedulerProvider each time.
            presenter = SignInPresenter(
                this,
                (it.application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider()
            )
        }
    }

    override fun setupView() {
        val defaultColor = ContextCompat.getColor(fragmentContext, R.color.colorPrimary)
        CommonUtils.setupTintDrawable(signInButton.background, defaultColor)
    }

    override fun setupListener() {
        // context?.run skips starting the activity when the fragment has no context.
        forgotPasswordTextView.setOnClickListener { context?.run { startActivity(ForgotPasswordActivity.startIntent(this)) } }
        signInButton.setOnClickListener {
            val email = emailEditText.text.toString()
            // The password is not checked here, so an empty password still reaches the presenter.
            val password = passwordEditText.text.toString()

            // Only the email format decides whether the request is sent; otherwise the failure
            // string is shown as a toast.
            if (TextUtils.isEmailValid(email)) {
                presenter.signInToServer(email, password)
            } else {
                toastMessage(R.string.information_failed_sign_in)
            }
        }
    }

    override fun goToMainActivity() {
        // Does nothing once onDetach has cleared the listener.
        listener?.openMainActivity()
    }
}
