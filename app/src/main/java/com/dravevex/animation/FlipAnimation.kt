/*
 * Spins a view one full turn around its vertical axis per cycle, repeating forever unless told
 * otherwise. Callers chain create(), with(), any setters, then start(), which builds and starts a
 * new ObjectAnimator from the settings held at that moment.
 */
package com.dravevex.animation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class FlipAnimation private constructor() {
    private var mDuration = 3600
    private var mRepeatCount = ValueAnimation.INFINITE
    private var mView: View? = null

    fun with(view: View): FlipAnimation {
        mView = view
        return this
    }

    fun start(): ObjectAnimator {
        // start() must come after with(); otherwise it throws before any animator is built.
        if (mView == null) throw NullPointerException("View cant be null!")

        // Angles are in degrees, so each turn ends where the next begins and a repeat shows no
        // jump.
        val animator = ObjectAnimator.ofFloat(mView, "rotationY", 0f, 360f)
        animator.apply {
            duration = mDuration.toLong()
            repeatCount = mRepeatCount
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        return animator
    }

    fun setDuration(duration: Int): FlipAnimation {
        mDuration = duration
        return this
    }

    fun setRepeatCount(repeatCount: Int): FlipAnimation {
        mRepeatCount = repeatCount
        return this
    }

    companion object {
        fun create(): FlipAnimation {
            return FlipAnimation()
        }
    }
}
