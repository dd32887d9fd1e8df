package com.zenranix.haloustadz.utils

import com.zenranix.haloustadz.utils.constant.DataConstant
import com.dravevex.praytime.PrayTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PrayerTimeUtils {

    /**
     * Computes the prayer times for today at the given coordinates,
     * using the device's default time zone.
     */
    fun obtainPrayerTimes(
        latitude: Double = DataConstant.defaultLocationConstant().latitude,
        longitude: Double = DataConstant.defaultLocationConstant().longitude): ArrayList<String> {

        val calendar: Calendar = Calendar.getInstance() // Current date
        val timeZone: TimeZone = TimeZone.getDefault() // Get Timezone

        // The zone's offset now, daylight saving included, as "+07:00"
        val offsetMinutes = timeZone.getOffset(calendar.timeInMillis) / 60000
        val timeZoneRaw: String = String.format(Locale.ROOT, "%s%02d:%02d",
            if (offsetMinutes < 0) "-" else "+", Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)

        // new instance constructor to praytime
        val praytime = PrayTime()

        // Setup Config
        // Method Shafii or Hanafi for Asr Juristic
        praytime.asrJuristic = praytime.shafii

        // Egyptian calculation method
        praytime.calcMethod = praytime.egypt

        // Time format
        praytime.timeFormat = praytime.time24

        // Per-time offsets in minutes
        praytime.tune(intArrayOf(2, 2, -2, 3, 2, 3, 3))

        val arraySplitTimeZone =
            timeZoneRaw.split(":") // Split the TimeZone
        // For minutes below 60, minutes*10/60 with the dot removed gives the decimal digits of the
        // hour fraction. For example, "+05:30" becomes 5.0, then "50", then "+05.50", which is
        // 5.5. "+05:45" gives "75", so the offset is 5.75.
        val timeZoneSplitPrayerTime =
            (arraySplitTimeZone[1].toDouble() * 10 / 60) // minutes as a fraction of an hour
                .toString().replace(".", "") // Get timeZone for Time prayer
        val timeZoneClock = "${arraySplitTimeZone[0]}.${timeZoneSplitPrayerTime}" // concatenate

        // Your TimeZone (For example : GMT +1 then (+1), GMT + 2 then (+2))
        return if (timeZoneRaw.contains("-")) {
            // The parsed value is already negative. Math.abs plus negation just keeps it that way,
            // so "-03:30" gives -3.5.
            val timeZoneClockNegative = timeZoneClock.toDouble()
            praytime.getPrayerTimes(calendar, latitude, longitude, -Math.abs(timeZoneClockNegative))
        }else{
            val timeZoneClockPositive = timeZoneClock.toDouble()
            praytime.getPrayerTimes(calendar, latitude, longitude, timeZoneClockPositive)
        }
    } //end method obtainPrayerTimes()
}
