/*
 * Checks that prayer times follow the default time zone's current offset, not its ID or raw
 * offset. A zone permanently on daylight saving must give the same times as a fixed +02:00 zone,
 * and UTC the same as GMT+00:00. Each case replaces the default zone, which the @After puts back.
 */
package com.zenranix.haloustadz.utils

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrayerTimeUtilsTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreTheZone() = TimeZone.setDefault(zone)

    private fun timesIn(zone: TimeZone): List<String> {
        TimeZone.setDefault(zone)
        return PrayerTimeUtils.obtainPrayerTimes(-6.17017, 106.83139)
    }

    @Test
    fun theTimesFollowTheZonesOffsetNowWhateverItsName() {
        // Daylight saving all year long: one hour ahead of its standard offset of +01:00.
        val summer = SimpleTimeZone(3600000, "Test/Summer", Calendar.JANUARY, 1, 0, 0, Calendar.DECEMBER, 31, 0, 86400000)
        assertEquals(timesIn(TimeZone.getTimeZone("GMT+02:00")), timesIn(summer))
        assertEquals(timesIn(TimeZone.getTimeZone("GMT+00:00")), timesIn(TimeZone.getTimeZone("UTC")))
    }
}
