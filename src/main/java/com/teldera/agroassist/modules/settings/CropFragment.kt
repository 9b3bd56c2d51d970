/*
 * Shows the form for adding or editing one crop in an area, stores the result in the local
 * database and then syncs it to the server. onCreateView reads the user, the area, the
 * registration state and an optional crop to edit, then loads the product lists and builds the
 * screen in initScreen. onClick switches between the two product modes, validates the form and
 * calls save. save writes the crop and its calendar entries, then hands off to saveCropRemote,
 * which syncs and navigates on the main thread. The MainActivity flag button_pressed is set before
 * work starts and cleared only after the sync callback, so a second tap is ignored until then.
 */
package com.teldera.agroassist.modules.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyFormSettingsFragment
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.Keyboard
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.CropProductsExtended
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.calendar.enums.UnitTypes
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.calendar.models.CalendarDatasViewModel
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.settings.models.CropViewModel
import com.google.gson.Gson
import java.sql.Timestamp
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class CropFragment: MyFormSettingsFragment() {
    /**
     * Read from preferences with -1 as the default; save dereferences it with !! when building new
     * rows.
     */
    private var userId: Int? = null
    /**
     * Comes from the JSON "area" argument, or from viewModel.getFirstArea() while the first crop
     * of a registration is being set; initScreen and save both require it to be non-null.
     */
    private var area: Areas? = null
    private lateinit var viewModel: CropViewModel
    private lateinit var calendarDatasModel: CalendarDatasViewModel
    /**
     * Category and product lists for the two radio modes. The product lists are replaced when a
     * category is picked in onClick, so they always hold the products of the category currently
     * shown.
     */
    private lateinit var pioneer_categories: List<CropProducts>
    private lateinit var pioneer_products: List<CropProductsExtended>
    private lateinit var other_categories: List<CropProducts>
    private lateinit var other_products: List<CropProductsExtended>
    /**
     * Internal rather than private because the top-level functions saveCropRemote and
     * deleteCropRemote read it, together with apiInterface and pref.
     */
    internal lateinit var syncModel: SyncViewModel
    /**
     * When true, a successful save pops back to the area list instead of closing only this form.
     */
    internal var returnToAreas: Boolean = false
    internal val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    /**
     * Ordinal of RegisterState, used to index RegisterState.values().
     */
    private var register_state = RegisterState.REGISTER_USER.ordinal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_crop, container, false)

        // If the fragment has no context yet, none of the setup runs and only the inflated layout
        // is returned.
        val ctx = context
        if (ctx!=null) {
            viewModel = ViewModelProvider(activity!!).get(CropViewModel::class.java)
            calendarDatasModel = ViewModelProvider(activity!!).get(CalendarDatasViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
            pref = PreferenceHelper.newInstance(ctx)

            userId = pref.getInt("userId", -1)

            // The area arrives as a JSON string in the arguments and is parsed with Gson into an
            // Areas object.
            val areaStr = arguments?.getString("area", null)
            if (areaStr!=null) {
                area = Gson().fromJson(areaStr, Areas::class.java)
                val areaLabel = root.findViewById<AppCompatTextView>(R.id.label_area_name)
                areaLabel.text = area!!.name
            }

            // During the SET_FIRST_CROP step, the first stored area replaces any area passed in
            // the arguments, so the first crop is always attached to it.
            register_state = pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal)
            if (RegisterState.values()[register_state]==RegisterState.SET_FIRST_CROP) {
                area = viewModel.getFirstArea()
                val areaLabel = root.findViewById<AppCompatTextView>(R.id.label_area_name)
                areaLabel.text = area!!.name
            }

            returnToAreas = arguments?.getBoolean("returnToAreas", false) ?: false

            // A present "editItem" argument switches the form into edit mode. editItem belongs to
            // the base class, and the rest of this class checks it for null to tell a new crop
            // from an edited one.
            val editItemStr = arguments?.getString("editItem", null)
            if (editItemStr!=null) {
                editItem = Gson().fromJson(editItemStr, Crops::class.java)
            }

            // Pioneer and non-pioneer lists are loaded separately, by the boolean flag. Categories
            // are ordered by crop_name and products by full_name.
            pioneer_categories = viewModel.getProductCategories(true, "crop_name")
            other_categories = viewModel.getProductCategories(false, "crop_name")

            // "%%" is passed here in the slot where onClick later passes a chosen category name.
            pioneer_products = viewModel.getProductsByCategory(true, "%%", "full_name")
            other_products = viewModel.getProductsByCategory(false, "%%", "full_name")

            // initScreen reads the lists loaded above and editItem, so it must run after them.
            initScreen(ctx, root)

            initFieldsAndButtons(this, root as ViewGroup)
        }

        return root
    }

    private fun initScreen(ctx: Context, root: View) {
        // Requires area and its id to be non-null. When the area has no crops yet, an
        // informational popup is shown before the form.
        val crops = viewModel.getCropsInArea(area!!.id!!)
        if (crops==null || crops.size<1) {
            PopUp.popUpText(ctx,
                getString(R.string.ALERT),
                getString(R.string.popup_crop_info)) {}
        }

        // Both radio buttons have their circle replaced by a transparent drawable, so only the
        // background and text colour mark the selection. Pioneer starts highlighted.
        val radioPioneer = root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop)
        radioPioneer.buttonDrawable = ContextCompat.getDrawable(ctx, android.R.color.transparent)
        val radioOther = root.findViewById<AppCompatRadioButton>(R.id.other_crop)
        radioOther.buttonDrawable = ContextCompat.getDrawable(ctx, android.R.color.transparent)

        root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).background =
            ContextCompat.getDrawable(ctx, R.drawable.radiobtn_bluebox_left)
        root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setTextColor(
            ContextCompat.getColor(ctx, R.color.white))

        // A new crop is prefilled with the alphabetically first non-deleted pioneer product.
        // isDataChanged uses the same product as its "untouched" baseline. Indexing [0] requires
        // at least one such product.
        if (editItem == null) {
            val sortedPioneer = pioneer_products.filter { !it.deleted }.sortedBy { it.full_name }
            val firstProduct = sortedPioneer[0]
            root.findViewById<AppCompatButton>(R.id.products).text = firstProduct.full_name
        }

        val item = editItem as Crops?
        if (item is Crops) {
            // In edit mode the stored product decides the mode: any pioneer_product value other
            // than 1 switches the screen to the other-crop layout.
            val product = viewModel.getProductById(item.productId!!)

            if (product.pioneer_product != 1) {
                root.findViewById<AppCompatRadioButton>(R.id.other_crop).background =
                    ContextCompat.getDrawable(ctx, R.drawable.radiobtn_bluebox_right)
                root.findViewById<AppCompatRadioButton>(R.id.other_crop).setTextColor(
                    ContextCompat.getColor(ctx, R.color.white))

                root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setTextColor(
                    ContextCompat.getColor(ctx, R.color.blue))
                root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setBackgroundColor(
                    ContextCompat.getColor(ctx, android.R.color.transparent))

                root.findViewById<AppCompatButton>(R.id.pioneer_category).makeGone()
                root.findViewById<AppCompatButton>(R.id.products).makeGone()

                root.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).makeVisible()
                root.findViewById<AppCompatButton>(R.id.other_category).makeVisible()

                root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).isChecked = false
                root.findViewById<AppCompatRadioButton>(R.id.other_crop).isChecked = true

                // The autocomplete shows the shortened prefix, matching the entries that its
                // adapter lists.
                root.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).setText(
                    product.full_name.replace("Egyéb szántóföldi kultúra -", "Egyéb -"))
            } else {
                root.findViewById<AppCompatButton>(R.id.products).text = product.full_name
            }

            // Fills the remaining fields from the stored crop. The dates are formatted by
            // Common.getDate, and a null areaSize leaves the field empty.
            root.findViewById<AppCompatEditText>(R.id.stem_no).setText(item.population)

            root.findViewById<AppCompatEditText>(R.id.area_size).setText(item.areaSize?.toString())
            root.findViewById<AppCompatButton>(R.id.sowing_date).text = Common.getDate(ctx, item.sowingDate)
            root.findViewById<AppCompatButton>(R.id.harvesting_date).text = Common.getDate(ctx, item.harvestDate)
            root.findViewById<SwitchCompat>(R.id.on_mainscreen).isChecked = item.showOnMainView

            // Edit mode gets the toolbar with a delete button labelled for crops; a new crop gets
            // the plain toolbar.
            inflateButtonBar(R.layout.toolbar_edit_item, root.findViewById(R.id.form),
                root.findViewById(R.id.on_mainscreen), getString(R.string.btn_delete_crop))
        } else {
            inflateButtonBar(R.layout.toolbar_new_item, root.findViewById(R.id.form),
                root.findViewById(R.id.on_mainscreen))
        }

        // Pioneer mode: the left box is highlighted, and the category and product buttons replace
        // the other-category button and the autocomplete field.
        root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setOnClickListener {
            root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).background =
                ContextCompat.getDrawable(ctx, R.drawable.radiobtn_bluebox_left)
            root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setTextColor(
                ContextCompat.getColor(ctx, R.color.white))
            root.findViewById<AppCompatRadioButton>(R.id.other_crop).setBackgroundColor(
                ContextCompat.getColor(ctx, android.R.color.transparent))
            root.findViewById<AppCompatRadioButton>(R.id.other_crop).setTextColor(
                ContextCompat.getColor(ctx, R.color.blue))

            root.findViewById<AppCompatButton>(R.id.pioneer_category).makeVisible()
            root.findViewById<AppCompatButton>(R.id.products).makeVisible()
            root.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).makeGone()
            root.findViewById<AppCompatButton>(R.id.other_category).makeGone()
        }
        // Other mode, the mirror of the listener above: the right box is highlighted and the
        // autocomplete input is shown.
        root.findViewById<AppCompatRadioButton>(R.id.other_crop).setOnClickListener {
            root.findViewById<AppCompatRadioButton>(R.id.other_crop).background =
                ContextCompat.getDrawable(ctx, R.drawable.radiobtn_bluebox_right)
            root.findViewById<AppCompatRadioButton>(R.id.other_crop).setTextColor(
                ContextCompat.getColor(ctx, R.color.white))
            root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setBackgroundColor(
                ContextCompat.getColor(ctx, android.R.color.transparent))
            root.findViewById<AppCompatRadioButton>(R.id.pioneer_crop).setTextColor(
                ContextCompat.getColor(ctx, R.color.blue))

            root.findViewById<AppCompatButton>(R.id.pioneer_category).makeGone()
            root.findViewById<AppCompatButton>(R.id.products).makeGone()
            root.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).makeVisible()
            root.findViewById<AppCompatButton>(R.id.other_category).makeVisible()
        }

        // The autocomplete starts with the non-deleted other products from every category, sorted
        // by full name and with the prefix shortened.
        val adapter = ArrayAdapter(ctx, android.R.layout.select_dialog_item, other_products.filter { !it.deleted }.sortedBy {
            it.full_name }.map { it.full_name.replace("Egyéb szántóföldi kultúra -", "Egyéb -") })
        root.findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).setAdapter(adapter)

        // While the first crop is registered, the click listener is replaced with an empty one and
        // any change resets the switch to checked. The first crop is therefore always shown on the
        // main screen.
        if (pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal)==RegisterState.SET_FIRST_CROP.ordinal) {
            root.findViewById<SwitchCompat>(R.id.on_mainscreen).setOnClickListener { }
            // While registering the first crop, the switch stays on
            root.findViewById<SwitchCompat>(R.id.on_mainscreen).setOnCheckedChangeListener { compoundButton, _ ->
                (compoundButton as SwitchCompat).isChecked = true
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Choosing a pioneer category reloads pioneer_products for that category and presets
            // the product button to its alphabetically first non-deleted product. The category
            // list is de-duplicated by name.
            R.id.pioneer_category -> {
                Keyboard.hideKeyboard(v!!.context!!, v)

                val ctx = v.context
                val adapter = ArrayAdapter(ctx, android.R.layout.select_dialog_item,
                    pioneer_categories.sortedBy { it.cropName }.map { it.cropName }.distinct())
                PopUp.listPopUp(v.context!!, null, adapter, true) { viewPosition ->
                    requireView().findViewById<AppCompatButton>(R.id.pioneer_category).text =
                        adapter.getItem(viewPosition)

                    pioneer_products = viewModel.getProductsByCategory(true, adapter.getItem(viewPosition)!!, "full_name")

                    val sortedPioneer = pioneer_products.filter { !it.deleted }.sortedBy { it.full_name }
                    requireView().findViewById<AppCompatButton>(R.id.products).text = sortedPioneer[0].full_name
                }
            }
            // Choosing an other category only swaps the autocomplete adapter for that category's
            // products. Text already typed in the field is kept.
            R.id.other_category -> {
                Keyboard.hideKeyboard(v!!.context!!, v)

                val ctx = v.context
                val adapter = ArrayAdapter(ctx, android.R.layout.select_dialog_item,
                    other_categories.sortedBy { it.cropName }.map { it.cropName }.distinct())
                PopUp.listPopUp(v.context!!, null, adapter, true) { viewPosition ->
                    requireView().findViewById<AppCompatButton>(R.id.other_category).text =
                        adapter.getItem(viewPosition)

                    other_products = viewModel.getProductsByCategory(false, adapter.getItem(viewPosition)!!, "full_name")
                    val adapter = ArrayAdapter(v.context, android.R.layout.select_dialog_item,
                        other_products.filter { !it.deleted }.sortedBy { it.full_name }.map { it.full_name.replace(
                            "Egyéb szántóföldi kultúra -", "Egyéb -") })
                    requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).setAdapter(adapter)
                }
            }
            // Lists the names of the non-deleted products in the currently loaded
            // pioneer_products, sorted and de-duplicated.
            com.teldera.agroassist_hu.R.id.products -> {
                Keyboard.hideKeyboard(v!!.context!!, v)

                val ctx = v.context
                val adapter = ArrayAdapter(ctx, android.R.layout.select_dialog_item,
                    pioneer_products.filter { !it.deleted }.sortedBy { it.full_name }.map { it.full_name }.distinct())
                PopUp.listPopUp(v.context!!, null, adapter, true) { viewPosition ->
                    requireView().findViewById<AppCompatButton>(R.id.products).text =
                        adapter.getItem(viewPosition)
                }
            }
            // If a harvest date is set, the sowing picker's maximum is one day earlier. For
            // example, a harvest on the 10th allows sowing up to the 9th.
            com.teldera.agroassist_hu.R.id.sowing_date -> {
                Keyboard.hideKeyboard(v!!.context!!, v)
                var maxDate: Long? = if (!requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.toString().isBlank())
                    Common.getDateFromString(v.context, requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.toString())!!.time - TimeUnit.DAYS.toMillis(1)
                else null
                Common.getDatePicker(v.context, v as AppCompatButton, null, maxDate)
            }
            // Mirror of the sowing case: the harvest picker's minimum is the day after the sowing
            // date, if one is set.
            com.teldera.agroassist_hu.R.id.harvesting_date -> {
                Keyboard.hideKeyboard(v!!.context!!, v)
                var minDate: Long? = if (!requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.toString().isBlank())
                    Common.getDateFromString(v.context, requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.toString())!!.time + TimeUnit.DAYS.toMillis(1)
                else null
                Common.getDatePicker(v.context, v as AppCompatButton, minDate, null)
            }
            // The branch values are the ids of the toolbar's delete and save buttons. The delete
            // button exists only in the edit toolbar.
            toolbar.findViewById<AppCompatButton>(R.id.delete)?.id -> {
                // button_pressed blocks repeated taps until deleteCropRemote clears it. The crop
                // is removed locally first; the sync then runs in GlobalScope.
                if (!(activity as MainActivity).button_pressed) {
                    val activity = (activity as MainActivity)
                    activity.button_pressed = true
                    activity.processDialog!!.makeVisible()

                    viewModel.remove(editItem as Crops)

                    GlobalScope.launch { deleteCropRemote(this@CropFragment) }
                }
            }
            toolbar.findViewById<AppCompatButton>(R.id.save)?.id -> {
                // Checks run in order. First, the product field of the selected mode must be
                // non-empty. Next, the product must exist by name, with the other-mode prefix
                // expanded first. Last, the harvest date must not be before the sowing date. Each
                // failure shows its own error popup.
                if (!requireView().findViewById<AppCompatRadioButton>(R.id.pioneer_crop).isChecked ||
                    !requireView().findViewById<AppCompatButton>(R.id.products).text.isEmpty()) {
                    if (!requireView().findViewById<AppCompatRadioButton>(R.id.other_crop).isChecked ||
                        !requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).text.isEmpty()) {
                        if ((requireView().findViewById<AppCompatRadioButton>(R.id.pioneer_crop).isChecked &&
                                !viewModel.isProductExists(requireView().findViewById<AppCompatButton>(R.id.products).text.toString())) ||
                            (requireView().findViewById<AppCompatRadioButton>(R.id.other_crop).isChecked &&
                                    !viewModel.isProductExists(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).text
                                        .toString().replace("Egyéb -", "Egyéb szántóföldi kultúra -")))) {
                                PopUp.popUpError(context!!, getString(R.string.ERROR),
                                    getString(R.string.error_no_such_product_inlist)) {}
                        } else {
                            // Only a harvest strictly earlier than sowing is rejected. A sowing on
                            // the 10th with harvest on the 9th fails, while equal dates pass here.
                            if ((!requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.isNullOrEmpty() &&
                                        !requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.isNullOrEmpty()) &&
                                (Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.toString())!!.time <
                                        Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.toString())!!.time)) {
                                PopUp.popUpError(context!!, getString(R.string.ERROR),
                                    getString(R.string.error_harvest_date)) {}
                            } else {
                                // save(true) asks saveCropRemote to close the form once the sync
                                // finishes, unless one of its registration or area branches
                                // navigates instead.
                                Keyboard.hideKeyboard(context!!, v!!)
                                save(true) {}
                            }
                        }
                    } else {
                        PopUp.popUpError(context!!, getString(R.string.ERROR),
                            getString(R.string.error_product_required)) {}
                    }
                } else {
                    PopUp.popUpError(context!!, getString(R.string.ERROR),
                        getString(R.string.error_product_required)) {}
                }
            }
        }
    }

    /**
     * Compares the form with editItem, or with the prefilled defaults for a new crop. Returns true
     * on any difference.
     */
    override fun isDataChanged(): Boolean {
        // Stays null when the typed or selected name matches no product. For an edited crop, that
        // null then differs from the stored productId and counts as a change.
        var productId: Int? = null
        if (requireView().findViewById<AppCompatRadioButton>(R.id.pioneer_crop).isChecked) {
            if (viewModel.isProductExists(requireView().findViewById<AppCompatButton>(R.id.products).text.toString())) {
                productId = viewModel.getProductByName(
                    requireView().findViewById<AppCompatButton>(R.id.products).text.toString()
                )!!.id
            }
        } else {
            // The list shows the shortened "Egyéb -" prefix, stored product names use the full one
            if (viewModel.isProductExists(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).text
                    .toString().replace("Egyéb -", "Egyéb szántóföldi kultúra -"))) {
                productId = viewModel.getProductByName(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).text
                    .toString().replace("Egyéb -", "Egyéb szántóföldi kultúra -"))!!.id
            }
        }
        val sowDate: Date? = if (!requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.isBlank())
            Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.toString()) else null
        val harvestDate: Date? = if (!requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.isBlank())
            Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.toString()) else null
        // A blank area size counts as 0. toInt throws on text that is not a whole number.
        val areaSize = if (!requireView().findViewById<AppCompatEditText>(R.id.area_size).text!!.isBlank())
            requireView().findViewById<AppCompatEditText>(R.id.area_size).text!!.toString().toInt() else 0

        val editItem = editItem as Crops?
        if (editItem is Crops) {
            // Dates are compared only by year, month and day, so a different time of day is not a
            // change. An areaSize of null and a field value of 0 count as equal, but null versus 5
            // counts as a change.
            if (editItem.productId != productId || editItem.showOnMainView != requireView().findViewById<SwitchCompat>(R.id.on_mainscreen).isChecked ||
                editItem.population != requireView().findViewById<AppCompatEditText>(R.id.stem_no).text?.toString() ||
                ((editItem.areaSize!=null || areaSize!=0) && (editItem.areaSize!=areaSize)) ||
                ((editItem.sowingDate!=null && sowDate!=null) &&
                    (editItem.sowingDate!!.year != sowDate.year || editItem.sowingDate!!.month != sowDate.month || editItem.sowingDate!!.date != sowDate.date)) ||
                (editItem.sowingDate!=null && sowDate==null) || (editItem.sowingDate==null && sowDate!=null) ||
                ((editItem.harvestDate!=null && harvestDate!=null) &&
                        (editItem.harvestDate!!.year != harvestDate.year || editItem.harvestDate!!.month != harvestDate.month || editItem.harvestDate!!.date != harvestDate.date)) ||
                (editItem.harvestDate!=null && harvestDate==null) || (editItem.harvestDate==null && harvestDate!=null)) {
                return true
            }
        } else {
            // A new crop counts as unchanged only while the form still holds the preset first
            // pioneer product, the switch is on, and population, area size and both dates are
            // empty.
            val sortedPioneer = pioneer_products.filter { !it.deleted }.sortedBy { it.full_name }
            val firstProduct = sortedPioneer[0]
            val firstProductId = firstProduct.id
            if (!(productId==firstProductId && requireView().findViewById<SwitchCompat>(R.id.on_mainscreen).isChecked &&
                        requireView().findViewById<AppCompatEditText>(R.id.stem_no).text!!.isBlank() && areaSize==0 && sowDate==null && harvestDate==null)) {
                return true
            }
        }

        return false
    }

    override fun save(navigate: Boolean, onComplete: () -> Unit) {
        // The same button_pressed guard as delete. The progress dialog stays visible until
        // saveCropRemote's callback hides it.
        if (!(activity as MainActivity).button_pressed) {
            val activity = (activity as MainActivity)
            activity.button_pressed = true
            activity.processDialog!!.makeVisible()

            val item = editItem as Crops?
            val lastChangedAt = Timestamp(System.currentTimeMillis())

            // Unlike isDataChanged, this lookup asserts the product exists. The onClick validation
            // checks that before calling save(true).
            var productId: Int? = null
            if (requireView().findViewById<AppCompatRadioButton>(R.id.pioneer_crop).isChecked) {
                productId = viewModel.getProductByName(
                    requireView().findViewById<AppCompatButton>(R.id.products).text.toString()
                )!!.id
            } else {
                productId = viewModel.getProductByName(requireView().findViewById<MyAppCompatAutoCompleteTextView>(R.id.other_product).text
                    .toString().replace("Egyéb -", "Egyéb szántóföldi kultúra -"))!!.id
            }
            val sowDate: Date? = if (!requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.isBlank())
                Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.sowing_date).text.toString())!! else null
            val harvestDate: Date? = if (!requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.isBlank())
                Common.getDateFromString(context!!, requireView().findViewById<AppCompatButton>(R.id.harvesting_date).text.toString())!! else null
            val areaSize = if (!requireView().findViewById<AppCompatEditText>(R.id.area_size).text!!.isBlank())
                requireView().findViewById<AppCompatEditText>(R.id.area_size).text!!.toString().toInt() else 0

            // A new crop is built positionally with both ids null, the user and area ids, the form
            // values, and lastChangedAt used for two timestamp slots.
            if (item == null) {
                val newItem = Crops(
                    null,
                    null,
                    userId!!,
                    area!!.id,
                    productId,
                    requireView().findViewById<SwitchCompat>(R.id.on_mainscreen).isChecked,
                    requireView().findViewById<AppCompatEditText>(R.id.stem_no).text?.toString(),
                    areaSize,
                    sowDate,
                    harvestDate,
                    0,
                    lastChangedAt,
                    lastChangedAt,
                    null,
                    false
                )

                // The row id returned by insert becomes both localId and id, and a second update
                // writes the id back into the stored row.
                newItem.localId = viewModel.insert(newItem).toInt()
                newItem.id = newItem.localId
                viewModel.update(newItem)

                editItem = newItem
            } else {
                // An existing crop is changed in place and lastChange is stamped. The other fields
                // keep their stored values.
                item.productId = productId
                item.showOnMainView = requireView().findViewById<SwitchCompat>(R.id.on_mainscreen).isChecked
                item.population = requireView().findViewById<AppCompatEditText>(R.id.stem_no).text?.toString()
                item.areaSize = areaSize
                item.sowingDate = sowDate
                item.harvestDate = harvestDate
                item.lastChange = lastChangedAt

                viewModel.update(item)

                editItem = item
            }

            // Each date goes through saveCalendarData separately; a null date writes nothing. Both
            // calls run after the crop has an id, which the new calendar rows need.
            saveCalendarData(editItem as Crops, Crops::sowingDate, lastChangedAt)
            saveCalendarData(editItem as Crops, Crops::harvestDate, lastChangedAt)

            // The server sync runs in GlobalScope, so it is not cancelled with the fragment.
            // Navigation happens in its callback.
            GlobalScope.launch { saveCropRemote(this@CropFragment, navigate, onComplete) }
        }
    }

    /**
     * The property reference picks which date to read, and its name decides which calendar flag to
     * set. Only "sowingDate" and "harvestDate" set a flag.
     */
    private fun <T> saveCalendarData(editItem: T, prop: KMutableProperty1<T, Date?>, lastChangedAt: Timestamp) {
        val date = prop.get(editItem)
        if (date!=null) {
            // The date is converted to a calendar day in UTC, then used as both the start and end
            // of the range query, so only entries for that one day come back.
            val day = Instant.ofEpochMilli(date.time).atZone(ZoneId.of("UTC+0")).toLocalDate()
            val calData = calendarDatasModel.getMonthDataByCrop(editItem as Crops, day, day)
            // An existing entry for that day only has the matching flag set to true and gets a new
            // lastChange; other flags are left as they are.
            if (calData.isNotEmpty()) {
                if (prop.name=="sowingDate") calData[0].sowing = (prop.get(editItem)!=null)
                if (prop.name=="harvestDate") calData[0].harvest = (prop.get(editItem)!=null)
                calData[0].lastChange = lastChangedAt
                calendarDatasModel.update(calData[0])
            } else {
                // Otherwise a new calendar row is created, with every field empty, false or the
                // default unit, except the user id, the crop id, the date and the one flag that
                // belongs to prop.
                val newItem = CalendarDatas(
                    null, null, userId!!, editItem.id!!, date,
                    null, null, null, null, null, null, null, "", null, null, "", null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    UnitTypes.AGROASSIST_RES_0156.name, null, null,
                    false, false, false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false, false, false,
                    prop.name=="sowingDate" && (prop.get(editItem)!=null),
                    prop.name=="harvestDate" && (prop.get(editItem)!=null),
                    false, false, "", "", lastChangedAt, lastChangedAt, null
                )
                // The same insert, set id and update sequence as for a new crop, so that id equals
                // localId.
                newItem.localId = calendarDatasModel.insert(newItem).toInt()
                newItem.id = newItem.localId
                calendarDatasModel.update(newItem)
            }
        }
    }

    /**
     * Hides the keyboard via the area-size field before navigating to the main screen. Called from
     * saveCropRemote at the end of registration.
     */
    internal fun toMain() {
        Keyboard.hideKeyboard(context!!, requireView().findViewById<AppCompatEditText>(R.id.area_size))
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_cropFragment_to_mainFragment, null)
    }

    override fun onResume() {
        super.onResume()

        // During the first-crop registration step, the back button is hidden, so the user cannot
        // leave the form before saving.
        if (pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal)
            .toUInt()==RegisterState.SET_FIRST_CROP.ordinal.toUInt()) {
            val backBtn = activity?.findViewById<ImageView>(R.id.btn_back)
            backBtn?.visibility = View.INVISIBLE
        }

        // In edit mode the page title is switched to the edit-crop title.
        if (editItem as Crops? != null) {
            activity?.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)?.setText(R.string.screen_crop_title_mod)
        }
    }

    companion object {
        fun newInstance() =
            CropFragment()
    }
}

/**
 * Sends the saved crop to the server with a sync, then (on the main thread) leaves the form: the
 * first crop of a registration finishes it and opens the main screen; a crop added right after a
 * new area returns to the area list; otherwise the form is closed when navigate is set.
 */
internal suspend fun saveCropRemote(fragment: CropFragment, navigate: Boolean, onComplete: () -> Unit) {
    // Syncs with the device id and last sync time stored in preferences. The boolean argument is
    // passed as false.
    fragment.syncModel.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        // The sync callback may run off the main thread, so all UI and navigation work is posted
        // to the main looper.
        Handler(Looper.getMainLooper()).post {
            (fragment.activity as MainActivity).button_pressed = false
            (fragment.activity as MainActivity).processDialog!!.makeGone()

            // The registration step is read again here, not taken from the fragment field, and at
            // this step saving the first crop completes the registration.
            if (fragment.pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal) ==
                RegisterState.SET_FIRST_CROP.ordinal
            ) {
                PreferenceHelper.set(fragment.pref, "register_state", RegisterState.COMPLETED.ordinal)
                PreferenceHelper.set(fragment.pref, "loggedin", true)
                fragment.toMain()
            } else if (fragment.returnToAreas) {
                // Pops back to the area list, leaving it on the stack because the inclusive
                // argument is false.
                Navigation.findNavController(fragment.activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
                    .popBackStack(R.id.areaListFragment, false)
            } else if (navigate) {
                fragment.navPopBackStack()
            }

            // onComplete runs after any navigation, and only once the sync has finished.
            onComplete()
        }
    }
}

/**
 * Sends the deletion (already made locally) to the server with a sync, then closes the form on the
 * main thread.
 */
internal suspend fun deleteCropRemote(fragment: CropFragment) {
    // Runs the same sync as saveCropRemote. The local row was already removed before this call.
    fragment.syncModel.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        // Posted to the main looper so the flag, the dialog and navigation change on the UI
        // thread.
        Handler(Looper.getMainLooper()).post {
            (fragment.activity as MainActivity).button_pressed = false
            (fragment.activity as MainActivity).processDialog!!.makeGone()

            // After a delete the form always closes, whatever the registration state or
            // returnToAreas.
            fragment.navPopBackStack()
        }
    }
}
