/*
 * Grows a view to 120% scale in both directions, then snaps back and repeats, forever by default.
 * Chained setters only store values; start() reads them once to build and start the
 * ObjectAnimator, so later setter calls do not change a running pulse.
 */
package com.dravevex.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

class PulseAnimation {
    private var mDuration = 310
    private var mRepeatMode = ValueAnimation.RESTART
    private var mRepeatCount = ValueAnimation.INFINITE
    private var mView: View? = null

    fun with(view: View): PulseAnimation {
        mView = view
        return this
    }

    fun start(): ObjectAnimator {
        if (mView == null) throw NullPointerException("View cant be null!")

        // A lone value is the end value; the start comes from the view's scale when start() runs,
        // so a view already at 1.2 shows no pulse.
        val holderX = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
        val holderY = PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(mView, holderX, holderY)
        animator.apply {
            duration = mDuration.toLong()
            repeatMode = mRepeatMode
            repeatCount = mRepeatCount
            start()
        }
        return animator
    }

    fun setDuration(duration: Int): PulseAnimation {
        mDuration = duration
        return this
    }

    fun setRepeatMode(repeatMode: Int): PulseAnimation {
        mRepeatMode = repeatMode
        return this
    }

    fun setRepeatCount(repeatCount: Int): PulseAnimation {
        mRepeatCount = repeatCount
        return this
    }

    companion object {
        fun create(): PulseAnimation {
            return PulseAnimation()
        }
    }
}
