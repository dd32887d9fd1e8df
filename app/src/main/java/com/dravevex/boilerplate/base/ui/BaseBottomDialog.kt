/*
 * A bottom-sheet dialog fragment base that subclasses complete through six abstract hooks, called
 * in a fixed lifecycle order: initValueFromArgs in onCreate, then initContentView,
 * initComponentView and initDependency in onCreateView, then setupView and setupListener in
 * onViewCreated. It builds its own BottomSheetDialog with a full-size transparent window, and
 * clears the background of the sheet's container, so only the subclass layout is drawn. It also
 * implements the IBaseView helpers for a loading indicator, toasts, logging and a network check,
 * posting UI work to the host activity's UI thread. fragmentContext and mLoading are assigned in
 * onCreate, so they cannot be used before it runs.
 */
package com.dravevex.boilerplate.base.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.dravevex.boilerplate.LoadingView
import com.dravevex.boilerplate.NetworkUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseBottomDialog : BottomSheetDialogFragment(), IBaseView {
    /**
     * The host activity when there is one, else the fragment's context; subclasses can read it but
     * only this class assigns it.
     */
    protected lateinit var fragmentContext: Context
        private set
    private lateinit var mLoading: LoadingView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Makes the view that holds the inflated layout transparent, so the layout's own
        // background is the only one visible.
        view?.let {
            val parent = it.parent as View
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValueFromArgs()
        // Throws if the fragment has neither an activity nor a context at this point.
        fragmentContext = activity ?: context!!
        mLoading = LoadingView(fragmentContext)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val containerLayout = RelativeLayout(activity)
        containerLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // onCreateDialog runs after onCreate, so fragmentContext is already set here.
        val dialog = BottomSheetDialog(fragmentContext)

        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // Full-size transparent window around the sheet content
        dialog.window?.let {
            it.setContentView(containerLayout)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate layout here
        val view = inflater.inflate(initContentView(), container, false)
        initComponentView(view)
        initDependency()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListener()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the indicator when the dialog stops, so it does not outlive the visible sheet.
        hideLoadingDialog()
    }

    /**
     * +==========================+
     * + START INHERITED BASEVIEW +
     * +==========================+
     */
    override fun hideLoadingDialog() {
        // If the fragment has no activity, nothing is dismissed.
        activity?.runOnUiThread {
            if (mLoading.isLoadingView()) {
                mLoading.dismissLoadingView()
            }
        }
    }

    override fun isLoading(): Boolean {
        return mLoading.isLoadingView()
    }

    override fun isNetworkConnected(): Boolean {
        // The result is kept only if the observable emits during subscribe; otherwise, and on
        // error, false is returned.
        var isCheck = false
        NetworkUtils.isNetworkConnected(fragmentContext)
            .subscribe(object : Observer<Boolean> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Boolean) {
                    isCheck = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
        return isCheck
    }

    override fun printLog(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun printLog(tag: String, resId: Int) {
        Log.d(tag, getString(resId))
    }

    override fun show(fm: FragmentManager, tag: String) {
        val ft: FragmentTransaction = fm.beginTransaction()

        // An earlier fragment with the same tag is removed first, so two copies are never added.
        // The back-stack entry lets a back press reverse the transaction.
        val prev: Fragment? = fm.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        show(ft, tag)
    }

    override fun showLoadingDialog(message: String) {
        activity?.runOnUiThread {
            // Any indicator already showing is dismissed first, so only one is visible at a time.
            if (mLoading.isLoadingView()) {
                mLoading.dismissLoadingView()
            }
            mLoading.showLoadingView()
        }
    }

    override fun toastMessage(resId: Int) {
        // Inside run, getString and runOnUiThread are called on the activity.
        activity?.run {
            runOnUiThread {
                Toast.makeText(fragmentContext, getString(resId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun toastMessage(message: String) {
        activity?.runOnUiThread {
            Toast.makeText(fragmentContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * +==========================+
     * +   END INHERITED BASEVIEW +
     * +==========================+
     */

    private fun performInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract fun initContentView(): Int
    protected abstract fun initValueFromArgs()
    protected abstract fun initComponentView(view: View)
    protected abstract fun initDependency()
    protected abstract fun setupView()
    protected abstract fun setupListener()
}
