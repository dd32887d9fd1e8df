/*
 * Stateless helpers: an email check against the platform's address pattern, and a plain-text copy
 * to the system clipboard.
 */
package com.dravevex.boilerplate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns

object TextUtils {
    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text serves both as the clip's label and as its content.
        clipboard.primaryClip = ClipData.newPlainText(text, text)
    }
}
