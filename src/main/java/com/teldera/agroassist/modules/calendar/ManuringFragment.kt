/*
 * Presents and saves one calendar day's manuring entry for a crop: manure, liquid and solid
 * artificial N, P and K, foliar S and B, plus two free-text notes. initScreen fills the form from
 * viewModel.calendarDatas and opens or collapses the artificials and foliar sections depending on
 * whether they hold data. onClick toggles those sections and starts saving, and save writes the
 * form back to the view model, either as a new record or over the existing one. It then runs a
 * background sync and calls onComplete on the main thread. isDataChanged reads the form with the
 * same parsing as save and compares it to the stored record.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.settings.initFieldsAndButtons
import com.github.aakira.expandablelayout.ExpandableRelativeLayout

import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.threeten.bp.ZoneId

/**
 * Form fragment for the manuring part of a calendar day, laid out by fragment_editday_manuring;
 * day, crop, area, product, userId, viewModel, syncModel and pref come from
 * MyFormCalendarFragment.
 */
class ManuringFragment: MyFormCalendarFragment(R.layout.fragment_editday_manuring) {

    /**
     * Factory that takes no arguments, so the fragment gets its day and crop from the shared base
     * class state rather than from a bundle.
     */
    companion object {
        fun newInstance(): ManuringFragment = ManuringFragment()
    }

    /**
     * Sets the activity's page title each time the fragment comes back to the foreground, so the
     * title follows this screen after returning from another one.
     */
    override fun onResume() {
        super.onResume()

        activity?.let { act ->
            act.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)?.apply {
                // Each hyphen in day's text is replaced with a dot, and one more dot is added
                // at the end before it fills the title format.
                text = String.format(getString(R.string.screen_calendar_editday_title), "${day.toString().replace("-", ".")}.")
            }
        }

    }

    /**
     * Fills the header and the inputs from the loaded record and sets the starting open or closed
     * state of both sections; area and product are non-null asserted here, so they must be set
     * before the screen is built.
     */
    override fun initScreen(context: Context, view: ViewGroup) {
        // With a sowing date, the header also shows the sowing year, taken from a Calendar set to
        // that date in a UTC zone; without one, the shorter header format without a year is used.
        if (crop?.sowingDate != null) {
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            cal.time = crop?.sowingDate
            view.findViewById<AppCompatTextView>(R.id.label_crop_name).text = String.format(getString(R.string.label_crop_name_with_date), area!!.name, product!!.cropName, product!!.name, cal.get(Calendar.YEAR))
        }else view.findViewById<AppCompatTextView>(R.id.label_crop_name).text = String.format(getString(R.string.label_crop_name), area!!.name, product!!.cropName, product!!.name)

        // Clicks on the form background reach onClick's else branch, which only hides the
        // keyboard.
        view.findViewById<RelativeLayout>(R.id.form).setOnClickListener(this)

        // Each input is filled only when its stored value is non-null, so an empty field in the
        // form means null in the record.
        viewModel.calendarDatas?.apply {
            manure?.let {
                view.findViewById<AppCompatEditText>(R.id.manuring).setText(it.toString())
            }
            liquidArtificialsN?.let {
                view.findViewById<AppCompatEditText>(R.id.liquid_art1).setText(it.toString())
            }
            liquidArtificialsP?.let {
                view.findViewById<AppCompatEditText>(R.id.liquid_art2).setText(it.toString())
            }
            liquidArtificialsK?.let {
                view.findViewById<AppCompatEditText>(R.id.liquid_art3).setText(it.toString())
            }
            artificialsN?.let {
                view.findViewById<AppCompatEditText>(R.id.art1).setText(it.toString())
            }
            artificialsP?.let {
                view.findViewById<AppCompatEditText>(R.id.art2).setText(it.toString())
            }
            artificialsK?.let {
                view.findViewById<AppCompatEditText>(R.id.art3).setText(it.toString())
            }
            artificialsOther?.let {
                view.findViewById<AppCompatEditText>(R.id.art_other).setText(it)
            }
            foliarS?.let {
                view.findViewById<AppCompatEditText>(R.id.foliar1).setText(it.toString())
            }
            foliarB?.let {
                view.findViewById<AppCompatEditText>(R.id.foliar2).setText(it.toString())
            }
            foliarOther?.let {
                view.findViewById<AppCompatEditText>(R.id.foliar_other).setText(it)
            }

            // Sections holding data stay open with the arrow flipped; empty ones are collapsed
            if (liquidArtificialsN != null || liquidArtificialsP != null || liquidArtificialsK != null || artificialsN != null ||
                artificialsP != null || artificialsK != null || artificialsOther.isNullOrBlank().not())
                // A section with data stays expanded, and its arrow is flipped by negating scaleY,
                // so 1 becomes -1; onClick negates it again on each toggle, so the sign keeps
                // matching the open state.
                view.findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<ImageView>(R.id.arrow).scaleY *= -1.0F
            else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<AppCompatTextView>(R.id.dropdown_artificials_subtext).text =
                    getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_artificials_content).collapse()
            }

            if (foliarS != null || foliarB != null || foliarOther.isNullOrBlank().not())
                view.findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<ImageView>(R.id.arrow2).scaleY *= -1.0F
            else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<AppCompatTextView>(R.id.dropdown_foliar_subtext).text =
                    getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_foliar_content).collapse()
            }
        }
        // With no record loaded there is nothing to show, so both sections start collapsed with
        // the "show" label, the same as the empty-record branches above.
        if (viewModel.calendarDatas == null) {
            view.findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<AppCompatTextView>(R.id.dropdown_artificials_subtext).text =
                getString(R.string.label_show)
            view.findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<AppCompatTextView>(R.id.dropdown_foliar_subtext).text =
                getString(R.string.label_show)
            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_artificials_content).collapse()
            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_foliar_content).collapse()
        }

        // The two section headers share this fragment as their listener; onClick tells them apart
        // by view id.
        view.findViewById<ConstraintLayout>(R.id.dropdown_artificials).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.dropdown_foliar).setOnClickListener(this)

        // Wires the remaining fields and buttons; the save button's clicks arrive in onClick under
        // R.id.save.
        initFieldsAndButtons(this, view)
    }

    /**
     * Every branch hides the keyboard first, so tapping a header, the save button or the
     * background closes the soft keyboard.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggles the artificials section, animates its arrow to the negated scaleY, and sets
            // the subtext from the layout's isExpanded value read after the toggle call.
            com.teldera.agroassist_hu.R.id.dropdown_artificials -> {
                Keyboard.hideKeyboard(context!!, v)
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_artificials_content).toggle()
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<ImageView>(R.id.arrow).animate().scaleY(
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<ImageView>(R.id.arrow).scaleY *
                            -1.0F
                )


                // The label is chosen from isExpanded as it reads right after toggle(); label_show
                // when it reports expanded, label_hide otherwise.
                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_artificials_content).isExpanded)
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<AppCompatTextView>(R.id.dropdown_artificials_subtext).text =
                        getString(R.string.label_show)
                else
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_artificials).findViewById<AppCompatTextView>(R.id.dropdown_artificials_subtext).text =
                        getString(R.string.label_hide)
            }
            com.teldera.agroassist_hu.R.id.dropdown_foliar -> {
                Keyboard.hideKeyboard(context!!, v)
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_foliar_content).toggle()
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<ImageView>(R.id.arrow2).animate().scaleY(
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<ImageView>(R.id.arrow2).scaleY * -1.0F
                )


                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_foliar_content).isExpanded)
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<AppCompatTextView>(R.id.dropdown_foliar_subtext).text =
                        getString(R.string.label_show)
                else
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_foliar).findViewById<AppCompatTextView>(R.id.dropdown_foliar_subtext).text =
                        getString(R.string.label_hide)
            }
            // Save path: shows the progress dialog, saves, and only when the sync callback runs
            // clears the flag, hides the dialog and leaves the screen.
            R.id.save -> {
                Keyboard.hideKeyboard(context!!, v)
                // button_pressed lives on MainActivity and stays true until save's onComplete
                // runs, so repeated taps during a save return here instead of starting a second
                // save and sync.
                if ((activity as MainActivity).button_pressed) return
                (activity as MainActivity).button_pressed = true
                (activity as MainActivity).processDialog!!.makeVisible()
                // navigate is passed as true; in the code shown here save does not read it, and
                // navigation happens inside the callback.
                save(true) {
                    (activity as MainActivity).button_pressed = false
                    (activity as MainActivity).processDialog!!.makeGone()
                    navPopBackStack()
                }

            }
            else -> {
                // Any other clicked view, such as the form background, only dismisses the
                // keyboard.
                Keyboard.hideKeyboard(context!!, v!!)
            }

        }
    }

    /**
     * Reads the form, writes it into the view model as an insert or an update, then starts a sync;
     * onComplete runs after the sync's callback, on the main thread, and only while the fragment
     * is attached.
     */
    override fun save(navigate: Boolean, onComplete: () -> Unit) {
        val now = System.currentTimeMillis()
        val currentTime = Timestamp(now)

        // A blank field becomes null and anything else goes through toInt(), which throws
        // NumberFormatException for text that is not a whole number in Int range, for example
        // "12.5" or "3000000000". The ten numeric fields below follow the same rule.
        val manure = if (requireView().findViewById<AppCompatEditText>(R.id.manuring).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.manuring).text.toString().toInt() else null

        val liquidArtificialsN = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art1).text.toString().toInt() else null
        val liquidArtificialsP = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art2).text.toString().toInt() else null
        val liquidArtificialsK = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art3).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art3).text.toString().toInt() else null

        val artificialsN = if (requireView().findViewById<AppCompatEditText>(R.id.art1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art1).text.toString().toInt() else null
        val artificialsP = if (requireView().findViewById<AppCompatEditText>(R.id.art2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art2).text.toString().toInt() else null
        val artificialsK = if (requireView().findViewById<AppCompatEditText>(R.id.art3).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art3).text.toString().toInt() else null

        val foliarS = if (requireView().findViewById<AppCompatEditText>(R.id.foliar1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.foliar1).text.toString().toInt() else null
        val foliarB = if (requireView().findViewById<AppCompatEditText>(R.id.foliar2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.foliar2).text.toString().toInt() else null
        // The two free-text fields are kept as strings even when empty, so they are saved as ""
        // rather than null.
        val artificialsOther = requireView().findViewById<AppCompatEditText>(R.id.art_other).text.toString()
        val foliarOther = requireView().findViewById<AppCompatEditText>(R.id.foliar_other).text.toString()

        // isNew() decides between building a fresh CalendarDatas and changing the one already held
        // in viewModel.calendarDatas, which the else branch requires to be non-null.
        if (isNew()) {
            // The day's midnight in UTC as epoch seconds is multiplied by 1000 to give the
            // milliseconds Date expects; for example, 86400 seconds becomes 86400000 ms.
            val dateTime = Date(day!!.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond()*1000)
            val calendarData = CalendarDatas(
                null, null, userId!!, crop!!.id!!, dateTime,
                manure, liquidArtificialsN, liquidArtificialsP, liquidArtificialsK,
                artificialsN, artificialsP, artificialsK, artificialsOther,
                foliarS, foliarB, foliarOther,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null, UnitTypes.AGROASSIST_RES_0156.name, null,
                null,
                false, false, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false,
                false, false, false, false, false,
                "", "", currentTime, currentTime, null
            )
            // insert returns the new row's id as a Long, cut down to Int here; it is used as both
            // localId and id, and the follow-up update writes that id into the stored row before
            // the record becomes the view model's current one.
            calendarData.localId = viewModel.insert(calendarData).toInt()
            calendarData.id = calendarData.localId
            viewModel.update(calendarData)
            viewModel.calendarDatas = calendarData
        }else {
            // Only the manuring fields and lastChange are replaced; all other fields of the
            // existing record keep their values.
            viewModel.calendarDatas!!.apply {
                this.manure = manure
                this.liquidArtificialsN = liquidArtificialsN
                this.liquidArtificialsP = liquidArtificialsP
                this.liquidArtificialsK = liquidArtificialsK
                this.artificialsN = artificialsN
                this.artificialsP = artificialsP
                this.artificialsK = artificialsK
                this.artificialsOther = artificialsOther
                this.foliarS = foliarS
                this.foliarB = foliarB
                this.foliarOther = foliarOther

                // lastChange gets the same timestamp taken at the start of save, so it matches the
                // values read from the form in this call.
                this.lastChange = currentTime
            }
            viewModel.update(viewModel.calendarDatas!!)
        }

        // The sync runs in GlobalScope, so it is not cancelled when the fragment goes away; it
        // reads device_id and last_sync from pref, with "" and 0 when they are missing.
        GlobalScope.launch {
            syncModel.syncDatas(pref.getString("device_id", "")!!, pref.getLong("last_sync", 0L), false, apiInterface, pref) {
                // onComplete touches views and navigation, so it runs on the main thread, and only
                // while this fragment is still attached.
                GlobalScope.launch(Dispatchers.Main) {
                    if (isAdded) onComplete()
                }
            }
        }
    }

    /**
     * Reports whether the form differs from what is stored, using the same blank-to-null and
     * toInt() parsing as save, so the same non-numeric input that makes save throw makes this
     * throw too.
     */
    override fun isDataChanged(): Boolean {
        val manure = if (requireView().findViewById<AppCompatEditText>(R.id.manuring).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.manuring).text.toString().toInt() else null

        val liquidArtificialsN = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art1).text.toString().toInt() else null
        val liquidArtificialsP = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art2).text.toString().toInt() else null
        val liquidArtificialsK = if (requireView().findViewById<AppCompatEditText>(R.id.liquid_art3).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.liquid_art3).text.toString().toInt() else null

        val artificialsN = if (requireView().findViewById<AppCompatEditText>(R.id.art1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art1).text.toString().toInt() else null
        val artificialsP = if (requireView().findViewById<AppCompatEditText>(R.id.art2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art2).text.toString().toInt() else null
        val artificialsK = if (requireView().findViewById<AppCompatEditText>(R.id.art3).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.art3).text.toString().toInt() else null

        val foliarS = if (requireView().findViewById<AppCompatEditText>(R.id.foliar1).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.foliar1).text.toString().toInt() else null
        val foliarB = if (requireView().findViewById<AppCompatEditText>(R.id.foliar2).text.toString().isNotBlank()) requireView().findViewById<AppCompatEditText>(R.id.foliar2).text.toString().toInt() else null
        val artificialsOther = requireView().findViewById<AppCompatEditText>(R.id.art_other).text.toString()
        val foliarOther = requireView().findViewById<AppCompatEditText>(R.id.foliar_other).text.toString()

        // With a loaded record, the form and the record are compared field by field and the first
        // mismatch returns true; the free-text fields are compared as form strings against the
        // stored values.
        viewModel.calendarDatas?.apply {
            if (this.manure != manure) return true
            if (this.liquidArtificialsN != liquidArtificialsN) return true
            if (this.liquidArtificialsP != liquidArtificialsP) return true
            if (this.liquidArtificialsK != liquidArtificialsK) return true
            if (this.artificialsN != artificialsN) return true
            if (this.artificialsP != artificialsP) return true
            if (this.artificialsK != artificialsK) return true
            if(this.artificialsOther != artificialsOther) return true
            if (this.foliarS != foliarS) return true
            if (this.foliarB != foliarB) return true
            if(this.foliarOther != foliarOther) return true

            return false
        }
        // With no record, the form counts as changed when any numeric field holds a number or
        // either text field has non-blank text; for example, a form with only foliarB set to 5
        // returns true.
        return manure != null || liquidArtificialsN != null || liquidArtificialsP != null || liquidArtificialsK != null || artificialsN != null || artificialsP != null || artificialsK != null ||
                artificialsOther.isNotBlank() || foliarS != null || foliarB != null || foliarOther.isNotBlank()
    }
}
