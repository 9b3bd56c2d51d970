/*
 * A form screen that sends the user's diary data for a date range to chosen recipients. initScreen
 * fills the crop label, sets a default date range ending today, loads agronomists from the view
 * model into the recipient autocomplete, and must run first because onClick and the helpers use
 * the fields it sets. onClick adds a recipient tag, removes one, opens the date pickers or sends.
 * Recipient tags in the recipients layout are the send list read by getRecipients, while
 * recipientAgronomists holds only known agronomists and feeds the greeting built by initMessage.
 * Sending first runs a full sync in the background, then posts the diary data, then hides the
 * waiting dialog on the main thread.
 */
package com.teldera.agroassist.modules.calendar

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.core.MyApplication
import com.teldera.agroassist.core.MyFormCalendarFragment
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.modules.calendar.models.Agronomists
import com.teldera.agroassist.modules.settings.initFieldsAndButtons
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Edits no stored record, so the form hooks inherited from the parent fragment are stubbed below.
 */
class SendDataFragment :
    MyFormCalendarFragment(R.layout.fragment_editday_senddata) {
    companion object {
        fun newInstance() = SendDataFragment()
    }

    /**
     * Set in initScreen; positions match recipient_array, so an index found in one picks the same
     * agronomist in the other.
     */
    private lateinit var recipients_list: List<Agronomists>
    /**
     * Emails of recipients_list in the same order, used as autocomplete suggestions and for the
     * index lookup when a tag is added.
     */
    private var recipient_array: List<String>? = null
    /**
     * Agronomists whose tags are shown, one entry per added tag even for repeated emails; valid
     * emails that match no agronomist get a tag but no entry here.
     */
    private var recipientAgronomists: ArrayList<Agronomists>? = null

    /**
     * Both area and product must already be set, since the crop label and later the message text
     * force-unwrap them.
     */
    override fun initScreen(
        context: Context,
        view: ViewGroup,
    ) {
        view.findViewById<AppCompatTextView>(R.id.label_crop_name).text = String.format(
            getString(R.string.label_crop_name),
            area!!.name,
            product!!.cropName,
            product!!.name,
        )

        // Taps on the empty form reach the else branch of onClick, which only hides the keyboard.
        view.findViewById<ConstraintLayout>(R.id.form).setOnClickListener(this@SendDataFragment)

        // Date initialization
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
        // The end date defaults to today, formatted with DATE_FORMAT_OUT; the start date below
        // reuses the same Calendar.
        view.findViewById<AppCompatButton>(R.id.date_end).text =
            String.format(
                // Month +1 since Calendar.MONTH is 0 indexed
                getString(R.string.DATE_FORMAT_OUT),
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH),
            )
        // Moves the Calendar back seven days, rolling over month or year as needed, so day 3 of a
        // month gives a day near the end of the previous month.
        today.add(Calendar.DAY_OF_YEAR, -7)
        view.findViewById<AppCompatButton>(R.id.date_start).text =
            String.format(
                // Month +1 since Calendar.MONTH is 0 indexed
                getString(R.string.DATE_FORMAT_OUT),
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH),
            )

        // Get agronomists list and transform it to an array for the autocomplete
        recipients_list = viewModel.getAgronomists()
        recipient_array = recipients_list.map { it.email }
        val adapter =
            ArrayAdapter(
                context,
                android.R.layout.select_dialog_item,
                this.recipient_array!!,
            )
        // The select_dialog_item layout shows each suggestion as a single line of text.
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.recipient).setAdapter(adapter)
        // Starts empty on every initScreen run, so tags from an earlier view are not carried over.
        recipientAgronomists = ArrayList()

        initFieldsAndButtons(this, view)
    }

    /**
     * The date ids are read from the agroassist_hu R class, while the other ids come from this
     * module's R.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.teldera.agroassist_hu.R.id.date_start -> {
                Keyboard.hideKeyboard(v!!.context!!, v)

                // The start date can't be after the currently selected end date
                val c = Common.getDateFromString(
                    v.context,
                    requireView().findViewById<AppCompatButton>(R.id.date_end).text.toString(),
                )
                // The end button's text becomes the date limit passed to the picker; if it cannot
                // be parsed, c is null and no limit is passed.
                Common.getDatePicker(v.context, v as AppCompatButton, null, c?.time)
            }
            com.teldera.agroassist_hu.R.id.date_end -> {
                Keyboard.hideKeyboard(v!!.context!!, v)

                // The end date can't be before the currently selected start date
                val c = Common.getDateFromString(
                    v.context,
                    requireView().findViewById<AppCompatButton>(R.id.date_start).text.toString(),
                )
                // Same pattern with the start date passed as the other limit.
                Common.getDatePicker(v.context, v as AppCompatButton, c?.time, null)
            }
            // Any address that passes Common.isEmailValid gets a tag, even if it is not in the
            // agronomist list.
            R.id.add_recipient -> {
                val recipient =
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.recipient)
                // We check if we really have an email address
                if (!Common.isEmailValid(recipient.text.toString())) {
                    // Invalid email we show an explanation
                    PopUp.popUpError(
                        v!!.context,
                        getString(R.string.ALERT),
                        getString(R.string.error_wrong_email),
                    ) {}
                    return
                }
                // Add a new recipient to the tag list
                val recipientItem =
                    (
                        LayoutInflater.from(v!!.context)
                            .inflate(
                                R.layout.listitem_recipient,
                                requireView().findViewById<LinearLayout>(R.id.recipients),
                                false,
                            ) as ViewGroup
                    ).apply {
                        // Fixed 45 dp row height with 16 dp top margin, converted to pixels for
                        // this screen's density.
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                Common.dpToPx(v.context, 45),
                            ).apply {
                                topMargin = Common.dpToPx(v.context, 16)
                            }
                    }
                // The tag layout is expected to have the text view at child 0 and the remove
                // button at child 1, and getRecipients relies on the same order.
                val recipientName = recipientItem.getChildAt(0) as AppCompatTextView
                recipientName.text = recipient.text.toString()

                val btnRemoveRecipient = recipientItem.getChildAt(1)
                btnRemoveRecipient.setOnClickListener(
                    object : View.OnClickListener {
                        // Finds the email from the tapped button's parent row, so it still works
                        // after other tags have moved.
                        override fun onClick(removeButton: View?) {
                            requireView()
                                .findViewById<LinearLayout>(R.id.recipients)
                                .removeView(recipientItem)
                            // Now we also remove it from the recipients array
                            for (i in recipientAgronomists?.indices!!) {
                                // Only the first matching entry is removed, so with a repeated
                                // email one tag removal removes one of the repeated entries.
                                if (
                                    recipientAgronomists!![i].email ==
                                    ((removeButton?.parent as LinearLayout).getChildAt(0) as
                                        AppCompatTextView).text.toString()
                                ) {
                                    recipientAgronomists!!.removeAt(i)
                                    break
                                }
                            }

                            // Rebuilds the message so it no longer names the removed recipient.
                            initMessage()
                        }
                    },
                )

                // Add the new recipient to the list if it in our list of agronomists
                val index = recipient_array!!.indexOf(
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.recipient)
                        .text.toString(),
                )
                // Only known agronomists go into recipientAgronomists, so only they are named in
                // the default message.
                if (index != -1) {
                    recipientAgronomists!!.add(recipients_list[index])
                }

                // Empty the recipient field
                requireView()
                    .findViewById<MyAppCompatAutoCompleteTextView>(R.id.recipient)
                    .text.clear()
                // We add the item about the searchbar
                requireView().findViewById<LinearLayout>(R.id.recipients).addView(recipientItem, 0)

                // Runs after the tag is added so the child count check inside initMessage sees it.
                initMessage()
            }
            // The tracking event below is logged on every tap that passes the recipient check,
            // before the button_pressed guard.
            R.id.send -> {
                Keyboard.hideKeyboard(context!!, v!!)

                // Defaults to 0 when no user id is stored.
                val userId = pref.getInt("userId", 0)

                // We start by checking if we at least have one recipient
                if (requireView().findViewById<LinearLayout>(R.id.recipients).childCount < 1) {
                    // Stops the send when there are no tags; no tracking event and no sync take
                    // place.
                    PopUp.popUpError(
                        v.context,
                        getString(R.string.ALERT),
                        getString(R.string.error_no_recipient),
                    ) {}
                    return
                }

                // Sending a tracking event
                MyApplication.trackerSendEvent(
                    "calendar_datas",
                    "sent",
                    "{\"user_id\": $userId," +
                        "\"to_agr_id\": ${ if (recipients_list.isNotEmpty()) (Gson().toJson(getRecipients())) else "[]" }," +
                        "\"photos\":\"0\"," +
                        "\"datas\":\"1\"}",
                    1,
                )

                // The flag is set on the shared activity, so a second tap does nothing until the
                // completion callback clears it.
                if ((activity as MainActivity).button_pressed == false) {
                    // Block further presses until the running process is finished
                    (activity as MainActivity).button_pressed = true

                    // Display waiting screen while stuff are loading
                    makeVisible((activity as MainActivity).processDialog!!)
                    // Sync and send run off the main thread; the inner callback posts back to Main
                    // before touching views.
                    GlobalScope.launch {
                        // The diary send runs only inside this sync completion callback, so data
                        // saved locally is synced before it is sent.
                        syncModel.syncDatas(
                            pref.getString("device_id", "")!!,
                            pref.getLong("last_sync", 0),
                            false,
                            apiInterface,
                            pref,
                        ) {
                            // We sync all the datas on back to be sure we will send all we have
                            // Check model and API interface for details
                            syncModel.sendDiaryData(
                                pref.getString("device_id", "")!!,
                                requireView().findViewById<AppCompatButton>(R.id.date_start)
                                    .text.toString().replace(".", "-")
                                    .substring(
                                        0,
                                        requireView().findViewById<AppCompatButton>(R.id.date_start)
                                            .text.length - 1,
                                    ),
                                requireView().findViewById<AppCompatButton>(R.id.date_end)
                                    .text.toString().replace(".", "-")
                                    .substring(
                                        0,
                                        requireView().findViewById<AppCompatButton>(R.id.date_end)
                                            .text.length - 1,
                                    ),
                                getRecipients(),
                                requireView().findViewById<AppCompatEditText>(R.id.message)
                                    .text.toString(),
                                crop!!.id!!,
                                apiInterface,
                                pref,
                                // Its error popups need this screen's activity to show on.
                                requireContext(),
                            ) {
                                // Views and navigation are touched on the main thread only.
                                GlobalScope.launch(Dispatchers.Main) {
                                    (activity as MainActivity).button_pressed = false
                                    makeGone((activity as MainActivity).processDialog!!)

                                    // The dialog and flag are reset either way, but the success
                                    // popup and back navigation happen only when the callback flag
                                    // is false.
                                    if (!it) {
                                        // Show success message
                                        PopUp.popUpText(
                                            context!!,
                                            getString(R.string.ALERT),
                                            getString(R.string.success_send),
                                        ) {}
                                        // Leaves this screen after a successful send.
                                        navPopBackStack()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Ids not handled above, such as the form background, only close the keyboard.
                Keyboard.hideKeyboard(context!!, v!!)
            }
        }
    }

    /**
     * Overwrites whatever the user typed in the message box each time a tag is added or removed.
     */
    fun initMessage() {
        val recipients_str =
            if (requireView().findViewById<LinearLayout>(R.id.recipients).childCount > 0 &&
                recipientAgronomists!!.size > 0
            ) {
                // Names are sorted, so the text does not depend on the order recipients were
                // added, e.g. adding B then A gives "A, B".
                TextUtils.join(
                    ", ",
                    recipientAgronomists!!
                        .map { recipient -> recipient.nameToEmail }
                        .sorted(),
                )
            } else {
                ""
            }

        // When there are no recipients we reset the message box and exit the function
        if (requireView().findViewById<LinearLayout>(R.id.recipients).childCount <= 0) {
            // Clears the message when the last tag is removed; if tags exist but none is a known
            // agronomist, recipients_str is empty and the default text is still written.
            requireView().findViewById<AppCompatEditText>(R.id.message).setText("")
            return
        }

        // default_message gets the recipient names, the area name and "crop name - product name"
        // in that order.
        requireView().findViewById<AppCompatEditText>(R.id.message).setText(
            String.format(
                getString(R.string.default_message),
                recipients_str,
                area!!.name,
                "${product!!.cropName} - ${product!!.name}",
            ),
        )
    }

    /**
     * Reads emails from the tag views rather than recipientAgronomists, so addresses outside the
     * agronomist list are sent too.
     */
    fun getRecipients(): ArrayList<String> {
        val recipients = ArrayList<String>()
        // Tags are inserted at index 0, so the list runs from newest to oldest; it is empty when
        // there are no tags.
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.recipients).childCount) {
            recipients.add(
                (
                    (requireView().findViewById<LinearLayout>(R.id.recipients).getChildAt(i) as ViewGroup)
                        .getChildAt(0) as AppCompatTextView
                )
                    .text.toString(),
            )
        }
        return recipients
    }

    /**
     * Always false, so there is never unsaved data to report for this screen.
     */
    override fun isDataChanged(): Boolean = false

    // This is useless for this fagment but we have to add it since we extend MyFormCalendarFragment
    override fun save(
        navigate: Boolean,
        onComplete: () -> Unit,
    ) {
        // Saving nothing
    }
}
