/*
 * Spins a view clockwise around its centre at constant speed, one full turn every two seconds by
 * default, forever unless told otherwise. As with the other builders here, start() reads the
 * stored settings once and returns the running animator, which callers keep in order to cancel it.
 */
package com.dravevex.animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class RotateAnimation private constructor() {
    private var mDuration = 2000
    private var mRepeatMode = 0
    private var mRepeatCount = ValueAnimation.INFINITE
    private var mView: View? = null

    fun with(view: View): RotateAnimation {
        mView = view
        return this
    }

    fun start(): ObjectAnimator {
        if (mView == null) throw NullPointerException("View cant be null!")

        val animator = ObjectAnimator.ofFloat(mView, "rotation", 0f, 360f)
        animator.apply {
            duration = mDuration.toLong()
            repeatMode = mRepeatMode
            repeatCount = mRepeatCount
            // Linear timing keeps the speed steady across the 360-to-0 wrap, so repeated turns
            // look like one continuous spin.
            interpolator = LinearInterpolator()
            start()
        }
        return animator
    }

    fun setDuration(duration: Int): RotateAnimation {
        mDuration = duration
        return this
    }

    fun setRepeatMode(repeatMode: Int): RotateAnimation {
        mRepeatMode = repeatMode
        return this
    }

    fun setRepeatCount(repeatCount: Int): RotateAnimation {
        mRepeatCount = repeatCount
        return this
    }

    companion object {
        fun create(): RotateAnimation {
            return RotateAnimation()
        }
    }
}
