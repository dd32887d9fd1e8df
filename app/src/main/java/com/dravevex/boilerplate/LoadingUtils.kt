/*
 * Builds and shows a progress dialog whose content is swapped for the shared loading layout with
 * the caller's message. The dialog is returned so the caller can dismiss it later.
 */
package com.dravevex.boilerplate

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView

object LoadingUtils {
    fun showLoadingDialog(context: Context?, message: String = "Loading"): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Shown first, as showing installs the progress dialog's own layout, which the message
        // layout then replaces.
        progressDialog.show()
        progressDialog.setContentView(R.layout.util_loading)
        val text_util_loading_message = progressDialog.findViewById(R.id.text_util_loading_message) as TextView
        text_util_loading_message.setText(message)
        progressDialog.isIndeterminate = true
        // Back press and outside touch cannot close it, so the dialog stays until the caller
        // dismisses the returned instance.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        return progressDialog
    }
}
