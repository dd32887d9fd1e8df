/*
 * Shows the sign-up form and connects it to a SignUpPresenter built from the application's data
 * manager, a new CompositeDisposable and a SchedulerProvider. The host activity must implement
 * EntryFragmentInteractionListener, and the fragment passes the button tap and a successful
 * sign-up on to it. signUpToServer reads the four fields into a UserPreferences builder and hands
 * the built values to the presenter. The presenter answers through openMainActivity or
 * onSignUpFailed. The presenter is attached on each resume and detached when the fragment leaves
 * its activity.
 */
package com.zenranix.haloustadz.ui.entry.signup

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.support.v7.app.AlertDialog

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.entry.EntryFragmentInteractionListener
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class SignUpFragment: BaseFragment(), ISignUpView {
    override fun initValueFromArgs() {}

    override fun initDependency() {
        // The presenter is assigned only when an activity is present; onResume, onDetach and
        // signUpToServer read the lateinit field and would throw
        // UninitializedPropertyAccessException if it was never set.
        activity?.let {
            presenter = SignUpPresenter(
                    this@SignUpFragment,
                    (it.application as HaloUstadzApplication).dataManager,
                    CompositeDisposable(),
                    SchedulerProvider()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, while onDetached is called only from onDetach.
        presenter.onAttached()
    }

    override fun onDetach() {
        // The presenter is detached before the listener is cleared and before the base class
        // finishes detaching.
        presenter.onDetached()
        listener = null
        super.onDetach()
    }

    private lateinit var presenter: ISignUpPresenter<ISignUpView>

    override fun initComponentView(view: View) {
        // These lookups fill the lateinit view fields that setupView, setupListener and
        // signUpToServer later read.
        nameEditText = view.findViewById(R.id.edit_sign_up_name)
        emailEditText = view.findViewById(R.id.edit_sign_up_email)
        phoneEditText = view.findViewById(R.id.edit_sign_up_phone)
        passwordEditText = view.findViewById(R.id.edit_sign_up_password)
        signUpButton = view.findViewById(R.id.button_sign_up)
    }

    override fun initContentView(): Int {
        return R.layout.fragment_signup
    }

    override fun setupView() {
        // Tint the button with the primary color and drop its elevation animation
        val color = ContextCompat.getColor(fragmentContext, R.color.colorPrimary)
        DrawableCompat.setTint(signUpButton.background, color)

        // stateListAnimator exists only from API 21 (Lollipop), so older devices keep their
        // default elevation behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            signUpButton.stateListAnimator = null
        }
    }

    override fun setupListener() {
        // A tap does not submit the form; it only asks the host to open the agreement dialog, and
        // this class never calls signUpToServer itself.
        signUpButton.setOnClickListener {
            listener?.openAgreementDialog()
        }
    }

    private lateinit var nameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var phoneEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var signUpButton: Button

    private var listener: EntryFragmentInteractionListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the listener fails at once with ClassCastException, so
        // listener is set from attach until onDetach clears it.
        if (context is EntryFragmentInteractionListener) listener = context else throw ClassCastException("$context must implement EntryFragmentInteractionListener")
    }

    fun signUpToServer() {
        val preferences: UserPreferences? = UserPreferences
                .Builder()
                .setName(nameEditText.text.toString())
                .setEmail(emailEditText.text.toString())
                .setPhone(phoneEditText.text.toString())
                .setPassword(passwordEditText.text.toString())
                .build()

        // When build returns null, nothing is sent and no failure callback runs.
        if(preferences != null) {
            presenter.signUpToServer(
                    preferences.name,
                    preferences.email,
                    preferences.phone,
                    preferences.password
            )
        }
    }

    override fun openMainActivity() {
        listener?.openMainActivity()
    }

    override fun onSignUpFailed(message: String?) {
        // A null message shows no dialog, and nothing is shown when there is no activity;
        // runOnUiThread lets the presenter report from any thread.
        if(message != null) {
            activity?.let {
                it.runOnUiThread {
                    AlertDialog.Builder(it)
                            .setTitle(it.getString(R.string.information_failed_sign_up))
                            .setMessage(message)
                            .setCancelable(true)
                            .show()
                }
            }
        }
    }

    companion object {
        /**
         * This holds the class's simple name, "SignUpFragment".
         */
        val TAG: String = SignUpFragment::class.java.simpleName

        fun newInstance(args: Bundle) : SignUpFragment {
            val signUpFragment = SignUpFragment()
            // The arguments are stored on the fragment, although initValueFromArgs in this class
            // reads none of them.
            signUpFragment.arguments = args
            return signUpFragment
        }
    }
}
