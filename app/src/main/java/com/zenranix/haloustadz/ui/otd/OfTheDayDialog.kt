/*
 * Shows an "of the day" dialog with a poster image and Close and View actions. The host builds it
 * with newInstance and a bundle holding an OfTheDayLite under "ofTheDay". initValueFromArgs reads
 * that object into mOfTheDayLiteArgs, which both setupView and the View click use. The host
 * activity must implement MainFragmentInteractionListener: onAttach enforces this and onDestroy
 * releases it. Both buttons log an Answers custom event before acting.
 */
package com.zenranix.haloustadz.ui.otd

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
import com.dravevex.boilerplate.data.otd.OfTheDayLite
import com.dravevex.boilerplate.extension.loadImage

class OfTheDayDialog : BaseDialog() {

    /**
     * Bound in initComponentView; setupView and setupListener use these views, so that call must
     * come first or lateinit throws.
     */
    private lateinit var mCloseTextView: TextView
    private lateinit var mPosterImageView: ImageView
    private lateinit var mViewTextView: TextView

    private var mListener: MainFragmentInteractionListener? = null
    /**
     * Stays null when there is no bundle, no "ofTheDay" entry, or an entry of the wrong type (the
     * cast failure is only logged); then no poster loads and View does nothing.
     */
    private var mOfTheDayLiteArgs: OfTheDayLite? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails on attach rather than later at the View click, because goToWebContentActivity is
        // called on this listener.
        if (context is MainFragmentInteractionListener) mListener = context else {
            throw ClassCastException("$context must implement MainFragmentInteractionListener")
        }
    }

    override fun onDestroy() {
        // Drops the host reference so the dialog no longer points at the activity after it is
        // destroyed.
        mListener = null
        super.onDestroy()
    }

    override fun initDependency() { }

    override fun initComponentView(view: View) {
        mCloseTextView = view.findViewById(R.id.text_of_the_day_close)
        mPosterImageView = view.findViewById(R.id.image_of_the_day_poster)
        mViewTextView = view.findViewById(R.id.text_of_the_day_view)
    }

    override fun initValueFromArgs() {
        arguments?.also { bundle ->
            try {
                mOfTheDayLiteArgs = bundle.getSerializable("ofTheDay") as OfTheDayLite?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    override fun setupView() {
        if (mOfTheDayLiteArgs != null) {
            mOfTheDayLiteArgs?.imageUrl?.let {
                // A null or blank imageUrl leaves the poster view as the layout defines it.
                if (it.isNotBlank()) mPosterImageView.loadImage(it)
            }
        }
    }

    override fun setupListener() {
        /**
         * Event Klik widget TextView untuk tombol "Close"
         * @see mCloseTextView
         */
        mCloseTextView.setOnClickListener {
            /**
             * logEvent tracker Dialog Of The Day close
             */
            val ofTheDayCustomEvent = CustomEvent("Of The Day (Dialog) Ignored")
            Answers.getInstance().logCustom(ofTheDayCustomEvent)
            dismiss()
        }

        /**
         * Event Klik widget TextView untuk tombol "View"
         * @see mViewTextView
         */
        mViewTextView.setOnClickListener {
            mOfTheDayLiteArgs?.let { lite ->
                mListener?.apply {
                    /**
                     * logEvent tracker Dialog Of The Day view
                     */
                    val ofTheDayCustomEvent = CustomEvent("Of The Day (Dialog) Viewed")
                    Answers.getInstance().logCustom(ofTheDayCustomEvent)
                    // Unlike the Close path, this path does not call dismiss.
                    goToWebContentActivity("ofTheDay", lite)
                }
            }
        }
    }

    override fun initContentView(): Int = R.layout.dialog_of_the_day

    companion object {
        val TAG: String = OfTheDayDialog::class.java.simpleName

        fun newInstance(args: Bundle): OfTheDayDialog {
            val fragment = OfTheDayDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
