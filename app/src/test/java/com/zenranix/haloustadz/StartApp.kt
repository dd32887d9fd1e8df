package com.zenranix.haloustadz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): runs the app as a device would, on the API's stand-in: the
 * application from the manifest, the launcher activity launched, each screen it opens followed,
 * and the visible texts of the screen it comes to printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        TestApi.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The launcher activity comes from the manifest, as a device would launch it.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            // The started intent must name its component; one without would throw here.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Screen: ${type.simpleName}")
            val current: Activity = activity
            // A screen gets up to 5 s to start another; one that never does is the last, so the
            // timeout's failure is swallowed.
            runCatching { TestApi.waitFor(5000) { shadowOf(current).peekNextStartedActivity() != null } }
            // Taking the started intent consumes it; null ends the walk.
            intent = shadowOf(current).nextStartedActivity
        }
        activity?.let { printTexts(it.window.decorView) }
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // An empty field prints its hint in brackets instead.
            val shown = view.text.toString().ifBlank { view.hint?.let { "[$it]" } ?: "" }
            if (shown.isNotBlank()) println(shown)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
