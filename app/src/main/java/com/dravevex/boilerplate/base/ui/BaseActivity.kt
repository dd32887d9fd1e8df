/*
 * Runs the subclass setup hooks from onCreate and implements IBaseView for presenters on top of
 * one LoadingView. Dialog and toast calls are posted with runOnUiThread, so a presenter may call
 * them from any thread. The dialog is closed whenever the activity stops.
 */
package com.dravevex.boilerplate.base.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Toast

import com.dravevex.boilerplate.LoadingView
import com.dravevex.boilerplate.NetworkUtils

/**
 * Activity counterpart of BaseFragment: content view, then intent values, views and dependencies;
 * listeners are set before the view setup, which may fire them.
 */
abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private lateinit var mLoading: LoadingView

    protected abstract fun initContentView(): Int
    protected abstract fun initValueFromIntent()
    protected abstract fun initComponentView()
    protected abstract fun initDependency()
    protected abstract fun setupListener()
    protected abstract fun setupView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the content view and the hooks, so any hook may already show or hide the
        // loading dialog.
        mLoading = LoadingView(this)
        setContentView(initContentView())
        initValueFromIntent()
        initComponentView()
        initDependency()
        setupListener()
        setupView()
    }

    override fun onStop() {
        super.onStop()
        // Keeps the dialog from staying up once the activity is no longer visible.
        hideLoadingDialog()
    }

    override fun hideLoadingDialog() {
        runOnUiThread {
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
        }
    }

    override fun isLoading(): Boolean {
        return mLoading.isLoadingView()
    }

    override fun isNetworkConnected(): Boolean {
        // fromCallable runs the check on this thread when subscribed and emits one value; the
        // false here is used only if nothing is emitted.
        return NetworkUtils.isNetworkConnected(this).blockingFirst(false)
    }

    override fun printLog(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun printLog(tag: String, resId: Int) {
        Log.d(tag, getString(resId))
    }

    override fun showLoadingDialog(message: String) {
        runOnUiThread {
            // A dialog that is already open is dismissed first, so a second call replaces it with
            // the new message.
            if (mLoading.isLoadingView())
                mLoading.dismissLoadingView()
            mLoading.showLoadingView(message)
        }
    }

    override fun toastMessage(resId: Int) {
        runOnUiThread {
            Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
        }
    }

    override fun toastMessage(message: String) {
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
