// Stand-in for kizitonwose CalendarView 0.3.x (not served by any registry here).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * A RecyclerView showing one item per month between the months given to [setup]. Each month is a
 * vertical list of an optional header (cv_monthHeaderResource) and week rows of 7 day views
 * (cv_dayViewResource), the week starting on the given first day of week. Day cells are square,
 * a seventh of the width. Days are filled in through [dayBinder], headers through
 * [monthHeaderBinder]; [monthScrollListener] hears about the first visible month once a scroll
 * has settled.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
        private set
    var monthHeaderResource: Int = 0
        private set
    private val horizontal: Boolean
    private val paged: Boolean
    private val outDateStyle: OutDateStyle

    /** Setting a binder rebinds every month shown. */
    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var monthScrollListener: MonthScrollListener? = null

    /** Same as [setItemViewCacheSize]; kept as a property for Kotlin callers. */
    var itemViewCacheSize: Int = 2
        @JvmName("setItemViewCacheSizeProperty")
        set(value) {
            field = value
            setItemViewCacheSize(value)
        }

    private var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null
    private var pendingIndex = NO_POSITION

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        horizontal = a.getInt(R.styleable.CalendarView_cv_orientation, VERTICAL) == HORIZONTAL
        paged = a.getInt(R.styleable.CalendarView_cv_scrollMode, SCROLL_CONTINUOUS) == SCROLL_PAGED
        outDateStyle = OutDateStyle.values()[a.getInt(R.styleable.CalendarView_cv_outDateStyle, 0)]
        a.recycle()
        require(dayViewResource != 0) { "cv_dayViewResource is not set" }

        layoutManager = LinearLayoutManager(context, if (horizontal) HORIZONTAL else VERTICAL, false)
        if (paged) {
            PagerSnapHelper().attachToRecyclerView(this)
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    reportVisibleMonth()
                }
            }
        })
    }

    /** Builds the months from [startMonth] to [endMonth] with weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = ArrayList<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            list.add(buildMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        months = list
        lastReportedMonth = null
        pendingIndex = NO_POSITION
        adapter = MonthAdapter()
    }

    /** Jumps to [month]; the scroll listener then hears about the month shown. */
    fun scrollToMonth(month: YearMonth) {
        val index = indexOfMonth(month)
        if (index == NO_POSITION) return
        pendingIndex = index
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        post { reportVisibleMonth() }
    }

    /** Scrolls with animation to [month]; the scroll listener fires when the scroll settles. */
    fun smoothScrollToMonth(month: YearMonth) {
        val index = indexOfMonth(month)
        if (index == NO_POSITION) return
        pendingIndex = index
        smoothScrollToPosition(index)
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    fun findLastVisibleMonth(): CalendarMonth? {
        val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        return months.getOrNull(position)
    }

    /** Rebinds the month(s) in which [date] is shown with the given [owner]. */
    @JvmOverloads
    fun notifyDateChanged(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        // This stub rebinds the whole month that shows the date; the library passes the day as a
        // payload so that only that day cell is rebound.
        val shownIn = when (owner) {
            DayOwner.PREVIOUS_MONTH -> YearMonth.from(date).plusMonths(1)
            DayOwner.THIS_MONTH -> YearMonth.from(date)
            DayOwner.NEXT_MONTH -> YearMonth.from(date).minusMonths(1)
        }
        notifyMonthChanged(shownIn)
    }

    fun notifyMonthChanged(month: YearMonth) {
        val index = indexOfMonth(month)
        if (index != NO_POSITION) {
            adapter?.notifyItemChanged(index)
        }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun indexOfMonth(month: YearMonth): Int = months.indexOfFirst { it.yearMonth == month }

    /**
     * Tells the listener the first visible month if it differs from the one last told. Before the
     * first layout nothing is visible yet; the month scrolled to stands in for it then.
     */
    private fun reportVisibleMonth() {
        val visible = findFirstVisibleMonth() ?: months.getOrNull(pendingIndex) ?: return
        if (visible != lastReportedMonth) {
            lastReportedMonth = visible
            monthScrollListener?.invoke(visible)
        }
    }

    private fun buildMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val days = ArrayList<CalendarDay>()
        val first = month.atDay(1)
        val inDates = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        for (i in inDates downTo 1) {
            days.add(CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
        }
        for (d in 1..month.lengthOfMonth()) {
            days.add(CalendarDay(month.atDay(d), DayOwner.THIS_MONTH))
        }
        val outDates = when (outDateStyle) {
            OutDateStyle.END_OF_ROW -> (7 - days.size % 7) % 7
            OutDateStyle.END_OF_GRID -> MAX_WEEKS * 7 - days.size
            OutDateStyle.NONE -> 0
        }
        val last = month.atEndOfMonth()
        for (i in 1..outDates) {
            days.add(CalendarDay(last.plusDays(i.toLong()), DayOwner.NEXT_MONTH))
        }
        return CalendarMonth(month, days.chunked(7))
    }

    /** A week row whose cells are as tall as they are wide. */
    private class WeekRow(context: Context) : LinearLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                val cell = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / 7
                super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(cell + paddingTop + paddingBottom, MeasureSpec.EXACTLY))
            }
        }
    }

    private class MonthHolder(
        root: LinearLayout,
        val header: View?,
        val rows: List<LinearLayout>,
        val dayViews: List<View>
    ) : ViewHolder(root) {
        var headerContainer: ViewContainer? = null
        var headerBinder: MonthHeaderFooterBinder<*>? = null
        val dayContainers = arrayOfNulls<ViewContainer>(dayViews.size)
        val dayContainerBinders = arrayOfNulls<DayBinder<*>>(dayViews.size)
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            // The calendar's own context (the activity) inflates, so AppCompat widgets stand in
            // for plain tags as in any other layout of the activity.
            val inflater = LayoutInflater.from(context)
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val header = if (monthHeaderResource != 0) {
                inflater.inflate(monthHeaderResource, root, false).also { root.addView(it) }
            } else {
                null
            }
            val rows = ArrayList<LinearLayout>()
            val dayViews = ArrayList<View>()
            for (w in 0 until MAX_WEEKS) {
                val row = WeekRow(context)
                row.orientation = LinearLayout.HORIZONTAL
                for (d in 0 until 7) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    val params = LinearLayout.LayoutParams(dayView.layoutParams as MarginLayoutParams)
                    params.width = 0
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.weight = 1f
                    row.addView(dayView, params)
                    dayViews.add(dayView)
                }
                root.addView(row, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                rows.add(row)
            }
            return MonthHolder(root, header, rows, dayViews)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]

            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (holder.header != null && headerBinder != null) {
                if (holder.headerBinder !== headerBinder) {
                    holder.headerContainer = headerBinder.create(holder.header)
                    holder.headerBinder = headerBinder
                }
                headerBinder.bind(holder.headerContainer!!, month)
            }

            val binder = dayBinder as DayBinder<ViewContainer>?
            for (w in holder.rows.indices) {
                val week = month.weekDays.getOrNull(w)
                holder.rows[w].visibility = if (week == null) View.GONE else View.VISIBLE
                for (d in 0 until 7) {
                    val index = w * 7 + d
                    val dayView = holder.dayViews[index]
                    val day = week?.getOrNull(d)
                    dayView.visibility = if (day == null) View.INVISIBLE else View.VISIBLE
                    if (day == null || binder == null) continue
                    if (holder.dayContainerBinders[index] !== binder) {
                        holder.dayContainers[index] = binder.create(dayView)
                        holder.dayContainerBinders[index] = binder
                    }
                    binder.bind(holder.dayContainers[index]!!, day)
                }
            }
        }
    }

    private companion object {
        const val MAX_WEEKS = 6
        // Values of the cv_orientation and cv_scrollMode enums in attrs_calendarview.xml.
        const val SCROLL_CONTINUOUS = 0
        const val SCROLL_PAGED = 1
    }
}
