/*
 * Edits the treatment entries for one calendar day of a crop. There are six categories: herbicide,
 * soil disinfectant, insect killer, fungicide, seed treatment and other. Each has a product name
 * typed into an autocomplete field, a quantity, and a unit chosen from a popup. initScreen fills
 * the form from viewModel.calendarDatas when a record is loaded, then blocks until
 * initProductAdapters has built the six name adapters, and only then calls initFieldsAndButtons.
 * The save button in onClick checks the form against those adapters, then save writes the values
 * into viewModel.calendarDatas and starts syncAndComplete, whose callback clears the activity's
 * button_pressed flag, hides the process dialog and pops the back stack; isDataChanged compares
 * the same eighteen view values with the stored record, with getUnitType turning button text back
 * into unit names.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.models.Treatments
import com.teldera.agroassist.modules.calendar.enums.TreatmentTypes
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.settings.initFieldsAndButtons
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.threeten.bp.ZoneId

/**
 * Reads crop, area, product, day, userId, viewModel, syncModel, pref and apiInterface, none of
 * which it declares, and passes the fragment_editday_treatment layout to the base constructor.
 */
class TreatmentFragment :
        MyFormCalendarFragment(R.layout.fragment_editday_treatment) {
    companion object {
        /**
         * Returns a fresh instance with no arguments; the day, crop and record it shows are read
         * later from state this class does not set, not from fragment arguments.
         */
        fun newInstance() = TreatmentFragment()
    }

    /**
     * The six adapters are lateinit and assigned only in initProductAdapters. The save branch of
     * onClick calls getPosition on them, so reaching that branch before initScreen has run throws
     * UninitializedPropertyAccessException. Each adapter holds the distinct names of the
     * non-deleted treatments of one category.
     */
    private lateinit var herbicide_adapter:ArrayAdapter<String>
    private lateinit var soil_adapter:ArrayAdapter<String>
    private lateinit var insect_killer_adapter:ArrayAdapter<String>
    private lateinit var fungicide_adapter:ArrayAdapter<String>
    private lateinit var seed_treatment_adapter:ArrayAdapter<String>
    private lateinit var other_adapter:ArrayAdapter<String>

    /**
     * Names last picked from each category's suggestion list.
     */
    var selectedHerbicide: String? = null
    /**
     * Like selectedHerbicide, this is set only by its field's item-click listener in
     * initProductAdapters. Typing a name by hand without picking a suggestion leaves it unchanged,
     * and the checks in onClick read the field text rather than this value.
     */
    var selectedSoil: String? = null
    var selectedInsect: String? = null
    var selectedFungicid: String? = null
    var selectedSeedTreatment: String? = null
    var selectedOther: String? = null


    /**
     * Sets the activity's page title each time the fragment resumes, so it is restored after
     * coming back from another screen. The day's text has '-' replaced by '.' and gains a trailing
     * '.', so yyyy-MM-dd becomes yyyy.MM.dd. before it is formatted into
     * screen_calendar_editday_title.
     */
    public override fun onResume() {
        super.onResume()
        // If there is no activity or it has no pagetitle view, the let block is skipped and the
        // title stays as it was.
        this.activity?.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)?.let {
            it.text = String.format(getString(R.string.screen_calendar_editday_title),this.day.toString().replace("-",".") + ".")
        }
    }

    /**
     * Runs in a fixed order: the crop label, the form's click listener, the stored values, the
     * name adapters and finally initFieldsAndButtons. Both label branches dereference area and
     * product with !!, so both must be set before this is called.
     */
    override fun initScreen(context: Context,view: ViewGroup) {
        // SETTING TEXTS
        if (crop?.sowingDate!=null) {
            // Only the year is taken from this calendar, and it is read in the zone given here
            // rather than the device's default zone.
            val sowingCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            sowingCalendar.time = crop?.sowingDate
            val year = sowingCalendar.get(Calendar.YEAR)

            view.findViewById<AppCompatTextView>(R.id.label_crop_name).text = String.format(getString(R.string.label_crop_name_with_date),area!!.name,product!!.cropName,product!!.name,year)
        }
        else {
            view.findViewById<AppCompatTextView>(R.id.label_crop_name).text = String.format(getString(R.string.label_crop_name),area!!.name,product!!.cropName,product!!.name)
        }

        // Registering this fragment on the form container sends taps on empty form space to
        // onClick, where they fall through to the else branch and hide the keyboard.
        view.findViewById<ConstraintLayout>(R.id.form).setOnClickListener(this)

        // Runs only when a record is loaded; for a new entry every field keeps its layout default.
        // Null names are shown as empty text.
        viewModel.calendarDatas?.run {
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).setText(weedControlName ?: "")
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).setText(soilDecontaminationName ?: "")
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).setText(insecticideTreatmentName ?: "")
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).setText(fungicideTreatmentName ?: "")
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).setText(seedTreatmentName ?: "")
            view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).setText(otherTreatmentName ?: "")
            // Stored quantities are shown through Float: "2" appears as "2.0", "0.50" as "0.5",
            // and null or text that does not parse appears as an empty field. isDataChanged
            // normalises the same way, so this display alone does not count as a change.
            view.findViewById<AppCompatEditText>(R.id.herbicide_quantity).setText((weedControl?.toFloatOrNull()?.toString()) ?: "")
            view.findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).setText((soilDecontamination?.toFloatOrNull()?.toString()) ?: "")
            view.findViewById<AppCompatEditText>(R.id.insect_killer_quantity).setText((insecticideTreatment?.toFloatOrNull()?.toString()) ?: "")
            view.findViewById<AppCompatEditText>(R.id.fungicide_quantity).setText((fungicideTreatment?.toFloatOrNull()?.toString()) ?: "")
            view.findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).setText((seedTreatment?.toFloatOrNull()?.toString()) ?: "")
            view.findViewById<AppCompatEditText>(R.id.other_category_quantity).setText((otherTreatment?.toFloatOrNull()?.toString()) ?: "")

            // Stored units are enum names. valueOf turns each back into a constant, and the button
            // shows that constant's toString, which getUnitType later maps back to the name. A
            // null unit throws NullPointerException through !!, and a name that is not a UnitTypes
            // constant throws IllegalArgumentException.
            view.findViewById<AppCompatButton>(R.id.herbicide_metric).text = UnitTypes.valueOf(weedControlUnit!!).toString()
            view.findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text = UnitTypes.valueOf(soilDecontaminationUnit!!).toString()
            view.findViewById<AppCompatButton>(R.id.insect_killer_metric).text = UnitTypes.valueOf(insecticideTreatmentUnit!!).toString()
            view.findViewById<AppCompatButton>(R.id.fungicide_metric).text = UnitTypes.valueOf(fungicideTreatmentUnit!!).toString()
            view.findViewById<AppCompatButton>(R.id.seed_treatment_metric).text = UnitTypes.valueOf(seedTreatmentUnit!!).toString()
            view.findViewById<AppCompatButton>(R.id.other_category_metric).text = UnitTypes.valueOf(otherTreatmentUnit!!).toString()
        }

        // runBlocking holds the calling thread until initProductAdapters finishes, so initFieldsAndButtons
        // always runs after it.
        runBlocking {
            initProductAdapters(context,view)
        }
        // Called only after all six adapters exist, with this fragment and the root view.
        initFieldsAndButtons(this, view)
    }

    /**
     * Dispatches on the clicked view's id. The six unit buttons open a unit picker, save checks
     * and stores the form, and every other id, including the form background, only hides the
     * keyboard.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Each unit button builds a list of every UnitTypes toString and shows it in a list
            // popup; the five branches below repeat this for their own buttons.
            com.teldera.agroassist_hu.R.id.herbicide_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                // which is the index of the picked row, so adapter.getItem(which) is the label
                // written to the button. save and isDataChanged later read that text back through
                // getUnitType.
                PopUp.listPopUp(v.context,null, adapter,true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.herbicide_metric).text = adapter.getItem(which)
                }
            }
            com.teldera.agroassist_hu.R.id.soil_disinfectant_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                PopUp.listPopUp(v.context,null, adapter,true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text = adapter.getItem(which)
                }
            }
            com.teldera.agroassist_hu.R.id.insect_killer_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.insect_killer_metric).text = adapter.getItem(which)
                }
            }
            com.teldera.agroassist_hu.R.id.fungicide_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.fungicide_metric).text = adapter.getItem(which)
                }
            }
            com.teldera.agroassist_hu.R.id.seed_treatment_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.seed_treatment_metric).text = adapter.getItem(which)
                }
            }
            com.teldera.agroassist_hu.R.id.other_category_metric -> {
                val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.select_dialog_item,
                        UnitTypes.values().map { entry -> entry.toString() })
                PopUp.listPopUp(v.context, null, adapter, true) { which ->
                    requireView().findViewById<AppCompatButton>(R.id.other_category_metric).text = adapter.getItem(which)
                }
            }
            // The checks form one else-if chain, so only the first failure is reported and nothing
            // is saved. For each category in turn (herbicide, soil disinfectant, insect killer,
            // fungicide, seed treatment, other) it first rejects a name not in that category's
            // list, then a quantity with no name. Only after all twelve of those pass are the six
            // quantities checked for being positive. Each failure focuses the offending field and
            // shows an alert.
            R.id.save -> {
                Keyboard.hideKeyboard(context!!, v)
                // getPosition looks for an equal string, so the match is exact and case-sensitive:
                // with "Alpha" in the list, typing "alpha" gives -1 and the no-such-product alert.
                // A blank name skips this check, so a category left empty is allowed.
                if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.isNotBlank()
                        && herbicide_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.toString()) < 0) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.isBlank()) {
                    // Reached when a quantity was typed but the product name is blank. The same
                    // no-such-product message is shown, and the name field, not the quantity, gets
                    // focus.
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.isNotBlank()
                        && soil_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.toString()) < 0) {
                    // From here the same two checks repeat for soil disinfectant, then insect
                    // killer, fungicide, seed treatment and other, each focusing its own name
                    // field.
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.isBlank()) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.isNotBlank()
                        && insect_killer_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.toString()) < 0) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.isBlank()) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.isNotBlank()
                        && fungicide_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.toString()) < 0) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.isBlank()) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.isNotBlank()
                        && seed_treatment_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.toString()) < 0) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.isBlank()) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.isNotBlank()
                        && other_adapter.getPosition(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.toString()) < 0) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text!!.isNotBlank()
                        && requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.isBlank()) {
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_no_such_product),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text.toString().toFloat()<=0))
                {
                    // Reached when the herbicide name is set and its quantity is blank, does not
                    // parse as a Float, or is zero or negative. "0" and "-1" fail, and so does
                    // "1,5", because toFloatOrNull accepts only a dot as the decimal separator;
                    // the five branches below apply the same test to the other categories.
                    requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text.toString().toFloat()<=0))
                {
                    requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text.toString().toFloat()<=0))
                {
                    requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text.toString().toFloat()<=0))
                {
                    requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text.toString().toFloat()<=0))
                {
                    requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else if (requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.isNotBlank()
                        && (requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text!!.isBlank()
                            || requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text.toString().toFloatOrNull()==null
                            || requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text.toString().toFloat()<=0))
                {
                    requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).requestFocus()
                    PopUp.popUpText(
                            context!!,
                            getString(R.string.ALERT),
                            getString(R.string.error_be_positive),
                            {}
                    )
                }
                else {
                    // button_pressed on the activity blocks a second save while one is running:
                    // later taps pass the checks and then do nothing. Only the onComplete callback
                    // below clears it again.
                    if (!(activity as MainActivity).button_pressed) {
                        (activity as MainActivity).button_pressed = true
                        // The process dialog is shown before save starts; processDialog must be
                        // non-null here.
                        makeVisible((activity as MainActivity).processDialog!!)
                        // save(true) returns before syncAndComplete has finished. Hiding the process dialog
                        // and popping the back stack happen only when onComplete runs.
                        save(true) {
                            (activity as MainActivity).button_pressed = false
                            // Runs only after the sync callback, so the screen is closed when
                            // syncing has finished, not when save returns.
                            makeGone((activity as MainActivity).processDialog!!)
                            navPopBackStack()
                        }
                    }
                }
            }
            else -> {
                // Any other clicked view, such as the form container registered in initScreen,
                // only dismisses the soft keyboard.
                Keyboard.hideKeyboard(context!!, v!!)
            }
        }
    }

    /**
     * Maps a unit button's text back to a constant by comparing it with the toString of two
     * constants. Any other text, including the third constant's own label, falls back to
     * AGROASSIST_RES_0156. save stores the result's name, and isDataChanged compares by that name.
     */
    fun getUnitType(str: String) : UnitTypes {
        return if (str==UnitTypes.AGROASSIST_RES_0157.toString())
            UnitTypes.AGROASSIST_RES_0157
        else if (str==UnitTypes.AGROASSIST_RES_0158.toString())
            UnitTypes.AGROASSIST_RES_0158
        else
            UnitTypes.AGROASSIST_RES_0156
    }

    /**
     * Writes the form into viewModel.calendarDatas, either as a new row or over the loaded one,
     * then hands onComplete to syncAndComplete. Quantities are stored exactly as typed, and units are stored
     * by enum name so initScreen can read them back with valueOf.
     */
    override fun save(navigate: Boolean,onComplete: () -> Unit) {
        // One timestamp is taken per save and wrapped as a java.sql.Timestamp. A new record gets
        // the same dbNow in both of its timestamp slots, and an edited one gets it as lastChange.
        val now = System.currentTimeMillis()
        val dbNow = Timestamp(now)

        // A new record is built and inserted; otherwise the loaded viewModel.calendarDatas is
        // changed in place and updated.
        if (isNew())
        {
            val day = this.day!!
            // The day becomes midnight at offset zero, and epoch seconds times 1000 give the
            // milliseconds Date expects. For example, the day after the epoch day yields 86400 s,
            // so 86 400 000 ms, whatever the device zone.
            val instant = Date(day.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000)
            // Arguments are positional and must follow CalendarDatas's constructor order. The
            // treatment values go in as six triples of quantity text, unit enum name and product
            // name, in the same category order as the checks; the other slots get nulls, empty
            // strings, false flags and dbNow.
            val calendarDatas = CalendarDatas(null, null, this.userId!!, this.crop!!.id!!, instant,
                    null, null, null, null, null, null, null, "", null, null, "",
                    requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.herbicide_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.insect_killer_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.fungicide_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.seed_treatment_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text.toString(),
                    getUnitType(requireView().findViewById<AppCompatButton>(R.id.other_category_metric).text.toString()).name,
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.toString(),
                    null,
                    false, false, false, false, false,
                    false, false, false, false, false,
                    false, false, false, false, false,
                    false, false, false, false, false,
                    false, false, false, false, false,
                    "", "", dbNow, dbNow, null)
            // The row id returned by insert becomes localId and is copied into id, then update
            // writes the record again so the stored row carries that id: an insert returning 42
            // leaves localId and id both 42. Keeping the record in viewModel.calendarDatas lets
            // later isDataChanged calls compare against it.
            calendarDatas.localId = viewModel.insert(calendarDatas).toInt()
            calendarDatas.id = calendarDatas.localId
            viewModel.update(calendarDatas)
            viewModel.calendarDatas = calendarDatas
        }
        else
        {
            // Only the eighteen treatment fields and lastChange are overwritten; every other field
            // keeps its loaded value.
            viewModel.calendarDatas!!.run {
                weedControl = requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text.toString()
                weedControlUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.herbicide_metric).text.toString()).name
                weedControlName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.toString()

                soilDecontamination = requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text.toString()
                soilDecontaminationUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text.toString()).name
                soilDecontaminationName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.toString()

                insecticideTreatment = requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text.toString()
                insecticideTreatmentUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.insect_killer_metric).text.toString()).name
                insecticideTreatmentName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.toString()

                fungicideTreatment = requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text.toString()
                fungicideTreatmentUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.fungicide_metric).text.toString()).name
                fungicideTreatmentName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.toString()

                seedTreatment = requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text.toString()
                seedTreatmentUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.seed_treatment_metric).text.toString()).name
                seedTreatmentName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.toString()

                otherTreatment = requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text.toString()
                otherTreatmentUnit = getUnitType(requireView().findViewById<AppCompatButton>(R.id.other_category_metric).text.toString()).name
                otherTreatmentName = requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.toString()

                lastChange = dbNow
            }

            // The changed object itself is passed to update, and it stays in
            // viewModel.calendarDatas for later isDataChanged calls.
            viewModel.update(viewModel.calendarDatas!!)
        }

        // syncAndComplete runs in GlobalScope, so it is not cancelled when this fragment goes away, and save
        // itself returns immediately.
        GlobalScope.launch {
            syncAndComplete(onComplete)
        }
    }

    /**
     * Reports whether the form differs from what is stored. When a record is loaded, each of the
     * eighteen fields is compared one by one and the first difference returns true. Units are
     * compared by enum name after passing through getUnitType, not by the raw button text. Stored
     * names and quantities are compared the way initScreen shows them: null as "" and quantities
     * normalised through Float, the typed quantity too (a just saved "2" equals a reloaded "2.0").
     */
    override fun isDataChanged(): Boolean {

        // run is inline, so each return inside it leaves isDataChanged itself. The code after this
        // block is reached only when no record is loaded.
        viewModel.calendarDatas?.run {
            // Both sides go through Float when they parse, so a stored "2" and a typed "2" both
            // become "2.0" and match. Typed text that does not parse, such as "abc", is compared
            // as written and differs from the stored "" or number.
            if ((weedControl?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            // Units compare as enum names; a stored null unit never equals a name, so it reports a
            // change.
            if (weedControlUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.herbicide_metric).text.toString()).name)
                return true
            // Name comparison is exact and case-sensitive, with a stored null treated as empty.
            if ((weedControlName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.toString())
                return true
            if ((soilDecontamination?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            if (soilDecontaminationUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text.toString()).name)
                return true
            if ((soilDecontaminationName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.toString())
                return true
            if ((insecticideTreatment?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            if (insecticideTreatmentUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.insect_killer_metric).text.toString()).name)
                return true
            if ((insecticideTreatmentName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.toString())
                return true
            if ((fungicideTreatment?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            if (fungicideTreatmentUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.fungicide_metric).text.toString()).name)
                return true
            if ((fungicideTreatmentName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.toString())
                return true
            if ((seedTreatment?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            if (seedTreatmentUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.seed_treatment_metric).text.toString()).name)
                return true
            if ((seedTreatmentName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.toString())
                return true
            if ((otherTreatment?.toFloatOrNull()?.toString() ?: "")!=requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text.toString().let { it.toFloatOrNull()?.toString() ?: it })
                return true
            if (otherTreatmentUnit!=getUnitType(requireView().findViewById<AppCompatButton>(R.id.other_category_metric).text.toString()).name)
                return true
            if ((otherTreatmentName ?: "")!=requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.toString())
                return true

            // Reached only when all eighteen values match the record.
            return false
        }

        // With no record, the form counts as unchanged only while every name and quantity is blank
        // and every unit button maps to AGROASSIST_RES_0156; !isNotBlank() is the same test as
        // isBlank(). Picking another unit on any empty row, or typing anything, makes this return
        // true.
        if (
                (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.herbicide_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.herbicide_metric).text.toString()).name)
                && (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.soil_disinfectant_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.soil_disinfectant_metric).text.toString()).name)
                && (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.insect_killer_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.insect_killer_metric).text.toString()).name)
                && (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.fungicide_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.fungicide_metric).text.toString()).name)
                && (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.seed_treatment_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.seed_treatment_metric).text.toString()).name)
                && (!requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).text.isNotBlank())
                && (!requireView().findViewById<AppCompatEditText>(R.id.other_category_quantity).text!!.isNotBlank())
                && (UnitTypes.AGROASSIST_RES_0156.name==getUnitType(requireView().findViewById<AppCompatButton>(R.id.other_category_metric).text.toString()).name)
        )
            return false

        return true
    }

    /**
     * The six loads are started together with async, then awaited one at a time in a fixed order,
     * so each adapter is built once its own list and all earlier ones are ready. coroutineScope
     * waits for every child, so on return all six adapters are set; a load that throws cancels the
     * others, and the exception propagates out through runBlocking in initScreen.
     */
    private suspend fun initProductAdapters(context: Context, view: ViewGroup) = coroutineScope {
        //Initialise adapters
        val herbicides = async{loadHerbicides()}
        val soilDecontaminators = async{loadSoilDecontaminators()}
        val insectKillers = async {loadInsectKillers()}
        val fungicides = async{loadFungicides()}
        val seedTreatments = async{loadSeedTreatments()}
        val other = async{loadOthers()}

        // Each list drops deleted entries, sorts by upper-cased name in the default locale, keeps
        // the names and removes exact duplicates. For example, "beta", "Alpha", "alpha" become
        // "Alpha", "alpha", "beta", because sortedBy is stable and distinct is case-sensitive; the
        // other five categories follow the same steps.
        var herbicidesAutocompleteList = herbicides.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        herbicidesAutocompleteList = herbicidesAutocompleteList.distinct()

        // This adapter is both the dropdown source and, through getPosition in onClick, the list a
        // typed name must match.
        herbicide_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                herbicidesAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).setAdapter(herbicide_adapter)

        // getItem reads the adapter's current, filtered items, which are the rows the dropdown
        // shows, so position maps to the clicked suggestion.
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.herbicide).setOnItemClickListener(){_, _, position, _ ->
            selectedHerbicide = herbicide_adapter.getItem(position)
        }

        // This load started together with the herbicide one, so by the time it is awaited here it
        // may already have finished.
        var soilDecontaminatorsAutocompleteList = soilDecontaminators.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        soilDecontaminatorsAutocompleteList = soilDecontaminatorsAutocompleteList.distinct()

        soil_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                soilDecontaminatorsAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).setAdapter(soil_adapter)

        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.soil_disinfectant).setOnItemClickListener(){_, _, position, _ ->
            selectedSoil = soil_adapter.getItem(position)
        }

        var insectKillersAutocompleteList = insectKillers.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        insectKillersAutocompleteList = insectKillersAutocompleteList.distinct()

        insect_killer_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                insectKillersAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).setAdapter(insect_killer_adapter)

        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.insect_killer).setOnItemClickListener(){_, _, position, _ ->
            selectedInsect = insect_killer_adapter.getItem(position)
        }

        var fungicidesAutocompleteList = fungicides.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        fungicidesAutocompleteList = fungicidesAutocompleteList.distinct()

        fungicide_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                fungicidesAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).setAdapter(fungicide_adapter)

        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.fungicide).setOnItemClickListener(){_, _, position, _ ->
            selectedFungicid = fungicide_adapter.getItem(position)
        }

        var seedTreatmentsAutocompleteList = seedTreatments.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        seedTreatmentsAutocompleteList = seedTreatmentsAutocompleteList.distinct()

        seed_treatment_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                seedTreatmentsAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).setAdapter(seed_treatment_adapter)

        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.seed_treatment).setOnItemClickListener(){_, _, position, _ ->
            selectedSeedTreatment = seed_treatment_adapter.getItem(position)
        }

        // Last category; once it is awaited and wired, the scope ends and runBlocking in
        // initScreen returns.
        var otherAutocompleteList = other.await().filter{!it.deleted}.sortedBy{ it.treatmentName.uppercase(Locale.getDefault()) }.map { it.treatmentName }
        otherAutocompleteList = otherAutocompleteList.distinct()

        other_adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                otherAutocompleteList
            )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).setAdapter(other_adapter)

        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_category).setOnItemClickListener(){_, _, position, _ ->
            selectedOther = other_adapter.getItem(position)
        }

    }

    /**
     * Each loader asks viewModel for one category's treatments by TreatmentTypes name, and runs as
     * its own async child of initProductAdapters.
     */
    private suspend fun loadSoilDecontaminators(): List<Treatments>{
        return viewModel.getTreatmentsByType(TreatmentTypes.SOIL_DECONTAMINATION.name)
    }

    /**
     * Same query for HERBICIDE, written as an expression body like the four loaders after it.
     */
    private suspend fun loadHerbicides()
        = viewModel.getTreatmentsByType(TreatmentTypes.HERBICIDE.name)

    private suspend fun loadInsectKillers()
        = viewModel.getTreatmentsByType(TreatmentTypes.INSECT_KILLER.name)

    private suspend fun loadFungicides()
        = viewModel.getTreatmentsByType(TreatmentTypes.FUNGICIDE.name)

    private suspend fun loadSeedTreatments()
        = viewModel.getTreatmentsByType(TreatmentTypes.SEED_TREATMENT.name)

    private suspend fun loadOthers()
        = viewModel.getTreatmentsByType(TreatmentTypes.OTHER.name)

    /**
     * When launched from save, this runs on GlobalScope's default dispatcher. It reads device_id
     * and last_sync from pref on each call and passes pref and apiInterface along; onComplete
     * reaches the caller only through the lambda handed to syncDatas.
     */
    private suspend fun syncAndComplete(onComplete: () -> Unit) {
        // Sync the data
        syncModel.syncDatas(
            pref.getString("device_id", "")!!,
            pref.getLong("last_sync", 0L),
            false,
            apiInterface,
            pref
        ) {
            // onComplete is invoked only from syncDatas' callback, on the main thread because it
            // touches views and navigation, and only while this fragment is still attached.
            GlobalScope.launch(Dispatchers.Main) {
                // If the fragment was detached during the sync, none of onComplete's steps run, so
                // button_pressed, the process dialog and the back stack are left as they were.
                if (isAdded) onComplete()
            }
        }
    }
}
