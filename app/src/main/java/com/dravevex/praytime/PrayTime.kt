/*
 * Computes seven times with the adhan library. calcMethod picks the Egyptian or Muslim World
 * League parameters, asrJuristic picks the madhab, and offsets shift each time by minutes in
 * output order. Results are HH:mm texts in the given hour offset.
 */
package com.dravevex.praytime

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerAdjustments
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A day's prayer times (Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha) at a place, computed with
 * the adhan package, with per-time offsets in minutes.
 */
class PrayTime {
    val shafii = 0
    val hanafi = 1
    val egypt = 5
    val time24 = 0
    var asrJuristic = shafii
    var calcMethod = egypt
    var timeFormat = time24
    private var offsets = IntArray(7)

    fun tune(offsets: IntArray) {
        // copyOf(7) pads with zeros or cuts off the rest, so [2, 0, -1] becomes [2, 0, -1, 0, 0,
        // 0, 0].
        this.offsets = offsets.copyOf(7)
    }

    fun getPrayerTimes(date: Calendar, latitude: Double, longitude: Double, timeZone: Double): ArrayList<String> {
        val parameters = when (calcMethod) {
            egypt -> CalculationMethod.EGYPTIAN.parameters
            else -> CalculationMethod.MUSLIM_WORLD_LEAGUE.parameters
        }
        parameters.madhab = if (asrJuristic == hanafi) Madhab.HANAFI else Madhab.SHAFI
        parameters.adjustments = PrayerAdjustments(offsets[0], offsets[1], offsets[2], offsets[3], offsets[5], offsets[6])
        // Calendar months start at 0 and the library's at 1, hence the +1.
        val times = PrayerTimes(Coordinates(latitude, longitude),
            DateComponents(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)), parameters)
        val format = SimpleDateFormat("HH:mm", Locale.ROOT)
        // Hours and their fraction become an offset zone: 5.5 gives toInt 5 and 0.5 × 60 = 30
        // minutes, so GMT+05:30.
        format.timeZone = TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:%02d", timeZone.toInt(), Math.round(Math.abs(timeZone % 1) * 60)))
        // The library has no sunset slot, so offsets[4] is skipped above and sunset is derived
        // from maghrib. With offsets[4] = 2 and offsets[5] = 3, maghrib has already moved 3
        // minutes, and 2 − 3 = −1 leaves sunset 2 minutes after unadjusted maghrib.
        val sunset = Date(times.maghrib.time + (offsets[4] - offsets[5]) * 60_000L)
        return arrayListOf(times.fajr, times.sunrise, times.dhuhr, times.asr, sunset, times.maghrib, times.isha).mapTo(ArrayList()) { format.format(it) }
    }
}
