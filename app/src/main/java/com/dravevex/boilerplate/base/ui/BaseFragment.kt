/*
 * Base for screen fragments that follows the same lifecycle order as the dialog base and offers
 * the same loading, toast, logging and network-check helpers. Arguments are read in onCreate,
 * before fragmentContext and the loading view exist. Views are inflated and bound before
 * initDependency, and listeners are attached before setupView. The single loading view is hidden
 * on onStop, and the UI helpers post to the host activity's main thread only while attached.
 */
package com.dravevex.boilerplate.base.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.dravevex.boilerplate.LoadingView
import com.dravevex.boilerplate.NetworkUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), IBaseView {

    /**
     * Public here, so other classes can read it; it is set in onCreate, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentContext: Context
    private lateinit var mLoading: LoadingView

    protected abstract fun initDependency()
    protected abstract fun initContentView(): Int
    protected abstract fun initComponentView(view: View)
    protected abstract fun initValueFromArgs()
    protected abstract fun setupView()
    protected abstract fun setupListener()

    private fun performInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValueFromArgs()
        // Falls back to context only when activity is null; context!! throws if the fragment is
        // not attached.
        fragmentContext = activity ?: context!!
        mLoading = LoadingView(fragmentContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(initContentView(), container, false)
        initComponentView(view)
        initDependency()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupView()
    }

    override fun onStop() {
        super.onStop()
        // Hides any loading view when the fragment leaves the screen so it is not left showing.
        hideLoadingDialog()
    }

    override fun hideLoadingDialog() {
        activity?.runOnUiThread {
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
        }
    }

    override fun isLoading(): Boolean {
        return this.mLoading.isLoadingView()
    }

    override fun isNetworkConnected(): Boolean {
        // Returns the emitted value only if NetworkUtils emits synchronously during subscribe;
        // otherwise, or on error, the result is false.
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
        // getString needs an attached fragment and throws otherwise.
        Log.d(tag, getString(resId))
    }

    override fun showLoadingDialog(message: String) {
        // Any loading view already showing is dismissed before a new one is shown; the call does
        // nothing when activity is null.
        activity?.runOnUiThread {
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
            mLoading.showLoadingView()
        }
    }

    override fun toastMessage(resId: Int) {
        val mActivity = activity
        mActivity?.runOnUiThread {
            Toast.makeText(fragmentContext, mActivity.getString(resId), Toast.LENGTH_SHORT).show()
        }
    }

    override fun toastMessage(message: String) {
        val mActivity = activity
        // The local copy gives the lambda a stable, non-null activity reference.
        mActivity?.runOnUiThread {
            Toast.makeText(fragmentContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
