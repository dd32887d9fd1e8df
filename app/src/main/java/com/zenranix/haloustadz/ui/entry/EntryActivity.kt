/*
 * Hosts sign-up and sign-in behind a two-tab TabLayout, replacing the content container with a new
 * SignUpFragment or SignInFragment on each tab selection. The activity builds an EntryPresenter in
 * initDependency, attaches it on start and detaches it on destroy. Child fragments reach the
 * activity through EntryFragmentInteractionListener. Opening the agreement makes the presenter
 * fetch terms from the server, and they come back through showAgreementDialog as a
 * SignUpPolicyDialog. Accepting then calls signUpToServer on the SignUpFragment found by its tag,
 * and openMainActivity replaces this screen with MainActivity.
 */
package com.zenranix.haloustadz.ui.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.entry.signin.SignInFragment
import com.zenranix.haloustadz.ui.entry.signup.SignUpFragment
import com.zenranix.haloustadz.ui.entry.signup.policy.SignUpPolicyDialog
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.model.termCondition.TermCondition
import com.dravevex.boilerplate.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class EntryActivity: BaseActivity(), IEntryView, EntryFragmentInteractionListener {
    companion object {
        val TAG = EntryActivity::class.java.simpleName

        fun startIntent(context: Context): Intent {
            return Intent(context, EntryActivity::class.java)
        }
    }

    /**
     * Must be assigned in initDependency before onStart, since onStart and onDestroy use this
     * lateinit field without a check.
     */
    private lateinit var presenter: IEntryPresenter<IEntryView>

    private lateinit var tabLayout: TabLayout
    override fun onStart() {
        super.onStart()

        presenter.onAttached()
    }

    override fun onDestroy() {
        presenter.onDetached()

        super.onDestroy()
    }

    override fun initContentView(): Int {
        return R.layout.activity_entry
    }

    override fun initDependency() {
        presenter = EntryPresenter(this, (application as HaloUstadzApplication).dataManager, CompositeDisposable(), SchedulerProvider())
    }

    override fun initValueFromIntent() { /* nothing */ }

    override fun initComponentView() {
        tabLayout = findViewById(R.id.tab_entry)
    }

    override fun setupView() {
        // Add the tabs
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_fragment_sign_up)))
        // The tab order fixes the positions the listener maps: 0 is sign-up and 1 is sign-in.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.title_fragment_sign_in)))

        // Show 1st tab
        tabLayout.getTabAt(0)?.select()
    }

    override fun setupListener() {
        // Swap the content fragment when a tab is selected
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selection creates a fresh fragment with an empty Bundle rather than reusing
                // the one already in the container.
                when(tab.position) {
                    0 -> {
                        val fragment = SignUpFragment.newInstance(Bundle())
                        val tag = SignUpFragment.TAG

                        changeContentFragment(fragment, tag)
                    }
                    1 -> {
                        val fragment = SignInFragment.newInstance(Bundle())
                        val tag = SignInFragment.TAG

                        changeContentFragment(fragment, tag)
                    }
                    else -> throw IllegalArgumentException("Unsupported position: ${tab.position}")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
        })
    }

    override fun openMainActivity() {
        startActivity(MainActivity.startIntent(this))
        finish()
    }

    override fun openAgreementDialog() {
        // The dialog is not shown here; it appears only after the presenter's fetch succeeds and
        // calls showAgreementDialog.
        presenter.mergeTermConditionFromServer()
    }

    override fun acceptAgreement(agreement: Boolean) {
        // A false answer does nothing. A true one reaches sign-up only if a fragment tagged
        // SignUpFragment.TAG is currently attached; otherwise the as? cast yields null and the
        // call is skipped.
        if (agreement) {
            (supportFragmentManager.findFragmentByTag(SignUpFragment.TAG) as? SignUpFragment)?.signUpToServer()
        }
    }

    /**
     * Added allowing state loss, as the content fragments are, so terms that arrive after the
     * state was saved still show when the screen comes back.
     */
    override fun showAgreementDialog(termCondition: TermCondition) {
        supportFragmentManager.beginTransaction().add(SignUpPolicyDialog.newInstance().apply {
            val args = Bundle()
            args.putSerializable("term_condition", termCondition)
            arguments = args
        }, SignUpPolicyDialog.TAG).commitAllowingStateLoss()
    }

    /**
     * Replacing under a tag is what lets acceptAgreement find the sign-up fragment later.
     */
    private fun changeContentFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.content_entry, fragment, tag)
                .commitAllowingStateLoss()
    }
}
