/*
 * Robolectric test of the monthly precipitation chart. It opens the chart from the main screen's
 * monthly button and rebuilds, from the seeded climate rows, the stacked bar each week should
 * have. It compares those bars with the chart's entries, axis labels and stack labels. It also
 * steps back and forward a month, checks that the forward button hides on the current month, and
 * checks the info popup's picture.
 */
package com.teldera.agroassist.main

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.BarEntry
import com.teldera.agroassist.ChartActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.StubServer
import com.teldera.agroassist.resetDatabase
import org.junit.Assert.assertArrayEquals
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
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "hu")
class PrecipitationChartTest
{
    @Before
    fun setUp()
    {
        StubServer.baseUrl
        resetDatabase()
    }

    @Test
    fun monthlyChartStacksWeeksByWeekdayAndStopsAtTheCurrentMonth()
    {
        MainData.seedUser("main-monthly@example.hu", listOf(SeedCrop(1, null, null)))
        val activity = MainData.logIn("main-monthly@example.hu")
        MainData.currentPage(activity).findViewById<View>(R.id.btn_precipiation_monthly).performClick()
        // Starts ChartActivity with the intent the main activity sent, as recorded by its shadow.
        val chart = Robolectric.buildActivity(ChartActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = MainData.climateRows()
        // Uses the current month in UTC, which matches the UTC calendar used below to split days
        // into weeks.
        val thisMonth = YearMonth.now(ZoneOffset.UTC)

        fun shows(month: YearMonth)
        {
            assertEquals("Csapadék: ${month.year}. ${chart.resources.getStringArray(R.array.months)[month.monthValue - 1]}",
                chart.findViewById<TextView>(R.id.pagetitle).text.toString())
            // The month's days (those the station has) week by week as the user's calendar has them; the first week
            // starts with empty days from the calendar's first day of week.
            fun calendar(day: LocalDate) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(day.year, day.monthValue - 1, day.dayOfMonth) }
            // Only the days the station has rows for are counted, so a month with gaps has fewer
            // bars' worth of days.
            val days = (1..month.lengthOfMonth()).map { month.atDay(it) }.filter { it in rows }
            // groupBy keeps the order in which keys first appear, so the weeks come out in date
            // order.
            val weeks = days.groupBy { calendar(it).get(Calendar.WEEK_OF_YEAR) }.values.toList()
            // The test reads the chart's first data set, which holds the stacked weekly bars.
            val set = chart.chart.barData!!.getDataSetByIndex(0)
            // Entries are sorted by x so that index i lines up with week i.
            val entries: List<BarEntry> = (0 until set.entryCount).map { set.getEntryForIndex(it) }.sortedBy { it.x }
            assertEquals(weeks.size, entries.size)
            weeks.forEachIndexed { i, week ->
                val first = calendar(week[0])
                // Pads the first week with zero slots for the days between the calendar's first
                // weekday and the month's first day. With Monday (2) as first day and a Wednesday
                // (4) start: (4 - 2 + 7) % 7 = 2 empty slots. When the month starts on the first
                // weekday, the formula gives 0.
                val stack = List(if (i == 0) (first.get(Calendar.DAY_OF_WEEK) - first.firstDayOfWeek + 7) % 7 else 0) { 0f } +
                    week.map { MainData.rain(rows[it]) }
                val entry = entries[i]
                // Bar positions start at x = 2 for the first week and go up by one per week.
                assertEquals(i + 2f, entry.x)
                assertArrayEquals(stack.toFloatArray(), entry.yVals, 0.001f)
                assertEquals("${first.get(Calendar.WEEK_OF_YEAR)}. hét", chart.chart.xAxis.valueFormatter.getAxisLabel(entry.x, null))
                // Only the top of a stack is labelled, with the week's sum.
                assertEquals(List(stack.size - 1) { "" } + String.format("%.1f", stack.sum()),
                    entry.yVals!!.map { set.valueFormatter.getBarStackedLabel(it, entry) })
            }
        }

        shows(thisMonth)
        assertEquals("${MainData.AREA} - kukorica (P9903)", chart.findViewById<TextView>(R.id.subtitle).text.toString())
        // On the current month there is no later month, so the forward button is invisible but
        // still takes up its space.
        assertEquals(View.INVISIBLE, chart.findViewById<View>(R.id.btn_next).visibility)
        chart.findViewById<View>(R.id.btn_prev).performClick()
        shows(thisMonth.minusMonths(1))
        assertEquals(View.VISIBLE, chart.findViewById<View>(R.id.btn_next).visibility)
        chart.findViewById<View>(R.id.btn_next).performClick()
        shows(thisMonth)
        assertEquals(View.INVISIBLE, chart.findViewById<View>(R.id.btn_next).visibility)

        chart.findViewById<View>(R.id.btn_action).performClick()
        // The action button opens a popup, and the test checks which drawable it shows.
        assertEquals(R.drawable.popup_csapadekmennyiseg, MainData.popupPicture())
    }
}
