/*
 * Shows a donation poster dialog built from a Donation serialized under "donation" in its
 * arguments. The host must implement MainFragmentInteractionListener, which is held from attach
 * until destroy. The poster loads only for a non-blank image. Close logs an ignore event and
 * dismisses; view logs a view event and asks the host to open web content for the donation.
 */
package com.zenranix.haloustadz.ui.donation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.dravevex.boilerplate.base.ui.BaseDialog
import com.dravevex.boilerplate.data.donation.Donation
import com.dravevex.boilerplate.extension.loadImage

class DonationDialog: BaseDialog() {
    companion object {
        val TAG = DonationDialog::class.java.simpleName

        fun newInstance(args: Bundle): DonationDialog {
            val fragment = DonationDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when the arguments are missing or hold another type; then no poster loads and the
     * view button does nothing.
     */
    private var mDonationArgs: Donation? = null

    private var mListener: MainFragmentInteractionListener? = null
    private lateinit var mCloseTextView: TextView
    private lateinit var mPosterImageView: ImageView
    private lateinit var mViewTextView: TextView

    override fun initContentView(): Int {
        return R.layout.dialog_donation
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is MainFragmentInteractionListener) {
            mListener = context
        } else {
            // Any other host aborts attachment, so mListener is set after every successful attach.
            throw ClassCastException("$context must implements MainFragmentInteractionListener")
        }
    }

    override fun onDestroy() {
        mListener = null

        super.onDestroy()
    }

    override fun initDependency() { /* nothing */ }

    override fun initComponentView(view: View) {
        mCloseTextView = view.findViewById(R.id.text_donation_close)
        mPosterImageView = view.findViewById(R.id.image_donation_poster)
        mViewTextView = view.findViewById(R.id.text_donation_view)
    }

    override fun initValueFromArgs() {
        arguments?.let {
            try {
                // A missing key casts to null; a value of another type throws, is caught below and
                // leaves the field null.
                mDonationArgs = it.getSerializable("donation") as Donation?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    override fun setupView() {
        // isNullOrBlank already covers a null donation, so the !! below only sees a non-blank
        // image.
        if (mDonationArgs != null && !mDonationArgs?.image.isNullOrBlank())
            mPosterImageView.loadImage(mDonationArgs?.image!!)
    }

    override fun setupListener() {
        mCloseTextView.setOnClickListener {
            Answers.getInstance().logCustom(CustomEvent("Donation (Dialog) Ignored"))
            dismiss()
        }

        mViewTextView.setOnClickListener {
            mDonationArgs?.let { donation ->
                mListener?.let { listener ->
                    Answers.getInstance().logCustom(CustomEvent("Donation (Dialog) Viewed"))
                    listener.goToWebContentActivity("donation", donation)
                }
            }
        }
    }
}
