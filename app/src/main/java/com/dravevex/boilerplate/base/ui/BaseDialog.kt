/*
 * Base for dialog fragments that fixes the order in which subclasses set themselves up and
 * supplies shared helpers for a loading indicator, toasts, logging and a network check. Android's
 * lifecycle drives the abstract hooks. Arguments are read in onCreate. The layout is then inflated
 * and its views bound before dependencies are initialised, and listeners are attached before
 * setupView runs. The one loading view, created in onCreate, is used by every helper and dismissed
 * whenever the dialog stops. UI work is posted through the host activity, so it is skipped while
 * detached.
 */
package com.dravevex.boilerplate.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.dravevex.boilerplate.LoadingView
import com.dravevex.boilerplate.NetworkUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseDialog : DialogFragment(), IBaseView {

    protected lateinit var fragmentContext: Context
    private lateinit var mLoading: LoadingView

    protected abstract fun initDependency()
    protected abstract fun initContentView(): Int
    protected abstract fun initComponentView(view: View)
    protected abstract fun initValueFromArgs()
    protected abstract fun setupView()
    protected abstract fun setupListener()

    /**
     * Removes any fragment already shown under the same tag, so repeated calls leave a single
     * instance, and records the transaction on the back stack so Back pops the dialog; show(ft,
     * tag) commits it.
     */
    override fun show(fm: FragmentManager, tag: String) {
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag(tag)
        if (prev != null)
            ft.remove(prev)
        ft.addToBackStack(null)
        show(ft, tag)
    }

    private fun performInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * initValueFromArgs runs before fragmentContext is assigned, so subclasses must not read
     * fragmentContext there; context!! throws if the fragment is not attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValueFromArgs()
        fragmentContext = activity ?: context!!
        mLoading = LoadingView(fragmentContext)
    }

    /**
     * Builds a dialog that Back or a touch outside can cancel, with a transparent window that
     * spans the full width and wraps its height; DialogFragment later sets the view from
     * onCreateView as the dialog's content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val dialog = Dialog(fragmentContext)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window

        if (window != null) {
            window.setContentView(layout)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // initDependency runs after initComponentView, so bound views exist when dependencies are
        // set up, but dependencies are not yet available while views are being bound.
        val view = inflater.inflate(initContentView(), container, false)
        initComponentView(view)
        initDependency()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before setupView, so state that setupView pushes into views can
        // already trigger them.
        setupListener()
        setupView()
    }

    override fun onStop() {
        super.onStop()
        // Keeps the loading view from outliving the visible dialog.
        hideLoadingDialog()
    }

    override fun hideLoadingDialog() {
        // Posted through the host activity; when the fragment is detached, activity is null and
        // nothing runs.
        activity?.runOnUiThread {
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
        }
    }

    override fun isLoading(): Boolean {
        return this.mLoading.isLoadingView()
    }

    override fun isNetworkConnected(): Boolean {
        // Stays false unless the observable emits during subscribe; an emission delivered later
        // arrives after this method has returned, and an error leaves it false.
        var isNetwork = false
        NetworkUtils.isNetworkConnected(fragmentContext).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: Boolean) {
                isNetwork = t
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {}
        })

        return isNetwork
    }

    override fun printLog(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun printLog(tag: String, resId: Int) {
        Log.d(tag, getString(resId))
    }

    override fun showLoadingDialog(message: String) {
        // Dismissing first keeps at most one loading view on screen.
        activity?.runOnUiThread {
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
            mLoading.showLoadingView()
        }
    }

    override fun toastMessage(resId: Int) {
        // Captured once so the lambda uses the same non-null activity that the null check saw.
        val mActivity = activity
        mActivity?.runOnUiThread {
            Toast.makeText(fragmentContext, mActivity.getString(resId), Toast.LENGTH_SHORT).show()
        }
    }

    override fun toastMessage(message: String) {
        val mActivity = activity
        mActivity?.runOnUiThread {
            Toast.makeText(fragmentContext, message, Toast.LENGTH_SHORT).show()
        }
    }

}
