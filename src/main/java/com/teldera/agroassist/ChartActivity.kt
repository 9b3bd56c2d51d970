/*
 * Shows a precipitation bar chart for one area and crop, built from daily climate records returned
 * by MainViewModel. onCreate decodes the crop, area and product from JSON intent extras and
 * configures the chart once. By chartType it then loads either one month of data grouped into week
 * bars stacked by weekday, or the growing season grouped into month bars stacked from daily
 * values. initChart walks the records in the order given, and stackingData closes a group into
 * groupedData each time the label changes; they share the oneStepData and groupKey fields, which
 * initChart resets before every pass. In the stacked mode the previous and next buttons move
 * shown_date by one month and rebuild both the header and the chart.
 */
package com.teldera.agroassist

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.enums.RequestCodes
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas
import com.teldera.agroassist.modules.main.enums.ChartScale
import com.teldera.agroassist.modules.main.helpers.CustomStackedValueFormatter
import com.teldera.agroassist.modules.main.helpers.XAxisLabelRenderer
import com.teldera.agroassist.modules.main.helpers.XAxisTimeFormatter
import com.teldera.agroassist.modules.main.helpers.YAxisPrecipitationAmmountFormatter
import com.teldera.agroassist.modules.main.models.MainViewModel
import com.teldera.agroassist.modules.main.views.BarChartCustomRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.gson.Gson

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields

class ChartActivity : AppCompatActivity() {

    /**
     * Obtained through ViewModelProvider, so it is tied to this activity's lifecycle; the header
     * buttons also use it to reload months.
     */
    private lateinit var viewModel: MainViewModel
    lateinit var chart: BarChart

    /**
     * Daily values of the group being collected, one per record, later turned into one stacked
     * bar; null until stackingData opens the first group.
     */
    var oneStepData: ArrayList<Float>? = null
    /**
     * X position of the last flushed group; stackingData pre-increments it, so stored groups start
     * at 2.
     */
    var groupKey: Int = 1
    /**
     * Finished groups keyed by their X position; each FloatArray becomes the stacked Y values of
     * one BarEntry.
     */
    var groupedData = hashMapOf<Int, FloatArray>()

    /**
     * Compared against RequestCodes ordinals to pick the stacked weekly mode or the basic
     * growing-season mode.
     */
    var chartType: Int = 0
    var station_id = 0
    var crop: MainScreenCrop? = null
    lateinit var area: Areas
    lateinit var product: CropProducts

    private lateinit var colors: IntArray

    /**
     * Month currently shown in the stacked mode; it starts at the current month and is moved by
     * the previous and next buttons.
     */
    lateinit var shown_date: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart)

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // The extras are JSON strings decoded with Gson; area and product must decode to non-null
        // objects, because their fields are read later without checks.
        chartType = intent!!.getIntExtra("chartType", 0)
        crop = Gson().fromJson(intent.getStringExtra("crop"), MainScreenCrop::class.java)
        area = Gson().fromJson(intent.getStringExtra("area"), Areas::class.java)
        product = Gson().fromJson(intent.getStringExtra("product"), CropProducts::class.java)
        // Throws if the area carries no station id, since every precipitation query needs one.
        station_id = area.agroStationId!!

        // Whether or not this ID is recognised, the resulting zone has a zero offset, so year and
        // month are read in UTC.
        shown_date = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        val font = ResourcesCompat.getFont(this, R.font.helveticaneue_bold)

        // diagram beállítások

        chart = findViewById(R.id.chart)
        // Zoom, scaling and tap or drag highlighting are all switched off, so the chart is
        // display-only.
        chart.getDescription().setEnabled(false)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setHighlightFullBarEnabled(false)
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)

        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)

        chart.axisRight.isEnabled = false

        val xAxis: XAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTypeface(font)
        chart.xAxis.disableGridDashedLine()
        chart.xAxis.setDrawGridLines(false)

        // The custom label renderer draws with the left-axis transformer, because all bar values
        // depend on the left axis.
        val viewPortHandler = chart.getViewPortHandler()
        val trans = chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
        val xAxisRenderer = XAxisLabelRenderer(viewPortHandler, chart.xAxis, trans)
        chart.xAxisRenderer = xAxisRenderer
        // Leaves room under the chart of half the X label text size for the labels drawn by
        // XAxisLabelRenderer.
        chart.extraBottomOffset = xAxis.textSize * 0.5f


        val axisLeft = chart.axisLeft
        axisLeft.setTypeface(font)
        axisLeft.setValueFormatter(YAxisPrecipitationAmmountFormatter(getString(R.string.METRIC_LIQUID)))
        // Precipitation is never negative, so the axis is anchored at zero instead of fitting the
        // data minimum.
        chart.getAxisLeft().setAxisMinimum(0f)
        chart.getAxisLeft().setDrawGridLines(false)
        chart.getAxisLeft().disableGridDashedLine()

        // Each mode logs its own screen view under the same name to both analytics services before
        // building the screen.
        if (chartType == RequestCodes.STACKED_CHART.ordinal) {
            val bundle = Bundle()
            bundle.putString("screen_name", "main_precipitation")
            bundle.putString("screen_class", null)
            MyApplication.analytics.logEvent("screen_view", bundle)
            MyApplication.flurryScreenView("main_precipitation")
            initHeader(R.string.screen_precipitation_title)
            initHeaderButtons(true)

            // The action button opens a help popup image specific to this chart mode.
            findViewById<ImageView>(R.id.btn_action)
                ?.let {
                    it.setOnClickListener() {
                        PopUp.getDefaultDialog(this, R.drawable.popup_csapadekmennyiseg)
                    }
                }

            // Calendar.MONTH is zero-based, while the query takes months 1 to 12, hence the +1.
            val weeklyAgroClimateArray: List<AllDailyClimateDatas> =
                viewModel.getMonthlyPrecipitation(
                    station_id,
                    shown_date.get(Calendar.YEAR),
                    shown_date.get(Calendar.MONTH) + 1
                )
            // Weekly scale with a legend, because the legend names the weekday segments of each
            // stacked bar.
            initChart(true, ChartScale.WEEKS, weeklyAgroClimateArray)

        } else if (chartType == RequestCodes.BASIC_CHART.ordinal) {
            val bundle = Bundle()
            bundle.putString("screen_name", "main_growing_season_monthly")
            bundle.putString("screen_class", null)
            MyApplication.analytics.logEvent("screen_view", bundle)
            MyApplication.flurryScreenView("main_growing_season_monthly")

            // The second title is used when either the sowing or the harvest date is missing; only
            // a crop with both dates gets the first one.
            initHeader(
                if (crop!!.sowingDate == null) {
                    R.string.screen_growing_season_title2
                }
                else {
                    if (crop!!.harvestDate == null) {
                        R.string.screen_growing_season_title2
                    } else {
                        R.string.screen_growing_season_title1
                    }
                }
            )
            initHeaderButtons(false)

            findViewById<ImageView>(R.id.btn_action)
                ?.let {
                    it.setOnClickListener() {
                        PopUp.getDefaultDialog(this, R.drawable.popup_tenyeszidoszak)
                    }
                }

            val yearlyAgroClimateArray: List<AllDailyClimateDatas> =
                viewModel.getGrowingSeasonPrecipitation(station_id, crop!!)
            // Monthly scale without a legend, since this mode uses a single colour.
            initChart(false, ChartScale.MONTHS, yearlyAgroClimateArray)
        }

        // Set unconditionally, so the caller gets RESULT_OK even if chartType matched neither
        // mode.
        setResult(RESULT_OK)
    }

    /**
     * Fills the title from a format taking the year and the month name of shown_date, and the
     * subtitle from area, crop and product names; it is called again after every month change.
     */
    private fun initHeader(res_id: Int) {
        val months = resources.obtainTypedArray(R.array.months)
        findViewById<AppCompatTextView>(R.id.pagetitle)
            .setText(
                String.format(
                    getString(res_id), shown_date.get(Calendar.YEAR), months.getString(
                        shown_date.get(Calendar.MONTH)
                    )
                )
            )

        // The typed array must be recycled after use; the month name has already been read into
        // the formatted string.
        months.recycle()

        findViewById<AppCompatTextView>(R.id.subtitle)
            .setText(
                String.format(
                    getString(R.string.CROP_FULLNAME),
                    area.name,
                    product.cropName,
                    product.name
                )
            )

        findViewById<ImageView>(R.id.btn_action)
            ?.let {
                // Tints the action button icon black in place via a colour filter on its drawable.
                it.drawable
                    .setColorFilter(
                        ContextCompat.getColor(it.context, com.teldera.agroassist.R.color.black),
                        PorterDuff.Mode.SRC_ATOP
                    )
            }
    }

    /**
     * nav_btn controls whether month navigation is offered; when false, both arrows stay hidden
     * and only back works.
     */
    private fun initHeaderButtons(nav_btn: Boolean) {
        val btn_back: ImageView = findViewById(R.id.btn_back)
        val btn_next: ImageView = findViewById(com.teldera.agroassist_hu.R.id.btn_next)
        val btn_prev: ImageView = findViewById(com.teldera.agroassist_hu.R.id.btn_prev)
        btn_back.setOnClickListener() {
            this.onBackPressed()
        }

        // Next starts hidden because shown_date begins at the current month, and the screen never
        // moves past it.
        btn_next.visibility = View.INVISIBLE
        if (!nav_btn) {
            btn_prev.visibility = View.INVISIBLE
        }
        // Going back a month always leaves a later month to return to, so next becomes visible
        // again.
        btn_prev.setOnClickListener() {
            btn_next.visibility = View.VISIBLE
            shown_date.add(Calendar.MONTH, -1)
            val weeklyAgroClimateArray: List<AllDailyClimateDatas> =
                viewModel.getMonthlyPrecipitation(
                    station_id,
                    shown_date.get(Calendar.YEAR),
                    shown_date.get(Calendar.MONTH) + 1
                )

            initHeader(R.string.screen_precipitation_title)
            this.initChart(true, ChartScale.WEEKS, weeklyAgroClimateArray)
        }

        btn_next.setOnClickListener() {
            shown_date.add(Calendar.MONTH, +1)
            // Once the shown month equals the current UTC month, next is hidden again; for
            // example, moving from last month to this month hides it.
            val current = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            if (shown_date.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && shown_date.get(Calendar.MONTH) == current.get(Calendar.MONTH)
            ) {
                btn_next.visibility = View.INVISIBLE
            }

            val weeklyAgroClimateArray: List<AllDailyClimateDatas> =
                viewModel.getMonthlyPrecipitation(
                    station_id,
                    shown_date.get(Calendar.YEAR),
                    shown_date.get(Calendar.MONTH) + 1
                )

            initHeader(R.string.screen_precipitation_title)
            this.initChart(true, ChartScale.WEEKS, weeklyAgroClimateArray)
        }
    }

    /**
     * Rebuilds the legend, renderer, groups, axis range, labels, colours and data from the given
     * records, and can be called repeatedly on the same chart.
     */
    fun initChart(
        show_legend: Boolean,
        scale: ChartScale,
        values: List<AllDailyClimateDatas>
    ) {
        // diagram stílusok
        val legend: Legend = chart.getLegend()
        // Disabled first, so a legend shown by an earlier call does not remain when show_legend is
        // false.
        legend.isEnabled = false
        if (show_legend) {
            legend.setEnabled(true)
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            legend.setOrientation(Legend.LegendOrientation.VERTICAL)
            legend.setDrawInside(false)
            legend.setForm(Legend.LegendForm.CIRCLE)
            legend.setFormSize(8f)
            legend.setFormToTextSpace(4f)
            legend.setXEntrySpace(6f)

            // The resolved colour int is written as a hex string and parsed back into a colour
            // int.
            legend.setTextColor(
                Color.parseColor(
                    "#${
                        Integer.toHexString(
                            ContextCompat.getColor(
                                baseContext,
                                R.color.general_text
                            )
                        )
                    }"
                )
            )
            legend.setTextSize(17f)
            val xAxis: XAxis = chart.xAxis
            // Raises the legend by one X-axis text height.
            legend.setYOffset(-1f * xAxis.textSize)

            val font = ResourcesCompat.getFont(baseContext, R.font.helveticaneue_bold)
            legend.setTypeface(font)
        }

        // A new custom renderer is installed on every call, replacing the previous one.
        chart.renderer = BarChartCustomRenderer(
            chart,
            chart.animator,
            chart.viewPortHandler
        )


        val barEntries: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val labels: ArrayList<String> = ArrayList()

        // The shared grouping state must be cleared here; otherwise groups and keys from the
        // previous month would carry into the new chart.
        groupedData
            .clear()

        oneStepData = null
        groupKey = 1

        var lastlabel: String? = null
        for (dailyClimate in values) {
            // Each record gets its own UTC calendar, so week and month fields are computed in the
            // same zone as shown_date.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            cal.timeInMillis = dailyClimate.date!!.time

            // Scales ordered after WEEKS get a label with the year and a short month name indexed
            // by the calendar field; WEEKS and earlier get the numeric field value, such as a week
            // number.
            val label: String =
            if (scale.ordinal > ChartScale.WEEKS.ordinal) {
                val months_short = resources.obtainTypedArray(R.array.months_short)
                String.format(
                    getString(scale.x_axis_label),
                    cal.get(Calendar.YEAR).toString(),
                    months_short.getString(cal.get(scale.calendar_field))
                ).also { months_short.recycle() }

            } else {
                String.format(
                    getString(scale.x_axis_label),
                    cal.get(scale.calendar_field).toString()
                )
            }

            // A label change marks a group boundary, so records must arrive grouped by week or
            // month for each bar to cover one period.
            if (lastlabel != label) {
                labels.add(label)
                stackingData(scale, cal, lastlabel)
            }

            // A missing daily sum is stored as zero, so the day still takes its slot in the stack
            // and later days keep their positions.
            if (dailyClimate.sumDailyPrecipitation != null) {
                oneStepData!!.add(dailyClimate.sumDailyPrecipitation!!.toFloat())
            } else {
                oneStepData!!.add(0f)
            }
            lastlabel = label
        }

        // With no records the loop never runs, so an empty list stands in and no final group is
        // stored.
        if (oneStepData == null) {
            oneStepData = arrayListOf()
        }

        // The last group is stored at groupKey + 1 without advancing groupKey, since no later group follows.
        // Keys therefore run 2, 3, … with no gaps.
        if (!oneStepData!!.isEmpty()) {
            labels.add(lastlabel!!)
            groupedData.put(groupKey + 1, oneStepData!!.toFloatArray())
        }

        // Entries are added only when groups exist; with empty input the axis keeps the range from
        // the previous call.
        if (!groupedData.isEmpty()) {
            groupedData.forEach { it ->
                barEntries.add(BarEntry(it.key.toFloat(), it.value))
            }

            chart.xAxis.also {
                // One empty slot is kept on each side of the bars; for keys 2 to 6 the axis runs
                // from 1 to 7. The minimum is never allowed below 1.
                it.axisMinimum = groupedData.keys.toIntArray().min()!!.toFloat() - 1
                if (it.axisMinimum < 1f) {
                    it.axisMinimum = 1f
                }
                it.axisMaximum = groupedData.keys.toIntArray().max()!!.toFloat() + 1
                it.granularity = 1f
                it.isGranularityEnabled = true
            }
        }

        // The collected labels are handed to the formatter, and the label count is set to their
        // number.
        chart.xAxis.valueFormatter = XAxisTimeFormatter(labels)
        chart.xAxis.setLabelCount(labels.size)

        val dataSet: BarDataSet = BarDataSet(barEntries, "")
        dataSet.setDrawIcons(false)

        // Seven colours, one per weekday segment of a stacked week bar.
        if (chartType == RequestCodes.STACKED_CHART.ordinal) {
            colors = intArrayOf(
                ColorTemplate.rgb("#1a5ab5"),
                ColorTemplate.rgb("#3582df"),
                ColorTemplate.rgb("#3798b8"),
                ColorTemplate.rgb("#3abdc1"),
                ColorTemplate.rgb("#ffae00"),
                ColorTemplate.rgb("#ff8252"),
                ColorTemplate.rgb("#d44312")
            )
            // The palette is applied reversed, so the first stack segment gets the last colour
            // listed.
            dataSet.setColors(*colors.reversedArray())

            // Both the stack labels and the padding in stackingData depend on the default locale's
            // first day of week, so the segment names follow the same weekday order as the padded
            // values.
            if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.SUNDAY) {
                dataSet.setStackLabels(
                    arrayOf(
                        "V",
                        "H",
                        "K",
                        "SZ",
                        "CS",
                        "P",
                        "SZ"
                    )
                )
            } else if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.SATURDAY) {
                dataSet.setStackLabels(
                    arrayOf(
                        "SZ",
                        "V",
                        "H",
                        "K",
                        "SZ",
                        "CS",
                        "P"
                    )
                )
            } else {
                dataSet.setStackLabels(
                    arrayOf(
                        "H",
                        "K",
                        "SZ",
                        "CS",
                        "P",
                        "SZ",
                        "V"
                    )
                )
            }
        } else if (chartType == RequestCodes.BASIC_CHART.ordinal) {
            // The basic mode uses one colour for every segment of the month bars.
            dataSet.setColors(*intArrayOf(ColorTemplate.rgb("#1a5ab5")))
        }

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(dataSet)

        val data = BarData(dataSets)
        val font = ResourcesCompat.getFont(this, R.font.helveticaneue_bold)

        data.setValueFormatter(CustomStackedValueFormatter(true, "", 1))
        data.setValueTextSize(15f)
        // X positions are one unit apart, so each bar fills 0.4 of its slot.
        data.setBarWidth(0.4f)

        data.setValueTextColor(Color.WHITE)
        data.setDrawValues(true)

        data.setValueTypeface(font)
        chart.setData(data)

        // The chart must be notified and invalidated after its data is replaced, or the old bars
        // stay on screen.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /**
     * Called at each label change: it stores the open group in groupedData under the next key and
     * starts an empty one. For week grouping it also pads the first group to its weekday position.
     */
    private fun stackingData(
        scale: ChartScale,
        cal: Calendar,
        lastlabel: String?
    ) {
        // Only week and month fields are handled; any other field leaves oneStepData unchanged.
        when (scale.calendar_field) {
            Calendar.WEEK_OF_YEAR -> {
                oneStepData?.let {
                    // The finished group is stored before a new one starts. Pre-increment means
                    // the first flushed group gets key 2, because groupKey is reset to 1 and the first
                    // call has no group to flush.
                    groupedData.put(++groupKey, it.toFloatArray())
                }

                // A fresh list is needed because the previous list has already been copied into
                // the map as an array.
                oneStepData = arrayListOf()

                // pad the first week with empty days before the first data day
                if (lastlabel == null) {
                    // The padding count (weekDay - firstDayOfWeek + 7) % 7 is always between 0 and
                    // 6.
                    val weekDay = cal.get(Calendar.DAY_OF_WEEK)
                    // The weeks (WEEK_OF_YEAR of this calendar) start on the calendar's first day of
                    // week, so the days from that day to the first data day are padded: in a
                    // Monday-first week a Thursday start gets three zeros, a Sunday start six.
                    for (i in 0 until (weekDay - cal.firstDayOfWeek + 7) % 7) {
                        oneStepData!!.add(0f)
                    }
                }
            }
            // Month groups get no padding, because their segments are not aligned to fixed
            // positions the way weekdays are.
            Calendar.MONTH -> {
                oneStepData?.let {
                    groupedData.put(++groupKey, it.toFloatArray())
                }
                oneStepData = arrayListOf()
            }
        }
    }
}
