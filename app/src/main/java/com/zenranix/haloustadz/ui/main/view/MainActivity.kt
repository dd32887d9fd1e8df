/*
 * Hosts a bottom-navigation screen where each tab selection puts one fragment, under a tag, into
 * the content container and sets the toolbar's title, subtitle and logo to match. A presenter
 * built in initDependency is attached on every start and detached on destroy; it is told about the
 * first back press on the home tab, and it can ask for the donation dialog, which is shown on the
 * UI thread. Fragments reach the activity through the interaction listener methods, which open
 * other screens, switch tabs with a redirect value or start a chaplain call. Before a call, the
 * call permissions are checked; if a request is needed, the chaplain is kept and the call is
 * retried once the result reports every permission granted.
 */
package com.zenranix.haloustadz.ui.main.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.donation.DonationDialog
import com.zenranix.haloustadz.ui.entry.EntryActivity
import com.zenranix.haloustadz.ui.main.MainFragmentInteractionListener
import com.zenranix.haloustadz.ui.main.article.view.ArticleFragment
import com.zenranix.haloustadz.ui.main.chaplain.ChaplainListFragment
import com.zenranix.haloustadz.ui.main.chaplain.profile.ChaplainProfileActivity
import com.zenranix.haloustadz.ui.main.fatwa.articleChaplain.ArticleActivity
import com.zenranix.haloustadz.ui.main.fatwa.detail.ArticleDetailActivity
import com.zenranix.haloustadz.ui.main.home.terms.CallTermsDialog
import com.zenranix.haloustadz.ui.main.home.view.HomeFragment
import com.zenranix.haloustadz.ui.main.media.view.MediaFragment
import com.zenranix.haloustadz.ui.main.presenter.IMainPresenter
import com.zenranix.haloustadz.ui.main.presenter.MainPresenter
import com.zenranix.haloustadz.ui.main.profile.utils.ProfileUtilsActivity
import com.zenranix.haloustadz.ui.main.profile.view.ProfileFragment
import com.zenranix.haloustadz.ui.otd.OfTheDayDialog
import com.zenranix.haloustadz.ui.reading.view.ReadingActivity
import com.zenranix.haloustadz.ui.web.WebContentActivity
import com.zenranix.haloustadz.utils.CommonUtils
import com.zenranix.haloustadz.utils.IslamicUtils
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.donation.interactor.DonationInteractor
import com.dravevex.boilerplate.data.otd.OfTheDayLite
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.melbevex.sdk.Melbevex

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

class MainActivity : BaseActivity(), IMainView, MainFragmentInteractionListener {

    // View Components Variable
    private lateinit var mBottomNavigationView: BottomNavigationView
    private lateinit var mToolbar: Toolbar

    // Basic Component Variable
    private var mIsDonationDisplayed: Boolean = false
    /**
     * Marks whether a call permission request is outstanding; onRequestPermissionsResult compares
     * it only with PERMISSION_NOT_REQUESTED, so the audio and video values lead to the same path
     * there.
     */
    private var mPermissionRequestedMode: Int = PERMISSION_NOT_REQUESTED
    /**
     * Chaplain from the latest makeCallToChaplain, kept so the call can be retried after the
     * permission result.
     */
    private var mCallingChaplain: Chaplain? = null
    /**
     * Of-the-day payload read from the current intent; when it is non-null, showOfTheDayDialog
     * opens the dialog.
     */
    private var mOfTheDayLiteIntent: OfTheDayLite? = null
    /**
     * Redirect key for the article tab, set by goToContentHadithFragment or
     * goToContentOrisonFragment and added as the "redirect" argument whenever that tab is
     * selected; nothing here clears it, so later selections of the tab pass it again.
     */
    private var mRedirectBundle: String? = null

    // MVP Component Variable
    private lateinit var mPresenter: IMainPresenter<IMainView>

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first; the matching detach happens once, in onDestroy.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        mPresenter.onDetached()
        super.onDestroy()
    }

    /**
     * Method that initialize a content view.
     */
    override fun initContentView(): Int {
        return R.layout.activity_main
    }

    /**
     * Method that initialize a support action bar.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        // When toolbar is null, only the base call runs.
        super.setSupportActionBar(toolbar)

        // Delete padding between navigation and logo
        toolbar?.setContentInsetStartWithNavigation(0)
    }


    override fun onBackPressed() {
        // The home fragment is found by its tag only while it is the one in the container, because
        // changeContentFragment replaces the previous fragment instead of adding another.
        val homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment.TAG)

        // The checks run in this order: on another tab, go back to home; on home with a fullscreen
        // player, leave fullscreen; on the first plain press on home, hand off to the presenter
        // and stay; on any later press, use the default behaviour. Example: on home, press one
        // sets the flag and stays, press two calls super.
        if (homeFragment is HomeFragment) {
            if (homeFragment.isFullscreenYoutubePlayer)
                homeFragment.onYoutubePlayerFragmentFullscreen(false)
            else {
                if(mIsDonationDisplayed)
                    super.onBackPressed()
                else {
                    mIsDonationDisplayed = true

                    mPresenter.onDonationDialogInvisible()
                }
            }
        } else {
            // Setting selectedItemId runs the navigation listener, which puts in a new
            // HomeFragment and resets the toolbar.
            mBottomNavigationView.selectedItemId = R.id.navigation_home
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_main, menu)

        // Tint All Drawable
        val item = menu.findItem(R.id.action_share)
        val colorEnabled = ContextCompat.getColor(this, R.color.colorTextToolbar)
        CommonUtils.setupTintDrawable(item.icon, colorEnabled)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.action_share -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zenranix.haloustadz")
                    type = "text/plain"
                }
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "Share Halo Ustadz to Friends!"))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Method that initialize a component view.
     */
    override fun initComponentView() {
        mBottomNavigationView = findViewById(R.id.navigation)
        mToolbar = findViewById(R.id.toolbar)
    }

    /**
     * Method that initialize a dependency object and helper.
     */
    override fun initDependency() {
        // The presenter gets this view, the application-wide data manager, a new disposable
        // container and scheduler provider, and a donation interactor bound to this activity.
        mPresenter = MainPresenter(
                this,
                (application as HaloUstadzApplication).dataManager,
                CompositeDisposable(),
                SchedulerProvider(),
                DonationInteractor(this)
        )
    }

    /**
     * Method that initialize a value from extra bundle.
     */
    override fun initValueFromIntent() {
        with(this.intent){
            try{
                // Try to get serializable extra bundle from the activity's intent.
                mOfTheDayLiteIntent = this.getSerializableExtra("ofTheDay") as OfTheDayLite?
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Method that initialize a listener. (OnClickListener,
     * OnEditorActionListener, etc)
     */
    override fun setupListener() {
        // Each branch sets up the toolbar for its tab, replaces the content with a fresh fragment
        // from newInstance and returns true so the item shows as selected; an unknown id returns
        // false and the selection stays as it was.
        mBottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    supportActionBar?.run {
                        title = getString(R.string.navigation_home)
                        // The Islamic date subtitle is computed again each time home is selected.
                        subtitle = IslamicUtils.getCurrentIslamicDate()
                        setLogo(R.drawable.ic_halo_logo)
                    }

                    changeContentFragment(HomeFragment.newInstance(Bundle()), HomeFragment.TAG)
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.navigation_chaplain -> {
                    supportActionBar?.run {
                        title = getString(R.string.navigation_schedule_chaplain)
                        subtitle = null
                        setLogo(null)
                    }

                    changeContentFragment(ChaplainListFragment.newInstance(Bundle()), ChaplainListFragment.TAG)
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.navigation_article -> {
                    supportActionBar?.run {
                        title = getString(R.string.navigation_article)
                        subtitle = null
                        setLogo(null)
                    }

                    // The redirect is added only when one is set; otherwise ArticleFragment
                    // receives an empty bundle.
                    changeContentFragment(ArticleFragment.newInstance(Bundle().apply {
                        mRedirectBundle?.also {
                            this.putString("redirect", it)
                        }
                    }), ArticleFragment.TAG)
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.navigation_media_collection -> {
                    supportActionBar?.run {
                        title = getString(R.string.navigation_media)
                        subtitle = null
                        setLogo(null)
                    }

                    changeContentFragment(MediaFragment.newInstance(Bundle()), MediaFragment.TAG)
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.navigation_profile -> {
                    supportActionBar?.run {
                        title = getString(R.string.navigation_profile)
                        subtitle = null
                        setLogo(null)
                    }

                    changeContentFragment(ProfileFragment.newInstance(Bundle()), ProfileFragment.TAG)
                    return@setOnNavigationItemSelectedListener true
                }

                else -> return@setOnNavigationItemSelectedListener false
            }
        }
    }

    /**
     * Method that initialize a view.
     */
    override fun setupView() {
        // Set supportActionBar
        setSupportActionBar(mToolbar)

        // Select the home navigation item on start
        mBottomNavigationView.selectedItemId = R.id.navigation_home

        //-- Display dialog of the day if any
        showOfTheDayDialog()
    }

    /**
     * A push opened while this screen runs brings it to the front with a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, which initValueFromIntent then reads;
        // without it the extras of the first intent would be read again.
        setIntent(intent)
        initValueFromIntent()
        // If the new intent has no of-the-day extra, the field is now null and no dialog is shown.
        showOfTheDayDialog()
    }

    private fun showOfTheDayDialog() {
        if (mOfTheDayLiteIntent != null) {
            OfTheDayDialog.newInstance(Bundle().apply {
                this.putSerializable("ofTheDay", mOfTheDayLiteIntent)
            }).show(supportFragmentManager, OfTheDayDialog.TAG)
        }
    }

    /**
     * Returns true only when Melbevex reports nothing missing; otherwise it starts an
     * asynchronous request and returns false, so the caller must not start the call yet.
     */
    override fun checkPermissionsGrantedForCall(withVideo: Boolean): Boolean {
        // withVideo decides whether the missing permissions are looked up for a video call or for
        // an audio call.
        val missingPermissions = Melbevex.getMissingPermissions(this, withVideo)
        val permissionsGranted = missingPermissions.size == 0
        if (permissionsGranted) {
            return true
        }

        // Request code 0 is never checked in onRequestPermissionsResult; the pending mode set on
        // the next line is what links the result to a call.
        ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), 0)
        mPermissionRequestedMode = (if (withVideo) PERMISSION_REQUESTED_VIDEO else PERMISSION_REQUESTED_AUDIO)

        return false
    }

    override fun displayDonationDialog(data: Bundle) {
        // Posted to the UI thread so the presenter can call this method from any thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                DonationDialog.newInstance(data).show(supportFragmentManager, DonationDialog.TAG)
            }
        })
    }

    override fun goToContentHadithFragment() {
        // Set before switching tabs because the tab listener reads it while building
        // ArticleFragment's arguments.
        mRedirectBundle = "hadith"

        mBottomNavigationView.selectedItemId = R.id.navigation_article
    }

    override fun goToContentOrisonFragment() {
        mRedirectBundle = "orison"

        mBottomNavigationView.selectedItemId = R.id.navigation_article
    }

    override fun goToWebContentActivity(key: String, data: Serializable) {
        val intent = WebContentActivity.startIntent(this).also {
            // The data is stored under the key the caller passes in.
            it.putExtra(key, data)
        }
        startActivity(intent)
    }

    /**
     * Once the call permissions asked for are granted, the call to the chaplain goes on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Goes on only while a call permission request is pending and every returned result is
        // granted; after a denial the mode stays set and no call is made.
        if (mPermissionRequestedMode != PERMISSION_NOT_REQUESTED && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Resetting the mode first means a later permission result does not start the call
            // again.
            mPermissionRequestedMode = PERMISSION_NOT_REQUESTED
            // Retries with the chaplain saved by makeCallToChaplain, so the call proceeds without
            // the fragment having to ask again.
            mCallingChaplain?.let { makeCallToChaplain(it) }
        }
    }

    override fun makeCallToChaplain(chaplain: Chaplain) {
        // Saved before delegating so that a later permission result can retry with the same
        // chaplain.
        mCallingChaplain = chaplain
        val homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment.TAG)

        // The call goes ahead only while HomeFragment is the current content; on other tabs this
        // method only stores the chaplain.
        if (homeFragment is HomeFragment)
            homeFragment.makeCall(chaplain)
    }

    override fun openArticleChaplainActivity(chaplain: Chaplain) {
        val intent = ArticleActivity.startIntent(this).also {
            it.putExtra("chaplain", chaplain)
        }
        startActivity(intent)
    }

    override fun openArticleCollectionActivity() {
        startActivity(ReadingActivity.startIntent(this))
    }

    override fun openArticleDetailActivity(type: String, article: Article) {
        val intent = ArticleDetailActivity.startIntent(this)
        intent.putExtra("article_chaplain", type)
        intent.putExtra("article", article)
        startActivity(intent)
    }

    override fun openCallTermsDialog(chaplain: Chaplain) {
        val callTermsDialog = CallTermsDialog.newInstance(Bundle().apply {
            this.putSerializable("chaplain", chaplain)
        })

        callTermsDialog.show(supportFragmentManager, CallTermsDialog.TAG)
    }

    override fun openChaplainProfileActivity(chaplain: Chaplain) {
        val intent = ChaplainProfileActivity.startIntent(this).also {
            it.putExtra("chaplain", chaplain)
        }
        startActivity(intent)
    }

    override fun openEntryActivity() {
        startActivity(EntryActivity.startIntent(this))
        // finish removes this screen so pressing back from EntryActivity does not return here.
        finish()
    }

    override fun openProfileUtilsActivity(title: String, content: String) {
        val intent = ProfileUtilsActivity.startIntent(this).also {
            it.putExtra("profile_utils_title", title)
            it.putExtra("profile_utils_content", content)
        }
        startActivity(intent)
    }

    /**
     * Connectivity changes show nothing on this screen.
     */
    override fun showConnectivityError() {}

    override fun hideConnectivityError() {}

    /**
     * Private method to change content fragment. This will replace
     * the current container view.
     */
    private fun changeContentFragment(fragment: Fragment?, tag: String) {
        fragment?.also {
            // commit is asynchronous, so findFragmentByTag may not see the new fragment until the
            // transaction has run; a null fragment leaves the container unchanged.
            supportFragmentManager.beginTransaction().replace(R.id.content_main, fragment, tag).commit()
        }
    }

    companion object {

        val TAG: String = MainActivity::class.java.simpleName

        /**
         * Values for mPermissionRequestedMode; only PERMISSION_NOT_REQUESTED is tested when
         * permission results arrive.
         */
        private val PERMISSION_NOT_REQUESTED = 1
        private val PERMISSION_REQUESTED_AUDIO = 2
        private val PERMISSION_REQUESTED_VIDEO = 3

        /**
         * The intent carries no extras, so no of-the-day dialog appears unless the caller adds an
         * "ofTheDay" extra.
         */
        fun startIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
