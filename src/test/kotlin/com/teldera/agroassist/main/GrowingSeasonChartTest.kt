/*
 * Checks the growing-season precipitation chart that the main screen's monthly button opens. The
 * hu qualifier makes the title and month names come from the Hungarian resources. A user is seeded
 * with one crop sown on the 10th five months back and harvested on the 10th one month back, and
 * then logged in. The intent that the button started is used to build ChartActivity. Each bar is
 * compared with the month's precipitation summed from the stub's daily climate rows.
 */
package com.teldera.agroassist.main

import android.view.View
import android.widget.TextView
import com.teldera.agroassist.ChartActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.resetDatabase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "hu")
class GrowingSeasonChartTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @Test
    fun growingSeasonChartHasOneBarPerMonthFromSowingToHarvest()
    {
        val today = LocalDate.now(ZoneOffset.UTC)
        val sowing = today.minusMonths(5).withDayOfMonth(10)
        val harvest = today.minusMonths(1).withDayOfMonth(10)
        MainData.seedUser("main-season@example.hu", listOf(SeedCrop(1, sowing, harvest)))
        val activity = MainData.logIn("main-season@example.hu")
        MainData.currentPage(activity).findViewById<View>(R.id.btn_popuplation_monthly).performClick()
        val chart = Robolectric.buildActivity(ChartActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        assertEquals("Tenyészidőszak csapadéka", chart.findViewById<TextView>(R.id.pagetitle).text.toString())
        assertEquals(View.INVISIBLE, chart.findViewById<View>(R.id.btn_prev).visibility)
        assertEquals(View.INVISIBLE, chart.findViewById<View>(R.id.btn_next).visibility)
        // One bar per month, sowing month to harvest month, each the month's precipitation.
        val rows = MainData.climateRows()
        // Sowing five months back and harvest one month back span five calendar months, so the
        // offsets are 0..4 from the sowing month.
        val months = (0..4L).map { YearMonth.from(sowing).plusMonths(it) }
        val set = chart.chart.barData!!.getDataSetByIndex(0)
        // Entries are sorted by x, so index i lines up with the i-th month whatever order the data
        // set keeps them in.
        val entries = (0 until set.entryCount).map { set.getEntryForIndex(it) }.sortedBy { it.x }
        assertEquals(months.size, entries.size)
        val shortNames = chart.resources.getStringArray(R.array.months_short)
        months.forEachIndexed { i, month ->
            val sum = rows.filterKeys { YearMonth.from(it) == month }.values.sumOf { MainData.rain(it).toDouble() }
            // The first month's x is 2, so x runs from 2f for i = 0 to 6f for i = 4.
            assertEquals(i + 2f, entries[i].x)
            // The 0.05 tolerance absorbs float rounding between the double sum and the bar's
            // value.
            assertEquals(sum.toFloat(), entries[i].y, 0.05f)
            // The label is the year, a dot, a line break and the short month name from
            // months_short at monthValue - 1, so January takes entry 0.
            assertEquals("${month.year}.\n${shortNames[month.monthValue - 1]}", chart.chart.xAxis.valueFormatter.getAxisLabel(entries[i].x, null))
        }

        chart.findViewById<View>(R.id.btn_action).performClick()
        // The chart's action button must open the info popup holding the growing-season help
        // picture.
        assertEquals(R.drawable.popup_tenyeszidoszak, MainData.popupPicture())
    }
}
