/*
 * Shakes a view side to side with shrinking swings, repeating forever by default. Chained setters
 * store the settings, and start() turns them into one ObjectAnimator on translationX and starts
 * it.
 */
package com.dravevex.animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class ShakeAnimation private constructor() {
    private var mDuration = 2000
    private var mRepeatMode = ValueAnimation.RESTART
    private var mRepeatCount = ValueAnimation.INFINITE
    private var mView: View? = null

    fun with(view: View): ShakeAnimation {
        mView = view
        return this
    }

    fun start(): ObjectAnimator {
        if (mView == null) throw NullPointerException("View cant be null!")

        val xLoc = 25f
        // Ten keyframes share the duration evenly: nine steps of about 222 ms at 2000 ms. Swings
        // go 25, then 15, then 6 pixels each way and end at 0, so a restart begins from rest.
        val animator = ObjectAnimator.ofFloat(mView, "translationX", 0f, xLoc, -xLoc, xLoc, -xLoc, 15f, -15f, 6f, -6f, 0f)
        animator.apply {
            duration = mDuration.toLong()
            repeatMode = mRepeatMode
            repeatCount = mRepeatCount
            interpolator = LinearInterpolator()
            start()
        }
        return animator
    }

    fun setDuration(duration: Int): ShakeAnimation {
        mDuration = duration
        return this
    }

    fun setRepeatMode(repeatMode: Int): ShakeAnimation {
        mRepeatMode = repeatMode
        return this
    }

    fun setRepeatCount(repeatCount: Int): ShakeAnimation {
        mRepeatCount = repeatCount
        return this
    }

    companion object {
        fun create(): ShakeAnimation {
            return ShakeAnimation()
        }
    }
}
