package com.dravevex.boilerplate.base.ui

/**
 * What every screen offers its presenter: loading, network state, logs and toasts.
 */
interface IBaseView {
    fun hideLoadingDialog()
    fun isLoading(): Boolean
    /**
     * Answers synchronously on the calling thread.
     */
    fun isNetworkConnected(): Boolean
    fun printLog(tag: String, message: String)
    fun printLog(tag: String, resId: Int)
    /**
     * Some implementations ignore message and show LoadingView's default text.
     */
    fun showLoadingDialog(message: String)
    fun toastMessage(resId: Int)
    fun toastMessage(message: String)
}
