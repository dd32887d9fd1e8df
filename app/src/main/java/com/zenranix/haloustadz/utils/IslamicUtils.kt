/*
 * Converts Gregorian dates to Umm al-Qura Hijri strings, adds a fixed 15 minutes to a prayer time
 * for shuruq, and computes the compass bearing toward the Kaaba. Every member is stateless, and
 * each date call builds its own UmmalquraCalendar.
 */
package com.zenranix.haloustadz.utils

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object IslamicUtils {
    fun getIslamicDate(day: Int, month: Int, year: Int): String {
        val calendar = UmmalquraCalendar()
        // GregorianCalendar months are zero-based, so (1, 0, 2020) means 1 January 2020.
        val date = GregorianCalendar(year, month, day)
        calendar.time = date.time
        val islamicDay = calendar[Calendar.DATE]
        val islamicMonthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
        val islamicYear = calendar[Calendar.YEAR]
        // Gives "<day> <month> <year> H", with an English month name and digits formatted in the
        // default locale.
        return String.format(Locale.getDefault(), "%d %s %d H", islamicDay, islamicMonthName, islamicYear)
    }

    fun getCurrentIslamicDate(): String {
        // A new calendar starts at the current moment, so this reads today's Hijri date.
        val calendar = UmmalquraCalendar()
        val islamicDay = calendar[Calendar.DATE]
        val islamicMonthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
        val islamicYear = calendar[Calendar.YEAR]
        return String.format(Locale.getDefault(), "%d %s %d H", islamicDay, islamicMonthName, islamicYear)
    }

    fun getSalatShuruqTime(prayerTime: String): String {
        // Expects "HH:mm" with two-digit fields; a shorter string throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        val hour = prayerTime.substring(0, 2)
        val minute = prayerTime.substring(3, 5)
        // For example, "05:30" gives "05:45", and "05:50" gives 65, which carries to "06:05"; the
        // sum is at least 15, so the unpadded branch still prints two digits.
        val totalMinute = minute.toInt() + 15
        // Carry into the next hour once the minutes pass 59
        return if (totalMinute < 60) "$hour:$totalMinute"
        else String.format(Locale.US, "%02d:%02d", (hour.toInt() + 1) % 24, totalMinute - 60)
    }

    /**
     * Bearing in degrees, clockwise from north (0..360), of the direction of the Kaaba as seen
     * from the given coordinates.
     */
    fun fetchQiblaDirection(lat: Double = -6.170166, lon: Double = 106.831375): Float {
        val kaabaLatitude = 21.422487

        val kaabaLongitude = 39.826206

        val latitude1 = Math.toRadians(lat)
        val longitude1 = Math.toRadians(lon)
        val latitude2 = Math.toRadians(kaabaLatitude)

        val longDiff = Math.toRadians(kaabaLongitude) - longitude1

        val y = sin(longDiff)
        // Initial great-circle bearing: y = sin Δλ and x = cos φ1·tan φ2 − sin φ1·cos Δλ, with φ1
        // for the given point and φ2 for the Kaaba.
        val x = cos(latitude1)*tan(latitude2) - sin(latitude1)*cos(longDiff)

        // atan2 returns -180..180; west of north becomes 180..360.
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }
}
