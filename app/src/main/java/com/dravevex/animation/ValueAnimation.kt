/*
 * Re-exports ValueAnimator's repeat constants so builder callers need not import ValueAnimator.
 */
package com.dravevex.animation

import android.animation.ValueAnimator

object ValueAnimation {
    val RESTART = ValueAnimator.RESTART
    val REVERSE = ValueAnimator.REVERSE
    val INFINITE = ValueAnimator.INFINITE
}
