/*
 * Edits the field-work entry for one calendar day of a crop: a column of switches mirrors the
 * boolean fields of a CalendarDatas record held in viewModel.calendarDatas. initScreen fills the
 * switches from that record, or leaves them off when there is none, and opens or collapses the
 * four grouped sections to match. onClick opens and closes those sections and starts the save.
 * isDataChanged compares the switches with the stored record, and save writes the switches back,
 * either inserting a new record or updating the cached one. save then moves the crop's sowing and
 * harvest dates when those switches are on, and finally runs the completion callback on the main
 * thread.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.settings.initFieldsAndButtons
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneId

/**
 * The layout is handed to the base constructor. crop, area, product, day, userId and viewModel are
 * not declared here and are used as state this fragment shares with its base class.
 */
class FieldWorkFragment : MyFormCalendarFragment(R.layout.fragment_editday_fieldwork) {

    companion object {
        /**
         * Takes no arguments, so everything the screen shows comes from the inherited state and
         * the view model, not from the instance itself.
         */
        fun newInstance(): FieldWorkFragment {
            return FieldWorkFragment()
        }
    }

    /**
     * The title is set on every resume because the title view belongs to the activity and other
     * screens can overwrite it. The safe calls mean a missing activity or title view leaves the
     * title as it was, without throwing.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<AppCompatTextView>(R.id.pagetitle)?.apply {
            this.text = String.format(
                getString(R.string.screen_calendar_editday_title),
                "${day.toString().replace("-", ".")}."
            )
        }
    }

    override fun initScreen(context: Context, view: ViewGroup) {
        // The header shows the crop's year only when the crop has a sowing date. area and product
        // are asserted non-null in both branches, so they must be set before initScreen runs or
        // the screen throws.
        if (crop?.sowingDate != null) {
            // The calendar is used only to read YEAR from the sowing date, interpreted in the zone
            // named here rather than the device zone.
            val myCal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
            myCal.time = crop?.sowingDate

            val label = view.findViewById<AppCompatTextView>(R.id.label_crop_name)
            label.text = String.format(
                getString(R.string.label_crop_name_with_date),
                area!!.name,
                product!!.cropName,
                product!!.name,
                myCal.get(Calendar.YEAR)
            )
        } else {
            // Same label without the year, using the format string that takes one argument fewer.
            val label = view.findViewById<AppCompatTextView>(R.id.label_crop_name)
            label.text = String.format(
                getString(R.string.label_crop_name),
                area!!.name,
                product!!.cropName,
                product!!.name
            )
        }
        // Clicks on the form container go to the same onClick dispatcher as the section headers
        // and the save button.
        view.findViewById<RelativeLayout>(R.id.form).setOnClickListener(this)

        // With an existing record, each switch copies one boolean field. The same id-to-field
        // pairing is repeated in isDataChanged and in both branches of save, so adding or renaming
        // a switch means changing all four places the same way.
        viewModel.calendarDatas?.let {
            view.findViewById<SwitchCompat>(R.id.fracturing).isChecked = it.fracture
            view.findViewById<SwitchCompat>(R.id.stubble).isChecked = it.stubble
            view.findViewById<SwitchCompat>(R.id.tilage_1).isChecked = it.tillage5060
            view.findViewById<SwitchCompat>(R.id.tilage_2).isChecked = it.tillage6070
            view.findViewById<SwitchCompat>(R.id.plowing_1).isChecked = it.plowing1620
            view.findViewById<SwitchCompat>(R.id.plowing_2).isChecked = it.plowing2125
            view.findViewById<SwitchCompat>(R.id.plowing_3).isChecked = it.plowing2632
            view.findViewById<SwitchCompat>(R.id.scarifying_1).isChecked = it.scarifyingRingCylinder
            view.findViewById<SwitchCompat>(R.id.scarifying_2).isChecked = it.scarifyingSmoothCylinder
            view.findViewById<SwitchCompat>(R.id.scarifying_3).isChecked = it.scarifyingChainHarrow
            view.findViewById<SwitchCompat>(R.id.scarifying_4).isChecked = it.scarifyingLightDisk
            view.findViewById<SwitchCompat>(R.id.scarifying_5).isChecked = it.scarifyingHeavyDisk
            view.findViewById<SwitchCompat>(R.id.scarifying_6).isChecked = it.scarifyingHeavyGear
            view.findViewById<SwitchCompat>(R.id.scarifying_7).isChecked = it.scarifyingGearSmooth
            view.findViewById<SwitchCompat>(R.id.scarifying_8).isChecked = it.scarifyingMultitiller
            view.findViewById<SwitchCompat>(R.id.scarifying_9).isChecked = it.scarifyingRotaryHarrow
            view.findViewById<SwitchCompat>(R.id.seedbed_1).isChecked = it.sprungCombinatoring
            view.findViewById<SwitchCompat>(R.id.seedbed_2).isChecked = it.shovelCombinatoring
            view.findViewById<SwitchCompat>(R.id.seedbed_3).isChecked = it.harrowing
            view.findViewById<SwitchCompat>(R.id.seedbed_4).isChecked = it.gearSmoothing
            view.findViewById<SwitchCompat>(R.id.seedbed_5).isChecked = it.compactor
            view.findViewById<SwitchCompat>(R.id.sowing).isChecked = it.sowing
            view.findViewById<SwitchCompat>(R.id.harvesting).isChecked = it.harvest
            view.findViewById<SwitchCompat>(R.id.baling).isChecked = it.baling
            view.findViewById<SwitchCompat>(R.id.silage).isChecked = it.silage

            // A section starts collapsed, with the "show" label, only when none of its switches is
            // on. If any switch in it is on, the section is left open and its arrow is mirrored
            // instead.
            if (!it.tillage5060 && !it.tillage6070) {
                view.findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                    .findViewById<AppCompatTextView>(R.id.dropdown_tilage_subtext)
                    .text = getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_tilage_content)
                    .collapse()
            } else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                    .findViewById<ImageView>(R.id.arrow).run {
                        // Negating scaleY mirrors the arrow vertically, for example 1 becomes -1.
                        // onClick negates it again on every tap, so the arrow's sign keeps
                        // following the open or closed state from this starting point.
                        scaleY = -1f * this.scaleY
                    }
            }

            // Plowing section, same rule over its three depth switches.
            if (!it.plowing1620 && !it.plowing2125 && !it.plowing2632) {
                view.findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                    .findViewById<AppCompatTextView>(R.id.dropdown_plowing_subtext)
                    .text = getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_plowing_content)
                    .collapse()
            } else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                    .findViewById<ImageView>(R.id.arrow2).run {
                        scaleY = -1f * this.scaleY
                    }
            }
            // Scarifying section: it collapses only when all nine scarifying switches are off.
            if (!it.scarifyingRingCylinder &&
                !it.scarifyingSmoothCylinder &&
                !it.scarifyingChainHarrow &&
                !it.scarifyingLightDisk &&
                !it.scarifyingHeavyDisk &&
                !it.scarifyingHeavyGear &&
                !it.scarifyingGearSmooth &&
                !it.scarifyingMultitiller &&
                !it.scarifyingRotaryHarrow
            ) {
                view.findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                    .findViewById<AppCompatTextView>(R.id.dropdown_scarifying_subtext)
                    .text = getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_scarifying_content)
                    .collapse()
            } else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                    .findViewById<ImageView>(R.id.arrow3).run {
                        scaleY = -1f * this.scaleY
                    }
            }
            // Seedbed section, same rule over its five switches.
            if (!it.sprungCombinatoring &&
                !it.shovelCombinatoring &&
                !it.harrowing &&
                !it.gearSmoothing &&
                !it.compactor
            ) {
                view.findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                    .findViewById<AppCompatTextView>(R.id.dropdown_seedbed_subtext)
                    .text = getString(R.string.label_show)
                view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_seedbed_preparing_content)
                    .collapse()
            } else {
                view.findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                    .findViewById<ImageView>(R.id.arrow4).run {
                        scaleY = -1f * this.scaleY
                    }
            }
        }
        // With no stored record, every switch keeps its layout default. All four sections are
        // collapsed with the "show" label and their arrows are left unmirrored. The fracturing,
        // stubble, sowing, harvesting, baling and silage switches sit outside any section and are
        // not affected.
        if (viewModel.calendarDatas == null) {
            view.findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                .findViewById<AppCompatTextView>(R.id.dropdown_tilage_subtext)
                .text = getString(R.string.label_show)
            view.findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                .findViewById<AppCompatTextView>(R.id.dropdown_plowing_subtext)
                .text = getString(R.string.label_show)
            view.findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                .findViewById<AppCompatTextView>(R.id.dropdown_scarifying_subtext)
                .text = getString(R.string.label_show)
            view.findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                .findViewById<AppCompatTextView>(R.id.dropdown_seedbed_subtext)
                .text = getString(R.string.label_show)

            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_tilage_content).collapse()
            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_plowing_content).collapse()
            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_scarifying_content).collapse()
            view.findViewById<ExpandableRelativeLayout>(R.id.dropdown_seedbed_preparing_content)
                .collapse()
        }

        // The headers are wired after their initial state is set, so the first tap toggles from
        // that state.
        view.findViewById<ConstraintLayout>(R.id.dropdown_tilage).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.dropdown_plowing).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.dropdown_scarifying).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing).setOnClickListener(this)

        initFieldsAndButtons(this, view)
    }

    /**
     * Each section branch follows the same three steps: toggle the content, animate the arrow to
     * the negative of its current scale, then pick the subtext from isExpanded as it reads right
     * after the toggle.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dropdown_tilage -> {
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_tilage_content)
                    .toggle()
                // The animation target is read from the arrow's current scaleY, so repeated taps
                // alternate between 1 and -1 instead of drifting.
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                    .findViewById<ImageView>(R.id.arrow).animate()
                    .scaleY(
                        requireView().findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                            .findViewById<ImageView>(R.id.arrow).scaleY * -1
                    )
                // isExpanded is queried after toggle() has been called. The label therefore
                // depends on what the expandable layout reports at that moment.
                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_tilage_content).isExpanded) {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                        .findViewById<AppCompatTextView>(R.id.dropdown_tilage_subtext)
                        .text = getString(R.string.label_show)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_tilage)
                        .findViewById<AppCompatTextView>(R.id.dropdown_tilage_subtext)
                        .text = getString(R.string.label_hide)
                }
            }
            R.id.dropdown_plowing -> {
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_plowing_content)
                    .toggle()
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                    .findViewById<ImageView>(R.id.arrow2).animate()
                    .scaleY(
                        requireView().findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                            .findViewById<ImageView>(R.id.arrow2).scaleY * -1
                    )
                // Same label choice for the plowing section, read after its toggle.
                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_plowing_content).isExpanded) {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                        .findViewById<AppCompatTextView>(R.id.dropdown_plowing_subtext)
                        .text = getString(R.string.label_show)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_plowing)
                        .findViewById<AppCompatTextView>(R.id.dropdown_plowing_subtext)
                        .text = getString(R.string.label_hide)
                }
            }
            R.id.dropdown_scarifying -> {
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_scarifying_content)
                    .toggle()
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                    .findViewById<ImageView>(R.id.arrow3).animate()
                    .scaleY(
                        requireView().findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                            .findViewById<ImageView>(R.id.arrow3).scaleY * -1
                    )
                // Same label choice for the scarifying section.
                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_scarifying_content).isExpanded) {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                        .findViewById<AppCompatTextView>(R.id.dropdown_scarifying_subtext)
                        .text = getString(R.string.label_show)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_scarifying)
                        .findViewById<AppCompatTextView>(R.id.dropdown_scarifying_subtext)
                        .text = getString(R.string.label_hide)
                }
            }
            R.id.dropdown_seedbed_preparing -> {
                requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_seedbed_preparing_content)
                    .toggle()
                requireView().findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                    .findViewById<ImageView>(R.id.arrow4).animate()
                    .scaleY(
                        requireView().findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                            .findViewById<ImageView>(R.id.arrow4).scaleY * -1
                    )
                // Same label choice for the seedbed section, which uses dropdown_seedbed_subtext
                // rather than an id matching its header.
                if (requireView().findViewById<ExpandableRelativeLayout>(R.id.dropdown_seedbed_preparing_content).isExpanded) {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                        .findViewById<AppCompatTextView>(R.id.dropdown_seedbed_subtext)
                        .text = getString(R.string.label_show)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.dropdown_seedbed_preparing)
                        .findViewById<AppCompatTextView>(R.id.dropdown_seedbed_subtext)
                        .text = getString(R.string.label_hide)
                }
            }
            // The button_pressed flag on MainActivity drops taps while a save is running. It is
            // cleared only inside the completion callback, together with hiding the progress
            // dialog. The casts require this fragment to be hosted by MainActivity, and
            // processDialog must be non-null.
            R.id.save -> {
                if (!(activity as MainActivity).button_pressed) {
                    (activity as MainActivity).button_pressed = true
                    (activity as MainActivity).processDialog!!.makeVisible()
                    // The callback does not run inside save. save schedules it on the main
                    // dispatcher, and only then does the screen reset the flag and pop the back
                    // stack.
                    save(true) {
                        (activity as MainActivity).button_pressed = false
                        (activity as MainActivity).processDialog!!.makeGone()
                        navPopBackStack()
                    }
                }
            }
        }
    }

    /**
     * Compares the switches with the stored record, reading every switch from the current view, so
     * requireView throws if the view is gone.
     */
    override fun isDataChanged(): Boolean {
        // With no stored record there is nothing to compare against, so any switch that is on
        // counts as a change. It returns false only when all 25 switches are off.
        if (viewModel.calendarDatas == null) {
            if (requireView().findViewById<SwitchCompat>(R.id.fracturing).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.stubble).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.tilage_1).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.tilage_2).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.plowing_1).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.plowing_2).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.plowing_3).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_1).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_2).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_3).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_4).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_5).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_6).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_7).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_8).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.scarifying_9).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.seedbed_1).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.seedbed_2).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.seedbed_3).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.seedbed_4).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.seedbed_5).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.sowing).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.harvesting).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.baling).isChecked
            ) return true
            if (requireView().findViewById<SwitchCompat>(R.id.silage).isChecked
            ) return true
            return false
        } else {
            // With a stored record, the result is true as soon as any stored boolean differs from
            // its switch. The || chain stops at the first difference.
            return viewModel.calendarDatas?.fracture !=
                    requireView().findViewById<SwitchCompat>(R.id.fracturing).isChecked ||
                    viewModel.calendarDatas?.stubble !=
                    requireView().findViewById<SwitchCompat>(R.id.stubble).isChecked ||
                    viewModel.calendarDatas?.tillage5060 !=
                    requireView().findViewById<SwitchCompat>(R.id.tilage_1).isChecked ||
                    viewModel.calendarDatas?.tillage6070 !=
                    requireView().findViewById<SwitchCompat>(R.id.tilage_2).isChecked ||
                    viewModel.calendarDatas?.plowing1620 !=
                    requireView().findViewById<SwitchCompat>(R.id.plowing_1).isChecked ||
                    viewModel.calendarDatas?.plowing2125 !=
                    requireView().findViewById<SwitchCompat>(R.id.plowing_2).isChecked ||
                    viewModel.calendarDatas?.plowing2632 !=
                    requireView().findViewById<SwitchCompat>(R.id.plowing_3).isChecked ||
                    viewModel.calendarDatas?.scarifyingRingCylinder !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_1).isChecked ||
                    viewModel.calendarDatas?.scarifyingSmoothCylinder !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_2).isChecked ||
                    viewModel.calendarDatas?.scarifyingChainHarrow !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_3).isChecked ||
                    viewModel.calendarDatas?.scarifyingLightDisk !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_4).isChecked ||
                    viewModel.calendarDatas?.scarifyingHeavyDisk !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_5).isChecked ||
                    viewModel.calendarDatas?.scarifyingHeavyGear !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_6).isChecked ||
                    viewModel.calendarDatas?.scarifyingGearSmooth !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_7).isChecked ||
                    viewModel.calendarDatas?.scarifyingMultitiller !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_8).isChecked ||
                    viewModel.calendarDatas?.scarifyingRotaryHarrow !=
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_9).isChecked ||
                    viewModel.calendarDatas?.sprungCombinatoring !=
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_1).isChecked ||
                    viewModel.calendarDatas?.shovelCombinatoring !=
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_2).isChecked ||
                    viewModel.calendarDatas?.harrowing !=
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_3).isChecked ||
                    viewModel.calendarDatas?.gearSmoothing !=
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_4).isChecked ||
                    viewModel.calendarDatas?.compactor !=
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_5).isChecked ||
                    viewModel.calendarDatas?.sowing !=
                    requireView().findViewById<SwitchCompat>(R.id.sowing).isChecked ||
                    viewModel.calendarDatas?.harvest !=
                    requireView().findViewById<SwitchCompat>(R.id.harvesting).isChecked ||
                    viewModel.calendarDatas?.baling !=
                    requireView().findViewById<SwitchCompat>(R.id.baling).isChecked ||
                    viewModel.calendarDatas?.silage !=
                    requireView().findViewById<SwitchCompat>(R.id.silage).isChecked
        }
    }

    /**
     * Writes the switch states to the calendar record, inserting or updating it. It then updates
     * the crop's sowing and harvest dates from that record and schedules onComplete. The record
     * must be in viewModel.calendarDatas before the crop step, which reads it with !!.
     */
    override fun save(navigate: Boolean, onComplete: () -> Unit) {
        // One timestamp is used for the record's creation and change times and for the crop's
        // lastChange, so everything written by one save carries the same moment.
        val timeRightNow = System.currentTimeMillis()
        val thisMoment = Timestamp(timeRightNow)
        if (this.isNew()) {
            // The record is built positionally, so the 25 switch values must stay in the
            // constructor's field order. The day's date is its start in the named zone, turned
            // into epoch seconds and multiplied by 1000 for Date's milliseconds. A day starting
            // 86400 seconds after the epoch becomes 86,400,000 ms. userId and crop.id are asserted
            // non-null.
            val myDatas =
                CalendarDatas(
                    null,
                    null,
                    this.userId!!,
                    this.crop!!.id!!,
                    Date(
                        day!!.atStartOfDay(ZoneId.of("UTC+0")).toEpochSecond() * 1000
                    ),
                    null, null, null, null, null, null, null,
                    "",
                    null, null,
                    "",
                    null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    UnitTypes.AGROASSIST_RES_0156.name,
                    null, null,
                    requireView().findViewById<SwitchCompat>(R.id.fracturing).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.stubble).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.tilage_1).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.tilage_2).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.plowing_1).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.plowing_2).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.plowing_3).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_1).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_2).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_3).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_4).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_5).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_6).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_7).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_8).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.scarifying_9).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_1).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_2).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_3).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_4).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.seedbed_5).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.sowing).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.harvesting).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.baling).isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.silage).isChecked,
                    "",
                    "",
                    thisMoment,
                    thisMoment,
                    null
                )
            // The row id returned by insert is narrowed to Int and written into both localId and
            // id. Those ids exist only after the insert, so a second write with update is needed
            // to store them.
            val rowId = viewModel.insert(myDatas).toInt()
            myDatas.localId = rowId
            myDatas.id = rowId
            viewModel.update(myDatas)
            // Caching the inserted record lets the crop step below, and later calls to
            // isDataChanged, work on the saved record rather than the empty state.
            viewModel.calendarDatas = myDatas
        } else {
            // The cached record is changed in place, so the view model's copy already holds the
            // new values before update is called. Only lastChange is restamped; the creation time
            // is kept.
            viewModel.calendarDatas!!.let {
                it.fracture = requireView().findViewById<SwitchCompat>(R.id.fracturing).isChecked
                it.stubble = requireView().findViewById<SwitchCompat>(R.id.stubble).isChecked
                it.tillage5060 = requireView().findViewById<SwitchCompat>(R.id.tilage_1).isChecked
                it.tillage6070 = requireView().findViewById<SwitchCompat>(R.id.tilage_2).isChecked
                it.plowing1620 = requireView().findViewById<SwitchCompat>(R.id.plowing_1).isChecked
                it.plowing2125 = requireView().findViewById<SwitchCompat>(R.id.plowing_2).isChecked
                it.plowing2632 = requireView().findViewById<SwitchCompat>(R.id.plowing_3).isChecked
                it.scarifyingRingCylinder = requireView().findViewById<SwitchCompat>(R.id.scarifying_1).isChecked
                it.scarifyingSmoothCylinder = requireView().findViewById<SwitchCompat>(R.id.scarifying_2).isChecked
                it.scarifyingChainHarrow = requireView().findViewById<SwitchCompat>(R.id.scarifying_3).isChecked
                it.scarifyingLightDisk = requireView().findViewById<SwitchCompat>(R.id.scarifying_4).isChecked
                it.scarifyingHeavyDisk = requireView().findViewById<SwitchCompat>(R.id.scarifying_5).isChecked
                it.scarifyingHeavyGear = requireView().findViewById<SwitchCompat>(R.id.scarifying_6).isChecked
                it.scarifyingGearSmooth = requireView().findViewById<SwitchCompat>(R.id.scarifying_7).isChecked
                it.scarifyingMultitiller = requireView().findViewById<SwitchCompat>(R.id.scarifying_8).isChecked
                it.scarifyingRotaryHarrow = requireView().findViewById<SwitchCompat>(R.id.scarifying_9).isChecked
                it.sprungCombinatoring = requireView().findViewById<SwitchCompat>(R.id.seedbed_1).isChecked
                it.shovelCombinatoring = requireView().findViewById<SwitchCompat>(R.id.seedbed_2).isChecked
                it.harrowing = requireView().findViewById<SwitchCompat>(R.id.seedbed_3).isChecked
                it.gearSmoothing = requireView().findViewById<SwitchCompat>(R.id.seedbed_4).isChecked
                it.compactor = requireView().findViewById<SwitchCompat>(R.id.seedbed_5).isChecked
                it.sowing = requireView().findViewById<SwitchCompat>(R.id.sowing).isChecked
                it.harvest = requireView().findViewById<SwitchCompat>(R.id.harvesting).isChecked
                it.baling = requireView().findViewById<SwitchCompat>(R.id.baling).isChecked
                it.silage = requireView().findViewById<SwitchCompat>(R.id.silage).isChecked
                it.lastChange = thisMoment
            }
            viewModel.update(viewModel.calendarDatas!!)
        }
        // Sowing runs before harvest on purpose. The sowing step may clear a harvest date that
        // lies before the new sowing day, and the harvest step then checks against the updated
        // sowing date. Each call changes nothing when its switch is off.
        saveCropSettings(
            viewModel.calendarDatas!!,
            CalendarDatas::sowing,
            crop!!,
            Crops::sowingDate,
            thisMoment
        )
        saveCropSettings(
            viewModel.calendarDatas!!,
            CalendarDatas::harvest,
            crop!!,
            Crops::harvestDate,
            thisMoment
        )

        // onComplete is not called inside save itself but from a coroutine started in GlobalScope.
        // That coroutine runs on Dispatchers.Main, because onComplete touches views and navigation.
        // The async/await pair waits only within that coroutine, not for the caller.
        GlobalScope.launch(Dispatchers.Main) {
            val job = async {
                onComplete()
            }
            job.await()
        }
    }

    /**
     * Despite the generic signature, the body casts editItem to CalendarDatas and crop to Crops,
     * so any other types throw ClassCastException. It moves one crop date to the record's day only
     * when the chosen flag is on and the guards below allow it.
     */
    private fun <T, K> saveCropSettings(
        editItem: T,
        prop: KMutableProperty1<T, Boolean>,
        crop: K,
        cropProp: KMutableProperty1<K, Date?>,
        timestamp: Timestamp
    ) {
        // The day of the edited calendar record; this is the value that may become the crop's
        // date.
        val date = (editItem as CalendarDatas).date
        // An unchecked flag leaves the crop untouched, so turning the switch off never clears an
        // existing crop date.
        if (prop.get(editItem)) {
            // A later date already on the crop wins. With a stored date in week 20 and a record in
            // week 18, the method returns. With a record in week 22, the date moves forward. An
            // equal date is rewritten with the same value.
            if (cropProp.get(crop) != null) {
                if (cropProp.get(crop)!! > date) {
                    return
                }
            }
            // The target is identified by comparing property names, since the method only sees the
            // property reference.
            if (cropProp.name == Crops::sowingDate.name
            ) {
                // When a sowing date is set, a harvest date lying before the new sowing day is
                // cleared. A harvest on the same day is kept.
                if ((crop as Crops).harvestDate != null) {
                    if (crop.harvestDate!! < date
                    ) {
                        crop.harvestDate = null
                    }
                }
            }
            // A harvest date is refused when it falls on or before the crop's sowing date. Because
            // of the call order in save, this sees any sowing date just written.
            if (cropProp.name == Crops::harvestDate.name) {
                if ((crop as Crops).sowingDate != null) {
                    if (crop.sowingDate!! >= date) {
                        return
                    }
                }
            }
            // The date is set through the property reference, the crop is stamped with the save's
            // timestamp, and it is persisted through viewModel.updateCrop. The crop parameter here
            // shadows the fragment's own crop field.
            cropProp.set(crop, date)
            (crop as Crops).lastChange = timestamp
            viewModel.updateCrop(crop)
        }
    }
}
