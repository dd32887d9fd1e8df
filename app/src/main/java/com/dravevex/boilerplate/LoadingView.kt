/*
 * Manages a single loading dialog for one context. showLoadingView builds a fresh dialog from the
 * loading layout, dismisses any previous one, and stores the new one so the other methods act on
 * it. Every method does nothing while the context is null or before anything has been shown.
 */
package com.dravevex.boilerplate

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView

/**
 * Keeps at most one tracked dialog; a second show dismisses the first before replacing it.
 */
class LoadingView(var mContext: Context?) {

    private var mDialog: Dialog? = null

    fun isLoadingView(): Boolean = mDialog?.isShowing ?: false

    fun showLoadingView(message: String = "") {
        mContext?.let {
            mDialog?.dismiss()
            val dialog = Dialog(it)
            // Back press cancels the dialog but an outside touch does not, which is when a
            // listener from addCancelListener fires.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setContentView(R.layout.util_loading)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val textViewMessage = dialog.findViewById<TextView>(R.id.text_util_loading_message)
            // A blank message, including the default, falls back to DEFAULT_MESSAGE.
            if (message.isBlank()) textViewMessage.text = DEFAULT_MESSAGE else textViewMessage.text = message
            dialog.show()
            mDialog = dialog
        }
    }

    fun dismissLoadingView() = mDialog?.dismiss()

    /**
     * This attaches only to the currently stored dialog, and each show creates a new one, so call
     * it after showLoadingView.
     */
    fun addCancelListener(listener: DialogInterface.OnCancelListener) {
        mDialog?.setOnCancelListener(listener)
    }

    companion object {
        const val DEFAULT_MESSAGE = "We're currently processing your request. This may take a few minutes."
    }
}
