/*
 * A dialog that shows a chaplain's name and terms, colours the call button by the chaplain's
 * status, and on a call tap hands the chaplain to the hosting activity. The chaplain arrives as a
 * Serializable in the arguments Bundle under "chaplain". The host must implement
 * MainFragmentInteractionListener, which onAttach checks. The views are lateinit, so setupView and
 * setupListener only work after initComponentView has filled them. A missing or unreadable
 * chaplain leaves the texts untouched and the call button inert.
 */
package com.zenranix.haloustadz.ui.main.home.terms

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.zenranix.haloustadz.utils.CommonUtils
import com.dravevex.boilerplate.base.ui.BaseDialog
import com.dravevex.boilerplate.model.chaplain.Chaplain

class CallTermsDialog : BaseDialog() {
    
    companion object {
        val TAG: String = CallTermsDialog::class.java.simpleName
        
        /**
         * The bundle is stored as is, so the caller must put the chaplain under the "chaplain" key
         * for initValueFromArgs to find it.
         */
        fun newInstance(args: Bundle): CallTermsDialog {
            val dialog = CallTermsDialog()
            dialog.arguments = args
            
            return dialog
        }
    }
    
    private lateinit var mChaplainTextView: TextView
    private lateinit var mContentTextView: TextView
    private lateinit var mCallButton: Button
    private lateinit var mBackButton: Button
    
    /**
     * Null after onDestroy; call taps then do nothing.
     */
    private var mListener: MainFragmentInteractionListener? = null
    private var mChaplain: Chaplain? = null
    
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        
        // A host without the listener fails fast with a ClassCastException; a null context also
        // lands here and its message reads "null must implements ...".
        if (context is MainFragmentInteractionListener) {
            mListener = context
        } else {
            throw ClassCastException(context.toString()
                    + " must implements MainFragmentInteractionListener")
        }
    }
    
    override fun onDestroy() {
        // Cleared before the super call so the dialog stops holding the activity once destroyed.
        mListener = null
        
        super.onDestroy()
    }
    
    override fun initComponentView(view: View) {
        mChaplainTextView = view.findViewById(R.id.text_terms_chaplain)
        mContentTextView = view.findViewById(R.id.text_terms_content)
        mCallButton = view.findViewById(R.id.button_terms_call)
        mBackButton = view.findViewById(R.id.button_terms_back)
    }
    
    override fun initDependency() {
    
    }
    
    override fun initValueFromArgs() {
        arguments?.apply {
            try {
                // A missing key yields null, and the non-null cast then throws; a wrong type
                // throws ClassCastException. Both are caught, leaving mChaplain null.
                mChaplain = getSerializable("chaplain") as Chaplain
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    override fun setupView() {
        val accentColor = ContextCompat.getColor(fragmentContext, R.color.colorAccent)
        val onlineColor = ContextCompat.getColor(fragmentContext, R.color.colorGreen500)
        val onCallColor = ContextCompat.getColor(fragmentContext, R.color.colorAmber700)
        
        // Button
        val callButton = mCallButton.background
        // Green is the default tint, so a missing chaplain, a missing status or an unknown status
        // code leaves the button green with no hint.
        CommonUtils.setupTintDrawable(callButton, onlineColor)
        
        // stateListAnimator exists from API 21; nulling it drops the default raise-on-press
        // animation of both buttons.
        if (Build.VERSION.SDK_INT >= 21) {
            mCallButton.stateListAnimator = null
            mBackButton.stateListAnimator = null
        }
        
        mChaplain?.apply {
            name?.apply { mChaplainTextView.text = this }
            // Turns the two-character sequence backslash-n into a real line break, so "a\\nb" from
            // the data shows as two lines.
            terms?.apply { mContentTextView.text = this.replace("\\n", "\n") }
            // Status: "0" offline, "1" online, "2" on call
            status?.toLowerCase()?.apply {
                when (this) {
                    "0" -> {
                        mCallButton.hint = getString(R.string.offline)
                        CommonUtils.setupTintDrawable(callButton, accentColor)
                    }
                    
                    "1" -> {
                        mCallButton.hint = getString(R.string.online)
                        CommonUtils.setupTintDrawable(callButton, onlineColor)
                    }
                    
                    "2" -> {
                        mCallButton.hint =  getString(R.string.on_call)
                        CommonUtils.setupTintDrawable(callButton, onCallColor)
                    }
                }
            }
        }
    }
    
    override fun setupListener() {
        // Nothing happens unless both the listener and the chaplain are present.
        mCallButton.setOnClickListener {
            mListener?.let { listener ->
                mChaplain?.let {
                    listener.makeCallToChaplain(it)
                }
            }
        }
        
        mBackButton.setOnClickListener { dismiss() }
    }
    
    override fun initContentView(): Int = R.layout.dialog_call_terms
}
