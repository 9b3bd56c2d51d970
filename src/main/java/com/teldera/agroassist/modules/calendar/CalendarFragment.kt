/*
 * Shows a scrollable month calendar of farm-work records for one chosen area and product, and lets
 * the user pick that area and product or open a day for editing. onCreateView restores the area
 * and product from preferences and checks them against the activity-scoped view model, dropping
 * any that are missing or deleted. initCalendar loads the month's records into dataByDate, sets up
 * the calendar and attaches binders that turn each day's record into a seven-digit mark code
 * naming a drawable. Scrolling reloads dataByDate for the new month. Choosing a product rebuilds
 * the calendar, and tapping a current-month day stores selectedDate and navigates to the edit
 * screen through toEditDay.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.modules.calendar.enums.CalendarDayMark
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.calendar.models.CalendarDatasViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the click listener for the area, product and send-data buttons, dispatching on view id
 * in onClick.
 */
class CalendarFragment : Fragment(), View.OnClickListener{

    /**
     * Full month name in the default locale, shown after the year and ". " in the month title.
     */
    val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")

    /**
     * Set by DayViewContainer when a current-month day is tapped, cleared on each month scroll,
     * and serialized to JSON by toEditDay.
     */
    var selectedDate: LocalDate? = null

    /**
     * Area and product are restored from preferences; selectedCrop is looked up from the pair
     * through viewModel.getCrop.
     */
    var selectedArea: Areas? = null
    var selectedProduct: CropProducts? = null
    var selectedCrop: Crops? = null

    /**
     * Lists behind the two pop-up pickers; the pop-up position `which` indexes straight into them.
     * product_options is filled only once an area is set.
     */
    private var area_options: List<Areas>? = null
    private var product_options: List<MainScreenCrop>? = null

    private lateinit var viewModel: CalendarDatasViewModel
    private lateinit var pref: SharedPreferences
    
    /**
     * Records for the displayed month, keyed by each record's date in epoch milliseconds. The day
     * binder looks keys up at UTC midnight, so a record only matches when its stored date lies
     * exactly at UTC start of day.
     */
    lateinit var dataByDate: HashMap<Long, CalendarDatas>
    

    companion object {
        // Plain factory with no arguments; all state is loaded in onCreateView.
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)

        // Nothing below runs if the fragment has no context, so the buttons then get no listeners
        // and the calendar is never set up.
        context?.let {
            
            // Scoped to the activity, so the same view model instance is shared with other
            // fragments of that activity.
            viewModel = ViewModelProvider(activity!!).get(CalendarDatasViewModel::class.java)
            pref = PreferenceHelper.newInstance(it)
            dataByDate = HashMap()

            // The default "null" is the JSON literal null, which Gson parses to a null object, so
            // a missing key leaves the selection null.
            selectedArea = Gson().fromJson(pref.getString("selectedArea", "null"), Areas::class.java)
            selectedProduct = Gson().fromJson(pref.getString("selectedProduct", "null"), CropProducts::class.java)

            // When the user has exactly one crop, its area and product replace whatever selection
            // was stored; with zero or several, the stored values stay.
            val userCrops = viewModel.getUserCrops(pref.getInt("userId", 0))
            if(userCrops.size == 1){
                selectedArea = viewModel.getAreaById(userCrops[0].areaId!!)
                selectedProduct = viewModel.getProductById(userCrops[0].productId!!)
            }

            // The stored product is only kept if a matching crop exists and is not deleted;
            // otherwise it is removed from preferences as well as memory.
            if(selectedProduct != null) {
                selectedCrop = viewModel.getCrop(selectedArea!!, selectedProduct!!)
                if(selectedCrop == null || selectedCrop!!.deleted){
                    PreferenceHelper.set(pref, "selectedProduct", null)
                    selectedCrop = null
                    selectedProduct = null
                } else {
                    val selectProduct: AppCompatButton = view.findViewById(R.id.product)
                    selectProduct.text = selectedProduct!!.cropName + " - " + selectedProduct!!.name
                    // The send button appears only for a user whose email is not blank.
                    if(!viewModel.getUser()!!.email.isNullOrBlank()){
                        val sendBtn: AppCompatButton = view.findViewById(R.id.btn_send_data)
                        sendBtn.visibility = View.VISIBLE
                    }
                }
            }

            // The area is fetched again by id so its current deleted flag is checked rather than
            // the stored copy's.
            if(selectedArea != null){
                selectedArea = viewModel.getAreaById(selectedArea!!.id!!)
                if(selectedArea!!.deleted){
                    PreferenceHelper.set(pref, "selectedArea", null)
                    selectedArea = null
                } else {
                    val selectArea: AppCompatButton = view.findViewById(R.id.area)
                    selectArea.text = selectedArea!!.name

                    // The product button stays hidden until a valid area is chosen, since products
                    // are listed per area.
                    val selectProduct: AppCompatButton = view.findViewById(R.id.product)
                    selectProduct.visibility = View.VISIBLE
                }
            }


            // Product options depend on the area, so they are loaded only when an area survived
            // the checks above.
            area_options = viewModel.getAreas()
            if (selectedArea != null) {
                product_options = viewModel.getProductsByAreaID(selectedArea!!)
            }

            //Set on change listeners
            view.findViewById<AppCompatButton>(R.id.area).isFocusableInTouchMode = false
            // Not focusable in touch mode, so a single tap fires the click listener instead of
            // only taking focus.
            view.findViewById<AppCompatButton>(R.id.area).setOnClickListener(this)

            view.findViewById<AppCompatButton>(R.id.product).isFocusableInTouchMode = false
            view.findViewById<AppCompatButton>(R.id.product).setOnClickListener(this)

            //Change activity/fragment
            view.findViewById<AppCompatButton>(R.id.btn_send_data).setOnClickListener(this)

            // Keeps the bottom navigation highlighting the calendar item when this fragment is
            // reached another way.
            val bottomNavigation = activity!!.findViewById<BottomNavigationView>(R.id.navigation)
            if(bottomNavigation == null || bottomNavigation.selectedItemId != (R.id.calendar)) {
                activity!!.findViewById<BottomNavigationView>(R.id.navigation)?.selectedItemId = (R.id.calendar)
            }

            // Runs on a background dispatcher, so the first setDataset query happens off the main
            // thread; view work inside initCalendar is moved to Main.
            GlobalScope.launch {
                initCalendar(it, view)
            }

        }

        return view
        
    }

    /**
     * Loads the month's data, configures the calendar and attaches binders and listeners. It is
     * also called again after a product is picked, then on the main thread, which reloads data and
     * rebinds every day.
     */
    private fun initCalendar(context: Context, view: View) {
        val daysOfWeek = daysOfWeekFromLocale()
        val currentMonth = YearMonth.now()

        //Set dataset
        setDataset(currentMonth)

        //Load calendar dates
        GlobalScope.launch(Dispatchers.Main) {
            val calendarView: CalendarView = view.findViewById<CalendarView>(R.id.calendar)
            // A cache of one view keeps few month views alive, so rebinding happens on nearly
            // every scroll.
            calendarView.itemViewCacheSize = 1

            // The calendar spans from six years before the current month to one year after,
            // starting weeks on the first day returned by daysOfWeekFromLocale.
            calendarView.setup(
                currentMonth.minusYears(6),
                currentMonth.plusYears(1),
                daysOfWeek.first()
            )
            // Binders and listeners are attached only in the completion handler, that is after
            // setup and the initial scroll have finished.
            calendarView.scrollToMonth(currentMonth)
        }.invokeOnCompletion {

            //Month header binder
            view.findViewById<CalendarView>(R.id.calendar).monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                    // Tag the legend layout with its month if not done yet.
                    if (container.legendLayout.tag == null) {
                        // The tag is written only on the first bind, so a recycled header keeps
                        // the month it was first bound to.
                        container.legendLayout.tag = month.yearMonth
                    }
                }
            }

            //Day view binder
            view.findViewById<CalendarView>(R.id.calendar).dayBinder = object : DayBinder<DayViewContainer> {
                // Called only when a new container is needed.
                override fun create(view: View) = DayViewContainer(this@CalendarFragment, context, view as AppCompatTextView)

                // Called every time we need to reuse a container.
                override fun bind(container: DayViewContainer, day: CalendarDay) {
                    // The container keeps the day so its click listener knows which date was
                    // tapped.
                    container.day = day
                    val textView = container.textView

                    textView.text = day.date.dayOfMonth.toString()
                    // Containers are reused across days, so any previous mark drawable is cleared
                    // before new marks are applied.
                    textView.background = null

                    if (day.owner == DayOwner.THIS_MONTH) {
                        textView.setTextColorRes(R.color.general_text)

                        //DateType should start with today
                        val marks = intArrayOf(0,0,0,0,0,0,0)
                        val dayStart = day.date.atStartOfDay()
                        if(isToday(dayStart)) {
                            // DAY_TYPE encodes 1 for today, 2 for sowing and 3 for harvest; later
                            // checks overwrite earlier ones, so a day that is both today and
                            // harvest ends as 3, and harvest beats sowing.
                            marks[CalendarDayMark.DAY_TYPE.ordinal] = 1
                        }
                        // Converts the date to UTC midnight in milliseconds to match dataByDate
                        // keys; a date one day after the epoch start gives 86400 seconds and key
                        // 86400000.
                        val timestampWithoutTime = day.date.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000

                        dataByDate[timestampWithoutTime]?.let {

                            // Sowing is marked either from the record's flag or when the selected
                            // crop's sowing date equals this day's key.
                            if(it.sowing || selectedCrop?.sowingDate?.time == timestampWithoutTime) {
                                marks[CalendarDayMark.DAY_TYPE.ordinal] = 2
                            }

                            if(it.harvest || selectedCrop?.harvestDate?.time == timestampWithoutTime){
                                marks[CalendarDayMark.DAY_TYPE.ordinal] = 3
                            }

                            // Watering counts only when the amount is set and positive.
                            if(it.watering != null && it.watering!! > 0){
                                marks[CalendarDayMark.WATERING.ordinal] = 1
                            }

                            // Any one of these field-work flags being true sets the single
                            // FIELD_WORK slot.
                            if(it.silage || it.baling || it.compactor || it.gearSmoothing || it.harrowing
                                || it.shovelCombinatoring || it.sprungCombinatoring ||
                                //scarifying
                                it.scarifyingRotaryHarrow || it.scarifyingMultitiller || it.scarifyingGearSmooth
                                || it.scarifyingHeavyGear || it.scarifyingHeavyDisk || it.scarifyingLightDisk
                                || it.scarifyingChainHarrow || it.scarifyingSmoothCylinder || it.scarifyingRingCylinder
                                ||
                                //plowing
                                it.plowing2632 || it.plowing2125 || it.plowing1620
                                ||
                                //tilling
                                it.tillage5060 || it.tillage6070 ||
                                it.stubble || it.fracture
                            ){
                                marks[CalendarDayMark.FIELD_WORK.ordinal] = 1
                            }

                            // Null amounts count as zero; any positive nutrient amount or
                            // non-blank free-text entry sets MANURING.
                            if((it.manure ?: 0) > 0 || (it.liquidArtificialsN ?: 0) > 0
                                || (it.liquidArtificialsP ?: 0) > 0 || (it.liquidArtificialsK ?: 0) > 0
                                || (it.artificialsN ?: 0) > 0 || (it.artificialsP ?: 0) > 0
                                || (it.artificialsK ?: 0) > 0
                                || !it.artificialsOther.isNullOrBlank()
                                || (it.foliarS ?: 0) > 0 || (it.foliarB ?: 0) > 0
                                || !it.foliarOther.isNullOrBlank()
                            ) {
                                marks[CalendarDayMark.MANURING.ordinal] = 1
                            }

                            // Any non-blank treatment text sets TREATMENT.
                            if(!it.weedControl.isNullOrBlank() || !it.soilDecontamination.isNullOrBlank()
                                || !it.insecticideTreatment.isNullOrBlank() || !it.fungicideTreatment.isNullOrBlank()
                                || !it.otherTreatment.isNullOrBlank()) {
                                marks[CalendarDayMark.TREATMENT.ordinal] = 1
                            }

                            if(!it.pests.isNullOrBlank()) {
                                marks[CalendarDayMark.PESTS.ordinal] = 1
                            }

                            if(!it.notes.isNullOrBlank()){
                                marks[CalendarDayMark.OTHER.ordinal] = 1
                            }
                        }

                        // Crop sowing and harvest dates are still marked on days without any
                        // stored record.
                        if(dataByDate[timestampWithoutTime] == null) {
                            if(selectedCrop?.sowingDate?.time == timestampWithoutTime){
                                marks[CalendarDayMark.DAY_TYPE.ordinal] = 2
                            }
                            if(selectedCrop?.harvestDate?.time == timestampWithoutTime){
                                marks[CalendarDayMark.DAY_TYPE.ordinal] = 3
                            }
                        }

                        // Set sum pictures
                        if(marks.joinToString("") != "0000000") {
                            // The drawable is found by name: "c" followed by the seven mark digits
                            // in ordinal order, so every reachable combination needs a matching
                            // drawable resource. An all-zero code leaves the background empty.
                            textView.background = ContextCompat.getDrawable(
                                context, textView.resources.getIdentifier(
                                    "c" + marks.joinToString(""),
                                    "drawable",
                                    textView.context.packageName
                                )
                            )
                        }


                    } else {
                        // Days from neighbouring months are greyed and never marked.
                        textView.setTextColorRes(R.color.calendar_notthismonth)
                        textView.background = null
                    }
                }
            }

            //On monthscroll event
            view.findViewById<CalendarView>(R.id.calendar).monthScrollListener = { month ->
                //Set the month title
                val title = month.yearMonth.year.toString() + ". " + monthTitleFormatter.format(month.yearMonth)
                view.findViewById<AppCompatTextView>(R.id.current_month).text = title

                selectedDate?.let {
                    // Clear selection.
                    selectedDate = null
                    // Reload this date so its view gets updated.
                    view.findViewById<CalendarView>(R.id.calendar).notifyDateChanged(it)
                }

                //Set the new dataset
                setDataset(month.yearMonth)
                // The month's days were bound before its data was loaded, so they are bound again.
                view.findViewById<CalendarView>(R.id.calendar).notifyMonthChanged(month.yearMonth)

                val calendarView = view.findViewById<CalendarView>(R.id.calendar)
                if(calendarView.visibility != View.VISIBLE){
                    // On each scroll the title is rewritten, any selected date cleared and
                    // rebound, and the month's records reloaded on the main thread before the
                    // month is rebound; the calendar is then made visible if it was not already.
                    calendarView.visibility = View.VISIBLE
                }

            }

            // Right button listener
            view.findViewById<ImageView>(R.id.btn_next).setOnClickListener {
                // Moves one month forward from the first visible month; nothing happens when no
                // month is visible.
                view.findViewById<CalendarView>(R.id.calendar).findFirstVisibleMonth()?.let {
                    view.findViewById<CalendarView>(R.id.calendar).smoothScrollToMonth(it.yearMonth.next)
                }
            }

            // Left button listener
            view.findViewById<ImageView>(R.id.btn_prev).setOnClickListener {
                // Moves one month back from the first visible month, mirroring the next button.
                view.findViewById<CalendarView>(R.id.calendar).findFirstVisibleMonth()?.let {
                    view.findViewById<CalendarView>(R.id.calendar).smoothScrollToMonth(it.yearMonth.previous)
                }
            }
        }
    }

    //This sets the hashMap to be able to easily use
    fun setDataset(currentMonth: YearMonth){
        // Always cleared first, so with no product selected the calendar shows no records.
        dataByDate.clear()
        if(selectedProduct != null) {
            val firstDay = currentMonth.atDay(1)
            val lastDay = currentMonth.atEndOfMonth()

            // Relies on selectedCrop being set whenever selectedProduct is.
            val data = viewModel.getMonthDataByCrop(selectedCrop!!, firstDay, lastDay)

            for(d in data){
                // Records sharing the same timestamp overwrite each other; the last one returned
                // wins.
                dataByDate[d.date.time] = d
            }
        }
    }

    //Handles area/product selection and sending data
    override fun onClick(v: View?) {
        // Dispatches on the clicked view's id; other ids are ignored.
        when (v?.id) {
            R.id.area -> {
                // The adapter lists area names in the same order as area_options, so the picked
                // position maps directly back to an area.
                val adapter = ArrayAdapter<String>(v.context, android.R.layout.select_dialog_item, area_options!!.map { x -> x.name })

                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    view?.findViewById<AppCompatButton>(R.id.area)?.let { btn ->
                        btn.text = adapter.getItem(which)
                    }
                    //Return the listitem at position which
                    selectedArea = area_options!![which]
                    // Stored as JSON so onCreateView can restore it with Gson.
                    PreferenceHelper.set(pref, "selectedArea", Gson().toJson(selectedArea))
                    
                    // Products are refreshed for the new area before the product picker can be
                    // opened.
                    product_options = viewModel.getProductsByAreaID(selectedArea!!)
                    
                    //Reset the product selection
                    view?.findViewById<AppCompatButton>(R.id.product)?.visibility = View.VISIBLE
                    // Changing area invalidates the product, so the product label, stored product,
                    // crop and send button are all reset.
                    view?.findViewById<AppCompatButton>(R.id.product)?.text =  getString(R.string.btn_select_product)
                    view?.findViewById<AppCompatButton>(R.id.btn_send_data)?.visibility = View.GONE

                    selectedProduct = null
                    PreferenceHelper.set(pref, "selectedProduct", null)
                    selectedCrop = null
                }
            }

            R.id.product -> {
                // Each entry shows crop and product name, plus the sowing year in UTC when a
                // sowing date exists, so plantings of the same product in different years can be
                // told apart.
                val adapter = ArrayAdapter<String>(v.context, android.R.layout.select_dialog_item, product_options!!.map { x ->
                    if(x.sowingDate != null){
                        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
                        cal.time = x.sowingDate!!
                        x.product?.cropName + " - " + x.product?.name + " (" + cal.get(Calendar.YEAR) +")"
                    } else {
                        x.product?.cropName + " - " + x.product?.name
                    }
                })

                //Show dialog
                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    view?.findViewById<AppCompatButton>(R.id.product)?.let { btn ->
                        btn.text = adapter.getItem(which)
                    }
                    //Return the listitem at position which
                    selectedProduct = product_options!![which].product

                    // Persisted so the choice survives leaving and re-entering the fragment.
                    PreferenceHelper.set(pref, "selectedProduct", Gson().toJson(selectedProduct))

                    if(!viewModel.getUser()!!.email.isNullOrBlank()){
                        view?.findViewById<AppCompatButton>(R.id.btn_send_data)?.visibility = View.VISIBLE
                    }
                    // The crop is resolved for the new pair and the calendar is rebuilt from the
                    // root view so its marks reflect this crop.
                    selectedCrop = viewModel.getCrop(selectedArea!!, selectedProduct!!)

                    //Change data for Marker view
                    initCalendar(v.context, v.rootView)

                }
            }

            // Passes crop, area and product as JSON strings to the send-data screen.
            R.id.btn_send_data -> {
                val bundle = Bundle()
                bundle.putString("crop", Gson().toJson(selectedCrop))
                bundle.putString("area", Gson().toJson(selectedArea))
                bundle.putString("product", Gson().toJson(selectedProduct))

                val navController = Navigation.findNavController(activity!!, R.id.nav_host)
                navController.navigate(R.id.action_calendarFragment_to_sendDataFragment, bundle)
            }

        }
    }

    
    /**
     * Called from DayViewContainer after selectedDate is set; serializes the day together with
     * crop, area and product for the edit screen.
     */
    fun toEditDay() {
        val bundle = Bundle()
        bundle.putString("day", Gson().toJson(selectedDate))
        bundle.putString("crop", Gson().toJson(selectedCrop))
        bundle.putString("area", Gson().toJson(selectedArea))
        bundle.putString("product", Gson().toJson(selectedProduct))
        // Clears the shared view model's calendarDatas before navigating to the edit screen.
        viewModel.calendarDatas = null

        val navController = Navigation.findNavController(activity!!, R.id.nav_host)
        navController.navigate(R.id.action_calendarFragment_to_editDayFragment, bundle)
    }


    /**
     * Header container holding the legend layout that the header binder tags with its month.
     */
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val legendLayout: ConstraintLayout = view.findViewById(R.id.legendLayout)
    }


    /**
     * Holds the fragment so a tap can set its selectedDate and call toEditDay. The listener is set
     * once in init; day is assigned by bind before any tap can happen.
     */
    class DayViewContainer(val fragment: CalendarFragment, val context: Context, view: AppCompatTextView) : ViewContainer(view) {
        lateinit var day: CalendarDay
        val textView: AppCompatTextView = view

        init {
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Only current-month days react to taps.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        fragment.selectedDate = day.date

                        // Editing needs both an area and a product; otherwise an error pop-up is
                        // shown and the date stays selected.
                        if(fragment.selectedArea != null && fragment.selectedProduct != null) {
                            fragment.toEditDay()
                        } else {
                            val errorTitle = context.getString(R.string.error_selectandproduct_title)
                            val error = context.getString(R.string.error_selectandproduct)
                            PopUp.popUpError(context, errorTitle, error) {
                            }
                        }
                    }
                }
            })
        }
    }
}
