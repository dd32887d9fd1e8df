/*
 * Starts Android send intents for text and images, some pinned to WhatsApp by package and one
 * aimed at email clients. Each method does nothing when the context is null. Most wrap the intent
 * in a chooser titled by the caller.
 */
package com.dravevex.boilerplate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object ShareUtils {
    /**
     * Package name passed to setPackage so that only this app can receive the send intent.
     */
    private const val PACKAGE_WHATSAPP = "com.whatsapp"

    fun shareImageViaInstagram(context: Context?, title: String = "Share to", imageUrl: String = "") {
        if (context != null) {
            val intentToRate = Intent("com.instagram.share.ADD_TO_STORY")
            intentToRate.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            intentToRate.putExtra("interactive_asset_uri", "your-sticker-image-asset-uri-goes-here;")
            intentToRate.putExtra("content_url", "https://www.my-aweseome-app.com/p/BhzbIOUBval/")
        }
    }

    fun shareImageViaWhatsapp(context: Context?, title: String = "Share to", imageUrl: String = "") {
        if (context != null) {
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "image/*"
            // imageUrl is parsed and passed as the EXTRA_STREAM URI, which the receiving app opens
            // to read the image.
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl))
            // Restricting the package narrows the chooser to that single app.
            whatsappIntent.setPackage(PACKAGE_WHATSAPP)
            context.startActivity(Intent.createChooser(whatsappIntent, title))
        }
    }

    fun shareTextViewWhatsapp(context: Context?, title: String = "Share to", content: String = "") {
        if (context != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            shareIntent.setPackage(PACKAGE_WHATSAPP)
            context.startActivity(Intent.createChooser(shareIntent, title))
        }
    }

    /**
     * This is the same text share as the WhatsApp variant but with no package set, so every app
     * that handles plain-text sends appears in the chooser.
     */
    fun shareTextViaApplication(context: Context?, title: String = "Share to", content: String = "") {
        if (context != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            context.startActivity(Intent.createChooser(shareIntent, title))
        }
    }

    /**
     * The subject defaults to a fixed greeting when the caller omits it.
     */
    fun shareTextViaEmail(context: Context?, email: String = "", subject: String = "Assalamualaikum", content: String = "") {
        if (context != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // This MIME type narrows handlers to email clients; started directly without a
            // chooser, so a device without one gets a message instead.
            shareIntent.type = "message/rfc822"
            // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped in
            // one.
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            try {
                context.startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.information_error_no_email_app, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
