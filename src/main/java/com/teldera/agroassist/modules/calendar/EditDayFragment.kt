/*
 * A form for one calendar day of a crop. The day's record comes from the view model's shared
 * `calendarDatas`, and the watering, pests and notes fields are filled from it. On save the
 * fragment either inserts a new record or updates the loaded one, then syncs and unlocks the UI.
 * The manuring, treatment and field-work buttons pass the day, crop, area, product and record to
 * other screens as JSON strings. `isDataChanged` compares the fields against the stored record,
 * and `MainActivity.button_pressed` keeps a second save from starting while one is running.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.settings.initFieldsAndButtons
import com.google.gson.Gson
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneId

class EditDayFragment : MyFormCalendarFragment(R.layout.fragment_editday) {

    override fun onResume() {
        super.onResume()
        // The record is looked up only when a day is set and nothing is loaded yet. Passing `day`
        // as both bounds asks for that single day, and the first match is used. If no record
        // exists, `calendarDatas` stays null and `save` later treats the day as new.
        if(day!=null) {
            if (viewModel.calendarDatas == null) {
                val dataList = viewModel.getMonthDataByCrop(crop!!, day!!, day!!)

                if (dataList.size > 0) {
                    viewModel.calendarDatas = dataList[0]
                    initScreen(context!!, view as ViewGroup)
                }
            }
        }

        activity?.let {
            // A day that prints as YYYY-MM-DD is shown in the title as YYYY.MM.DD., with its
            // dashes swapped for dots and a trailing dot added.
            it.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)?.let {
                it.text = String.format(
                    getString(R.string.screen_calendar_editday_title),
                    (day.toString().replace("-", ".") + ".")
                )
            }
        }
    }

    override fun initScreen(context: Context, view: ViewGroup) {
        if(crop?.sowingDate != null) {
            // Only the year of the sowing date goes into the crop label. Without a sowing date,
            // the label has no year.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            cal.time = crop?.sowingDate
            view.findViewById<AppCompatTextView>(com.teldera.agroassist.R.id.label_crop_name).text = String.format(
                getString(R.string.label_crop_name_with_date),area!!.name,product!!.cropName,product!!.name, cal.get(Calendar.YEAR))
        } else {
            view.findViewById<AppCompatTextView>(com.teldera.agroassist.R.id.label_crop_name).text = String.format(
                getString(R.string.label_crop_name),area!!.name,product!!.cropName,product!!.name)
        }
        // A tap on the form background reaches `onClick`'s else branch, which only hides the
        // keyboard.
        view.findViewById<ConstraintLayout>(com.teldera.agroassist.R.id.form).setOnClickListener(this)

        // Prefill parameters
        viewModel.calendarDatas?.let {
            if (it.watering != null) {
                view.findViewById<AppCompatEditText>(com.teldera.agroassist.R.id.watering).setText(it.watering.toString())
            }

            if (it.pests != null) {
                view.findViewById<AppCompatEditText>(com.teldera.agroassist.R.id.pests).setText(it.pests)
            }

            if (it.notes != null) {
                view.findViewById<AppCompatEditText>(com.teldera.agroassist.R.id.other).setText(it.notes)
            }
        }

        initFieldsAndButtons(this, view)
    }

    companion object {
        fun newInstance() = EditDayFragment()
    }

    override fun onClick(v: View?) {
        // The nav controller is resolved on every click, including saves and background taps,
        // before the click is dispatched.
        val navController = NavHostFragment.findNavController(fragmentManager!!.findFragmentById(com.teldera.agroassist.R.id.nav_host)!!)
        when(v?.id) {
            R.id.save -> {
                Keyboard.hideKeyboard(context!!, v)
                // The saved popup is shown from `onComplete`, so it appears only after the sync
                // has finished.
                save(false) {
                    // Show popup
                    PopUp.popUpText(context!!, getString(R.string.ALERT), getString(R.string.popup_data_saved)) {}
                }
            }
            R.id.save_n_quit -> {
                Keyboard.hideKeyboard(context!!, v)
                // With `navigate` set, `save` pops the back stack once the sync is done.
                save(true) {}
            }
            R.id.btn_manuring -> {
                Keyboard.hideKeyboard(context!!, v)
                val args = Bundle()
                // Every field is serialised with Gson. When no record is loaded, `calendar_data`
                // carries the JSON literal null.
                args.putString("day", Gson().toJson(day))
                args.putString("crop", Gson().toJson(crop))
                args.putString("area", Gson().toJson(area))
                args.putString("product", Gson().toJson(product))
                args.putString("calendar_data", Gson().toJson(viewModel.calendarDatas))
                navController.navigate(R.id.action_editDayFragment_to_manuringFragment, args)
            }
            R.id.btn_treatment -> {
                Keyboard.hideKeyboard(context!!, v)
                val args = Bundle()
                args.putString("day", Gson().toJson(day))
                args.putString("crop", Gson().toJson(crop))
                args.putString("area", Gson().toJson(area))
                args.putString("product", Gson().toJson(product))
                args.putString("calendar_data", Gson().toJson(viewModel.calendarDatas))
                navController.navigate(R.id.action_editDayFragment_to_treatmentFragment, args)
            }
            R.id.btn_field_work -> {
                Keyboard.hideKeyboard(context!!, v)
                val args = Bundle()
                args.putString("day", Gson().toJson(day))
                args.putString("crop", Gson().toJson(crop))
                args.putString("area", Gson().toJson(area))
                args.putString("product", Gson().toJson(product))
                args.putString("calendar_data", Gson().toJson(viewModel.calendarDatas))
                navController.navigate(R.id.action_editDayFragment_to_fieldWorkFragment, args)
            }
            else -> {
                // Any other clicked view, such as the form background, only dismisses the
                // keyboard.
                Keyboard.hideKeyboard(context!!, v!!)
            }
        }
    }

    override fun save(navigate: Boolean, onComplete: () -> Unit) {
        // Save data
        if(!(activity as MainActivity).button_pressed) {
            val mainActivity = activity as MainActivity
            mainActivity.button_pressed = true
            mainActivity.processDialog!!.makeVisible()

            var watering: Int? = null
            // A blank watering field is stored as null, and any other text is parsed as an Int, so
            // "12" becomes 12.
            if(!(view!!.findViewById<AppCompatEditText>(R.id.watering)).text.toString().isBlank()) {
                watering = (view!!.findViewById<AppCompatEditText>(R.id.watering)).text.toString().toInt()
            }

            val pests = (view!!.findViewById<AppCompatEditText>(R.id.pests)).text.toString()
            val other = (view!!.findViewById<AppCompatEditText>(R.id.other)).text.toString()
            // One timestamp serves as both the creation and last-change time of a new record, and
            // as the last-change time of an edited one.
            val currentDateTime = Timestamp(System.currentTimeMillis())

            if(isNew()) {
                // The day's midnight in UTC, taken as epoch seconds and multiplied by 1000, gives
                // the millisecond value that `Date` expects.
                val date = Date(day!!.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond()*1000)

                // The arguments are positional. The user id, crop id, date, watering, pests, notes
                // and both timestamps come from this screen, and every other value is a fixed
                // default.
                var calendarData = CalendarDatas(
                    null, null, userId!!, crop!!.id!!, date,
                    null, null, null, null, null, null, null,
                    "", null, null, "", null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null,
                    watering,
                    false, false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false,
                    pests, other, currentDateTime, currentDateTime, null
                )

                // Save new data model
                calendarData.localId = viewModel.insert(calendarData).toInt()
                // The row id returned by the insert becomes both the local id and the id. The
                // second `update` stores that id on the row, and the new record is then kept as
                // the loaded one so a later save edits it instead of inserting again.
                calendarData.id = calendarData.localId
                viewModel.update(calendarData)
                viewModel.calendarDatas = calendarData
            } else {
                // Modify current model
                viewModel.calendarDatas!!.watering = watering
                viewModel.calendarDatas!!.pests = pests
                viewModel.calendarDatas!!.notes = other
                viewModel.calendarDatas!!.lastChange = currentDateTime
                viewModel.update(viewModel.calendarDatas!!)
            }

            // Sync runs in GlobalScope, so it is not tied to this fragment's lifecycle; the UI
            // unlock, back navigation and onComplete all wait for it and run on the main thread.
            GlobalScope.launch{
                // The sync reads the device id and last sync time from preferences, defaulting to
                // an empty string and 0.
                syncModel.syncDatas(pref.getString("device_id", "")!!,pref.getLong("last_sync", 0), false, apiInterface, pref) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val currentActivity = activity as MainActivity? ?: return@launch // detached meanwhile
                        currentActivity.button_pressed = false
                        currentActivity.processDialog!!.makeGone()

                        // Back navigation comes before `onComplete`, so the completion callback
                        // runs after the pop has been requested.
                        if(navigate) {
                            navPopBackStack()
                        }
                        onComplete()
                    }
                }
            }
        }
    }

    /**
     * When a record is loaded, a field counts as changed if its stored value is null and the field
     * is not blank, or if the stored value differs from the field text as a string. For stored
     * watering 5, the text "5" is unchanged but "05" is changed.
     */
    override fun isDataChanged(): Boolean {
        var isChanged = false
        viewModel.calendarDatas?.let { calendarDatas ->
            if (calendarDatas.watering == null && view!!.findViewById<AppCompatEditText>(R.id.watering).text!!.isNotBlank()) {
                isChanged = true
            }
            // Watering is compared as text, so the stored Int is converted to a string before the
            // comparison.
            if (calendarDatas.watering != null && view!!.findViewById<AppCompatEditText>(R.id.watering).text!!.toString() != calendarDatas.watering.toString()) {
                isChanged = true
            }
            if (calendarDatas.pests == null && view!!.findViewById<AppCompatEditText>(R.id.pests).text!!.isNotBlank()) {
                isChanged = true
            }
            if (calendarDatas.pests != null && view!!.findViewById<AppCompatEditText>(R.id.pests).text!!.toString() != calendarDatas.pests) {
                isChanged = true
            }
            if (calendarDatas.notes == null && view!!.findViewById<AppCompatEditText>(R.id.other).text!!.isNotBlank()) {
                isChanged = true
            }
            if (calendarDatas.notes != null && view!!.findViewById<AppCompatEditText>(R.id.other).text!!.toString() != calendarDatas.notes) {
                isChanged = true
            }
        } ?: let {
            if (view!!.findViewById<AppCompatEditText>(R.id.watering).text!!.isNotBlank() ||
                view!!.findViewById<AppCompatEditText>(R.id.pests).text!!.isNotBlank() ||
                view!!.findViewById<AppCompatEditText>(R.id.other).text!!.isNotBlank()) {
                isChanged = true
            }
        }
        // A single flag collects all checks, so one differing field is enough to return true.
        return isChanged
    }
}
