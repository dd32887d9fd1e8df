/*
 * Formats a heading as whole degrees followed by a degree sign. It also holds a sorted table of
 * compass points every 45 degrees and a binary search that finds the point nearest to a heading.
 */
package com.zenranix.haloustadz.service.compass

import android.content.Context

class SOTWFormatter(context: Context) {

    init {
        initLocalizedNames(context)
    }

    fun format(azimuth: Float): String {
        // The value is cut down to a whole number, not rounded: 359.7 becomes "359°".
        val azimuthInt = azimuth.toInt()
        findClosestIndex(azimuthInt)
        return "$azimuthInt°"
    }

    private fun initLocalizedNames(context: Context) {
        // The names live in the companion object, so they are filled once and shared by every
        // instance.
        if (names == null) {

            names = arrayOf("North", "North east", "East", "South east", "South", "South west", "West", "North west", "North")
        }
    }

    companion object {

        private var names: Array<String>? = null

        private val sides = intArrayOf(0, 45, 90, 135, 180, 225, 270, 315, 360)

        /**
         * For example, a target of 100 first checks middle 4 (180). Since sides[3]=135 is not
         * below 100, end becomes 4. Then middle 2 (90) is checked, and because 100 lies below
         * sides[3], getClosest(2,3) returns 2. A target of 360 falls through the loop and returns
         * 8.
         */
        private fun findClosestIndex(target: Int): Int {
            var start = 0
            var end = sides.size
            var middle = 0
            while (start < end) {
                middle = (start + end) / 2
                if (target < sides[middle]) {
                    // may possibly be closest to element before it
                    if (middle > 0 && target > sides[middle - 1]) {
                        return getClosest(middle - 1, middle, target)
                    } else {
                        end = middle
                    }
                } else {
                    // element is after or just at the current "middle"
                    if (middle < sides.size - 1 && target < sides[middle + 1]) {
                        return getClosest(middle, middle + 1, target)
                    } else {
                        start = middle + 1
                    }
                }
            }
            return middle
        }

        private fun getClosest(index1: Int, index2: Int, target: Int): Int {
            val side1 = sides[index1]
            val side2 = sides[index2]
            val delta1 = target - side1
            val delta2 = side2 - target
            // Neighbouring sides are 45 apart, so for a whole-number target the two gaps can never
            // be equal.
            return if (delta1 < delta2) index1 else index2
        }
    }

}
