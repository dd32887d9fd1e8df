/*
 * Shows the sign-up terms and conditions in a dialog that can't be cancelled and reports agreement
 * to the hosting context. The host is captured in onAttach and cleared in onDetach.
 * initComponentView must run before setupView and setupListener, because both read the lateinit
 * views it assigns. Only the agree button calls acceptAgreement(true); the back button just closes
 * the dialog.
 */
package com.zenranix.haloustadz.ui.entry.signup.policy

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.entry.EntryFragmentInteractionListener
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.BaseDialog
import com.dravevex.boilerplate.model.termCondition.TermCondition

class SignUpPolicyDialog : BaseDialog() {

    companion object {
        val TAG: String = SignUpPolicyDialog::class.java.simpleName

        fun newInstance(): SignUpPolicyDialog {
            return SignUpPolicyDialog()
        }
    }

    /**
     * Set only between onAttach and onDetach, so a click that arrives after detach notifies nobody
     * through the safe call.
     */
    private var listener: EntryFragmentInteractionListener? = null
    private lateinit var agreeButton: Button
    private lateinit var backButton: Button
    private lateinit var policyTextView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EntryFragmentInteractionListener) {
            listener = context
        } else {
            // A host that doesn't implement the listener fails here at attach time rather than on
            // a later button click.
            throw ClassCastException("$context must implements EntryFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun initComponentView(view: View) {
        policyTextView = view.findViewById(R.id.text_policy)
        agreeButton = view.findViewById(R.id.button_policy_agree)
        backButton = view.findViewById(R.id.button_policy_back)
        // With cancelling off, the back key and touches outside don't close the dialog, so only
        // the two buttons can.
        isCancelable = false
    }

    override fun initDependency() {
        // Do nothing
    }

    override fun initValueFromArgs() {
        // Do nothing
    }

    override fun setupView() {
        val primaryColor = ContextCompat.getColor(fragmentContext, R.color.colorPrimary)
        val grayColor = ContextCompat.getColor(fragmentContext, R.color.colorGray300)

        CommonUtils.setupTintDrawable(agreeButton.background, primaryColor)
        CommonUtils.setupTintDrawable(backButton.background, grayColor)

        // If the dialog has no arguments bundle, termCondition is null and the text view keeps
        // whatever text the layout gives it.
        val termCondition = arguments?.let { it.getSerializable("term_condition") as TermCondition }
        termCondition?.let {
            // Empty content falls back to the empty-value message. Non-empty content is parsed as
            // HTML so its tags show as styled text.
            var content: CharSequence = getString(R.string.information_error_value_empty)

            if (it.content.isNotEmpty()) {
                content = Html.fromHtml(it.content)
            }

            policyTextView.text = content
        }
    }

    override fun setupListener() {
        agreeButton.setOnClickListener {
            // The dialog is dismissed before the host is told, so acceptAgreement runs while the
            // dialog is already closing.
            dismiss()
            listener?.acceptAgreement(true)
        }

        backButton.setOnClickListener { dismiss() }
    }

    override fun initContentView(): Int {
        return R.layout.dialog_signup_policy
    }

}
