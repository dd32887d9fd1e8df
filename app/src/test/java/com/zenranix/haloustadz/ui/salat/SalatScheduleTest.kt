/*
 * Checks that the salat screen, given a month's schedule and one of its dates, pages to that day
 * and shows its Gregorian date, the matching Hijri date and the dawn time. The month comes from
 * SalatInteractor itself, and the tenth entry (index 9) is the day opened.
 */
package com.zenranix.haloustadz.ui.salat

import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.TextView
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.ui.salat.view.SalatActivity
import com.zenranix.haloustadz.utils.IslamicUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SalatScheduleTest {

    @Test
    fun theMonthOpensOnTheGivenDayWithItsGregorianAndHijriDates() {
        TestApi.start()
        val app = RuntimeEnvironment.getApplication()
        val month = SalatInteractor(app).fetchByLocationMonth("", "-6.17017", "106.83139").blockingFirst().result[0]
        val day = month.salatSchedules!![9]
        val intent = SalatActivity.startIntent(app).putExtra("salat", month).putExtra("date", day.date)
        val screen = Robolectric.buildActivity(SalatActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.viewpager_salat)
        TestApi.waitFor { pager.currentItem == 9 }

        // The pager keeps only pages near the current one as children, so the page is found by its
        // Gregorian date text rather than by child index.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as ViewGroup }
            .first { it.findViewById<TextView>(R.id.text_item_pager_salat_date_masehi).text == day.date }
        // The date splits as day, month, year; the month goes to getIslamicDate one lower than
        // written, so "08" is passed as 7.
        val (d, m, y) = day.date!!.split("-").map { it.toInt() }
        assertEquals(IslamicUtils.getIslamicDate(d, m - 1, y), page.findViewById<TextView>(R.id.text_item_pager_salat_date_hijri).text.toString())
        assertEquals(day.time!!.subuh, page.findViewById<TextView>(R.id.text_item_pager_salat_time_subuh).text.toString())
    }
}
