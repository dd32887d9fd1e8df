/*
 * Shows the signed-in user's name, email and phone on a profile screen and wires a list of text
 * items to outside links, an in-app browser, a share sheet, a mail composer and presenter actions.
 * The fragment is the view half of a presenter pair: initDependency builds a ProfilePresenter from
 * this fragment, the application's dataManager and a DonationInteractor, and the presenter answers
 * through setupProfile and the goTo methods. Navigation requests go to the host activity through
 * the MainFragmentInteractionListener taken in onAttach and dropped in onDestroy. The presenter is
 * attached in onStart and detached in onDestroy, so it must be assigned before the fragment
 * starts.
 */
package com.zenranix.haloustadz.ui.main.profile.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.zenranix.haloustadz.ui.main.profile.presenter.IProfilePresenter
import com.zenranix.haloustadz.ui.main.profile.presenter.ProfilePresenter
import com.dravevex.boilerplate.base.ui.BaseFragment
import com.dravevex.boilerplate.data.donation.interactor.DonationInteractor
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.thefinestartist.finestwebview.FinestWebView

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class ProfileFragment : BaseFragment(), IProfileView {

    /**
     * The host activity cast to the navigation interface. It is null before onAttach and after
     * onDestroy, so the goTo methods use safe calls and do nothing outside that window.
     */
    private var listener: MainFragmentInteractionListener? = null

    /**
     * Assigned only inside initDependency, and only when an activity is present. onStart,
     * onDestroy and the sign-out, terms and donation handlers all read it, and each of them throws
     * UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var presenter: IProfilePresenter<IProfileView>

    /**
     * These view fields are lateinit and are filled by initComponentView from the fragment_profile
     * layout. setupView and setupListener use them directly, so that lookup has to run first.
     */
    private lateinit var nameTextView: TextView
    private lateinit var emailTextView: TextView
    private lateinit var phoneTextView: TextView
    private lateinit var editProfileImageButton: ImageButton
    private lateinit var signOutTextView: TextView
    private lateinit var haloServiceTextView: TextView
    private lateinit var haloWebsiteTextView: TextView
    private lateinit var haloYoutubeTextView: TextView
    private lateinit var haloFacebookTextView: TextView
    private lateinit var haloTwitterTextView: TextView
    private lateinit var haloInstagramTextView: TextView
    private lateinit var termsConditionsTextView: TextView
    private lateinit var haloEmailTextView: TextView
    private lateinit var aboutTextView: TextView
    private lateinit var privacyPolicyTextView: TextView
    private lateinit var mDonationTextView: TextView
    private lateinit var shareApplicationTextView: TextView
    private lateinit var appNameTextView: TextView

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Hosting this fragment in an activity that does not implement the listener fails at once
        // with ClassCastException, not later at the first navigation call.
        if (context is MainFragmentInteractionListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implements MainFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu below is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // Clears the items the host or earlier fragments added. Nothing is inflated afterwards, so
        // the options menu stays empty while this screen is shown.
        menu?.clear()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStart() {
        super.onStart()

        // Because this runs in onStart, the presenter gets onAttached each time the fragment
        // starts again, while onDetached runs only once, in onDestroy.
        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()

        listener = null
        super.onDestroy()
    }

    override fun initComponentView(view: View) {
        nameTextView = view.findViewById(R.id.text_profile_user_name)
        emailTextView = view.findViewById(R.id.text_profile_user_email)
        phoneTextView = view.findViewById(R.id.text_profile_user_phone)
        editProfileImageButton = view.findViewById(R.id.button_profile_edit)
        signOutTextView = view.findViewById(R.id.text_profile_sign_out)
        haloServiceTextView = view.findViewById(R.id.text_profile_halo_service)
        haloWebsiteTextView = view.findViewById(R.id.text_profile_halo_website)
        haloYoutubeTextView = view.findViewById(R.id.text_profile_halo_youtube)
        haloFacebookTextView = view.findViewById(R.id.text_profile_halo_facebook)
        haloTwitterTextView = view.findViewById(R.id.text_profile_halo_twitter)
        haloInstagramTextView = view.findViewById(R.id.text_profile_halo_instagram)
        termsConditionsTextView = view.findViewById(R.id.text_profile_terms_conditions)
        haloEmailTextView = view.findViewById(R.id.text_profile_halo_email)
        aboutTextView = view.findViewById(R.id.text_profile_about)
        privacyPolicyTextView = view.findViewById(R.id.text_profile_privacy_policy)
        mDonationTextView = view.findViewById(R.id.text_profile_donation)
        shareApplicationTextView = view.findViewById(R.id.text_profile_share_application)
        appNameTextView = view.findViewById(R.id.text_profile_app_name)
    }

    override fun initDependency() {
        // With no activity at this point, presenter stays unassigned. The application object is
        // cast to HaloUstadzApplication to reach dataManager, and each presenter gets a new
        // CompositeDisposable and SchedulerProvider of its own.
        activity?.let {
            presenter = ProfilePresenter(
                this,
                (it.application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider(),
                DonationInteractor(fragmentContext)
            )
        }
    }

    override fun initValueFromArgs() {

    }

    override fun setupView() {
        // The version text is a literal here and is not read from the package, so it has to be
        // edited by hand when the app version changes.
        appNameTextView.text = String.format("%1s v%2s", getString(R.string.app_name), "1.1.8")
    }

    /**
     * Most handlers are the public on...Click methods below. Each receives the clicked view, and
     * none of them uses it.
     */
    override fun setupListener() {
        editProfileImageButton.setOnClickListener { onEditProfileButtonClick(it) }
        signOutTextView.setOnClickListener { onSignOutTextClick(it) }
        haloServiceTextView.setOnClickListener { onHaloServiceTextClick(it) }
        haloWebsiteTextView.setOnClickListener { onHaloWebsiteTextClick(it) }
        haloYoutubeTextView.setOnClickListener { onHaloYoutubeTextClick(it) }
        haloFacebookTextView.setOnClickListener { onHaloFacebookTextClick(it) }
        haloTwitterTextView.setOnClickListener { onHaloTwitterTextClick(it) }
        haloInstagramTextView.setOnClickListener { onHaloInstagramTextClick(it) }
        termsConditionsTextView.setOnClickListener { onTermsConditionsTextClick(it) }
        // A device with no mail app for mailto: gets a message instead of a crash.
        haloEmailTextView.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:info@sampleapp.example")
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Assalamualaikum")
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                toastMessage(R.string.information_error_no_email_app)
            }
        }
        aboutTextView.setOnClickListener { onAboutTextClick(it) }
        privacyPolicyTextView.setOnClickListener { onPrivacyPolicyTextClick(it) }
        // Donation has no handler method of its own and calls the presenter directly.
        mDonationTextView.setOnClickListener { presenter.onDonationTextPressed() }
        shareApplicationTextView.setOnClickListener { onShareApplicationTextClick(it) }
    }

    /**
     * Called by the presenter with the stored user preferences. Each field goes through
     * bindItemValueToView, so null and empty values are handled in one place.
     */
    override fun setupProfile(userPreferences: UserPreferences) {
        bindItemValueToView(nameTextView, userPreferences.name)
        bindItemValueToView(emailTextView, userPreferences.email)
        bindItemValueToView(phoneTextView, userPreferences.phone)
    }

    /**
     * This method and the two below pass the presenter's navigation requests to the host activity,
     * and they are ignored while no listener is attached.
     */
    override fun goToProfileUtils(title: String, content: String) {
        listener?.openProfileUtilsActivity(title, content)
    }

    override fun goToEntryActivity() {
        listener?.openEntryActivity()
    }

    override fun goToWebContentActivity(key: String, data: Serializable) {
        listener?.goToWebContentActivity(key, data)
    }

    private fun bindItemValueToView(textView: TextView?, value: String?) {
        // A null value leaves the existing text untouched, an empty string shows the
        // prompt_value_empty text, and any other value is shown as is. For example, a phone of ""
        // shows the placeholder, while a null phone keeps whatever text the view already had.
        textView?.let { textView -> value?.let { value -> textView.text = if (value.isEmpty()) getString(R.string.prompt_value_empty) else value } }
    }

    /**
     * About, edit profile and privacy policy only show a coming-soon toast.
     */
    fun onAboutTextClick(view: View) {
        toastMessage(R.string.utils_application_coming_soon)
    }

    fun onEditProfileButtonClick(view: View) {
        toastMessage(R.string.utils_application_coming_soon)
    }

    fun onHaloFacebookTextClick(view: View) {
        val uri = Uri.parse("http://facebook.com/sampleapp")
        val appIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is not installed, and that exception is what triggers the fallback. The
        // fallback intent carries the same URI but no package.
        appIntent.`package` = "com.facebook.android"
        // Try the dedicated app first, otherwise let any handler open the link
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Uses the same app-first, then any-handler pattern as the Facebook handler, here with the
     * Instagram package.
     */
    fun onHaloInstagramTextClick(view: View) {
        val uri = Uri.parse("http://instagram.com/sampleapp")
        val appIntent = Intent(Intent.ACTION_VIEW, uri)
        appIntent.`package` = "com.instagram.android"
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun onHaloServiceTextClick(view: View) {
        // Opens the page in the FinestWebView in-app browser, not in an outside app. The builder
        // settings are the same as in onHaloWebsiteTextClick, so a change to the style must be
        // made in both places.
        FinestWebView.Builder(fragmentContext)
            .toolbarScrollFlags(5)
            .toolbarColorRes(R.color.colorPrimary)
            .showDivider(false)
            .progressBarHeight(8)
            .progressBarColor(ContextCompat.getColor(fragmentContext, R.color.colorAmber700))
            .backPressToClose(false)
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .show("https://tawk.to/sampleapp")
    }

    /**
     * Uses the same app-first, then any-handler pattern, here with the Twitter package.
     */
    fun onHaloTwitterTextClick(view: View) {
        val uri = Uri.parse("http://twitter.com/sampleapp")
        val appIntent = Intent(Intent.ACTION_VIEW, uri)
        appIntent.`package` = "com.twitter.android"
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun onHaloWebsiteTextClick(view: View) {
        FinestWebView.Builder(fragmentContext)
            .toolbarScrollFlags(5)
            .toolbarColorRes(R.color.colorPrimary)
            .showDivider(false)
            .progressBarHeight(8)
            .progressBarColor(ContextCompat.getColor(fragmentContext, R.color.colorAmber700))
            .backPressToClose(false)
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .show("http://www.sampleapp.example/")
    }

    /**
     * Uses the same app-first, then any-handler pattern as the other social links.
     */
    fun onHaloYoutubeTextClick(view: View) {
        val uri = Uri.parse("https://www.youtube.com/channel/UCsampleappchannel000000")
        val appIntent = Intent(Intent.ACTION_VIEW, uri)
        appIntent.`package` = "com.youtube.android"
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun onPrivacyPolicyTextClick(view: View) {
        toastMessage(R.string.utils_application_coming_soon)
    }

    fun onShareApplicationTextClick(view: View) {
        val header = getString(R.string.app_name)
        val message = getString(R.string.app_tag_line)
        // The store link is built from the running package name, so a build with a different
        // application id shares a link to that id.
        val link = "https://play.google.com/store/apps/details?id=" + fragmentContext.packageName
        // With header "A" and message "B", the body reads "A - B" in quotes, then " - ", a line
        // break and the store link.
        val shareBody = "\"" + header + " - " + message + "\" - \n" + link
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // The text/plain type lets any app that accepts plain text be offered as a share target.
        sharingIntent.type = "text/plain"
        startActivity(sharingIntent)
    }

    fun onSignOutTextClick(view: View) {
        // Sign-out is left entirely to the presenter, and this fragment clears nothing itself.
        presenter.signOutFromApplication()
    }

    fun onTermsConditionsTextClick(view: View) {
        // The fetch happens in the presenter, and the fragment only starts it.
        presenter.fetchTermsConditionsFromServer()
    }

    override fun initContentView(): Int {
        return R.layout.fragment_profile
    }

    companion object {
        /**
         * The simple class name, usable as a tag when the fragment is added in a transaction.
         */
        val TAG: String = ProfileFragment::class.java.simpleName

        /**
         * The bundle is attached as arguments, but initValueFromArgs is empty, so this fragment
         * reads nothing from it.
         */
        fun newInstance(args: Bundle): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
