/*
 * Lets the user create or edit a farming area: a name, a city picked from stored suggestions or
 * coordinates typed in or read from GPS, and a weather station chosen from a list fetched for
 * those coordinates. onCreateView reads an optional "editItem" JSON argument into editItem, and
 * initScreen then builds either the edit form or the new-item form. On Save, onClick validates the
 * form, and if no station is chosen yet it opens the picker through getStationSelector and
 * StationSelectorObserver. It then calls saveIt and save, which write to AreaViewModel and start
 * saveInBackground on GlobalScope; delete follows the same pattern through deleteAreaInBackground.
 * The activity's button_pressed flag and processDialog are set before long-running work and
 * cleared when it ends, so repeated taps return early meanwhile.
 */
package com.teldera.agroassist.modules.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.core.MyFormSettingsFragment
import com.teldera.agroassist.core.elements.MyAppCompatAutoCompleteTextView
import com.teldera.agroassist.helpers.MyLocationProvider
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.AgroStations
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CityCordinates
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.launcher.enums.RegisterState
import com.teldera.agroassist.modules.settings.models.AreaViewModel
import com.google.gson.Gson
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import java.sql.Timestamp

import kotlin.math.min

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AreaDataFragment : MyFormSettingsFragment(), MyLocationProvider.OnNewLocationAvailable {

    /**
     * Each permission outcome is routed to one of the three handlers below; getGPSlocation passes
     * these options to runWithPermissions.
     */
    private val quickPermissionsOption: QuickPermissionsOptions = QuickPermissionsOptions(
        rationaleMethod = { rationaleCallback(it) },
        permanentDeniedMethod = { permissionsPermanentlyDenied(it) },
        permissionsDeniedMethod = { whenPermAreDenied(it) }
    )
    /**
     * Built once per fragment and handed to the sync calls in the top-level save and delete
     * helpers.
     */
    val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    /**
     * Upper bound on the rows StationSelectorObserver shows; if 10 stations are returned, only the
     * first 4 are listed.
     */
    val noOfStations = 4
    private lateinit var viewModel: AreaViewModel
    /**
     * Internal so the top-level background helpers can reach it through the fragment.
     */
    internal lateinit var syncModel: SyncViewModel
    private lateinit var myLocationProvider: MyLocationProvider
    /**
     * Set only by clicking a suggestion or by loading an edited area with a cityId; save and
     * getStationSelector fall back to its lat and lon when the coordinate fields are empty.
     */
    private var citySelected: CityCordinates? = null
    /**
     * Public because AttachCoordinateWatchers resets it to null on coordinate edits; while it is
     * null, Save opens the station picker before saving.
     */
    var station: AgroStations? = null
    /**
     * Read with a default of -1; save needs it non-null only when it creates a new area, and -1
     * passes through unchanged.
     */
    private var userId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_area, container, false)
        // All setup runs only while the fragment has a context; both view models are scoped to the
        // activity, so other fragments of the same activity share them.
        context?.let {
            viewModel = ViewModelProvider(activity!!).get(AreaViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
            pref = PreferenceHelper.newInstance(it)
            userId = pref.getInt("userId", -1)
            // An "editItem" argument holding an Areas as JSON puts the screen into edit mode;
            // without it editItem is not set here.
            arguments?.let {
                arguments?.getString("editItem", null)?.let {
                    editItem = Gson().fromJson(it, Areas::class.java) as Areas
                }
            }
            // initScreen reads viewModel and editItem, so it must run after both are assigned.
            initScreen(it, view)
            initFieldsAndButtons(this, view as ViewGroup)
            // Created here, but updates start only in getGPSlocation once the permissions pass.
            myLocationProvider = MyLocationProvider(it, this)
            // Clicks on the activity's action button are also delivered to this fragment's
            // onClick.
            activity?.findViewById<ImageView>(R.id.btn_action)?.let {
                it.setOnClickListener(this)
            }
        }

        return view
    }

    private fun initScreen(context: Context, view: View) {
        // When no area is stored yet, an info popup explains the screen first.
        if (viewModel.getFirst() == null) {
            PopUp.popUpText(
                context,
                getString(R.string.ALERT),
                getString(R.string.popup_area_info)
            ) { }
        }
        // Only edit mode shows the station label and button and preloads the fields from the
        // stored area.
        if (editItem is Areas) {
            view.findViewById<AppCompatTextView>(R.id.label_meteo_station).makeVisible()
            view.findViewById<AppCompatButton>(R.id.meteo_station).makeVisible()
            (editItem as Areas).cityId?.let {
                // Restoring citySelected lets save keep the cityId and lets getStationSelector use
                // the city's coordinates when the user does not pick the city again.
                citySelected = viewModel.getCityById(it)
                view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.city)
                    .setText(viewModel.getCityById(it)?.city)
            }
            // The station is preset from the edited area, so Save does not ask for one unless the
            // station is no longer stored. An edited area must have a non-null agroStationId.
            station = viewModel.getStationById((editItem as Areas).agroStationId!!)
            station?.let {
                view.findViewById<AppCompatTextView>(R.id.label_meteo_station).setText(
                    String.format(getString(R.string.label_meteo_station_selected), it.name)
                )
            }
            (editItem as Areas).lat?.let {
                // Coordinates are written with Double.toString, so 47.5 becomes "47.5"; later
                // parsing turns "," into ".", so either decimal mark is read back.
                view.findViewById<AppCompatEditText>(R.id.lat).setText(it.toString())
            }
            (editItem as Areas).lon?.let {
                view.findViewById<AppCompatEditText>(R.id.lon).setText(it.toString())
            }
            view.findViewById<AppCompatEditText>(R.id.area_name).setText((editItem as Areas).name)
            // Close the suggestion list opened by filling in the city
            Handler(Looper.getMainLooper()).postDelayed({
                view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.city).dismissDropDown()
            }, 500L)

            // Edit mode uses the toolbar layout meant for an existing item; onClick later looks up
            // the delete and save buttons in toolbar.
            inflateButtonBar(
                R.layout.toolbar_edit_item,
                view.findViewById<ConstraintLayout>(R.id.form),
                view.findViewById<AppCompatButton>(R.id.meteo_station),
                getString(R.string.btn_delete_area)
            )
        } else {
            inflateButtonBar(
                R.layout.toolbar_new_item,
                view.findViewById<ConstraintLayout>(R.id.form),
                view.findViewById<AppCompatEditText>(R.id.area_name)
            )
        }

        // The adapter holds only the city names; a clicked name is mapped back to its
        // CityCordinates by position in this list.
        val citiesList = viewModel.getCities()
        val citiesNames = citiesList.map { city ->
            city.city
        }
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.city).setAdapter(
            ArrayAdapter<String>(
                context,
                android.R.layout.simple_list_item_1,
                citiesNames
            )
        )
        view.findViewById<MyAppCompatAutoCompleteTextView>(R.id.city)
            .onItemClickListener =
            AdapterView.OnItemClickListener { _, itemView, _, _ ->
                val cityName = (itemView as AppCompatTextView).text.toString()
                // indexOf returns the first match, so if two cities share a name, the first one in
                // the list is taken.
                val index = citiesNames.indexOf(cityName)

                citySelected = citiesList[index]
                // Picking a city overwrites the name and both coordinates; once the watchers are
                // attached, these coordinate writes also clear the chosen station.
                this@AreaDataFragment.view!!.findViewById<AppCompatEditText>(R.id.area_name)
                    .setText(generateName(citySelected!!.city))

                this@AreaDataFragment.view!!.findViewById<AppCompatEditText>(R.id.lat)
                    .setText(citySelected!!.lat.toString())

                this@AreaDataFragment.view!!.findViewById<AppCompatEditText>(R.id.lon)
                    .setText(citySelected!!.lon.toString())
            }

        // Attached after the edit-mode texts are filled in, so only later edits of lat or lon
        // reset the preset station.
        Handler(Looper.getMainLooper()).postDelayed(AttachCoordinateWatchers(this, view), 500L)
    }

    // Returns the first "<city> N." name that no existing area uses yet
    private fun generateName(city: String): String {
        // A null result is handled like an empty one and falls through to the default name.
        val similars = viewModel.getSimilarAreasByName(city)
        val similarNames = similars?.map { it.name }
        if (!similarNames.isNullOrEmpty()) {
            val size = similarNames.size
            // The inclusive range 0..size tries size+1 candidates against size names, so one is
            // always free; e.g. existing "Pécs 1." and "Pécs 2." give "Pécs 3.". The return below
            // is therefore reached only with no similar names.
            for (i in 0..size) {
                val newName = city + " " + (i + 1) + "."
                if (similarNames.indexOf(newName) == -1) {
                    return newName
                }
            }
        }
        return "$city 1."
    }

    /**
     * Both location permissions are requested together; monitoring starts only once they are
     * granted, and the fix arrives in onNewLocation.
     */
    private fun getGPSlocation() =
        runWithPermissions(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            options = quickPermissionsOption
        ) {
            myLocationProvider.startLocationMonitoring()
        }

    /**
     * Receives the plain-denial outcome and takes no action.
     */
    fun whenPermAreDenied(arg: QuickPermissionsRequest) {

    }

    // Called when the permissions are permanently denied;
    // offers to open the app settings to grant them.
    fun permissionsPermanentlyDenied(arg: QuickPermissionsRequest) {
        // Both buttons clear the busy flag and progress dialog set by the location button; the
        // first then opens the app settings, the second cancels the request.
        AlertDialog.Builder(context!!)
            .setTitle(getString(R.string.ERROR))
            .setMessage(getString(R.string.error_location_permamently))
            .setPositiveButton(
                getString(R.string.SETTINGS),
                DialogInterface.OnClickListener { _, _ ->
                    (activity as MainActivity).let {
                        it.button_pressed = false
                        it.processDialog!!.makeGone()
                    }
                    arg.openAppSettings() }
            )
            .setNegativeButton(getString(R.string.CANCEL),
                DialogInterface.OnClickListener { _, _ ->
                    (activity as MainActivity).let {
                        it.button_pressed = false
                        it.processDialog!!.makeGone()
                    }
                    arg.cancel() }
            )
            .show()
    }

    // Called when the permission are denied in normal case
    // You can cancel the persmission or check again
    fun rationaleCallback(arg: QuickPermissionsRequest) {
        // TRY_AGAIN asks again and keeps the busy state on; only Cancel clears it and ends the
        // request.
        AlertDialog.Builder(context!!)
            .setTitle(getString(R.string.ERROR))
            .setMessage(getString(R.string.error_location))
            .setPositiveButton(
                getString(R.string.TRY_AGAIN),
                DialogInterface.OnClickListener { _, _ -> arg.proceed() }
            )
            .setNegativeButton(getString(R.string.CANCEL),
                DialogInterface.OnClickListener { _, _ ->
                    (activity as MainActivity).let {
                        it.button_pressed = false
                        it.processDialog!!.makeGone()
                    }
                    arg.cancel() }
            )
            .show()
    }

    /**
     * One fix fills both fields and monitoring stops at once, so a single reading is used; the
     * field writes also trigger the coordinate watchers, which clear any chosen station.
     */
    override fun onNewLocation(location: Location) {
        view!!.findViewById<AppCompatEditText>(R.id.lat)?.let {
            it.setText(location.latitude.toString())
        }
        view!!.findViewById<AppCompatEditText>(R.id.lon)?.let {
            it.setText(location.longitude.toString())
        }
        myLocationProvider.stopLocationMonitoring()
        (activity as MainActivity).let {
            it.button_pressed = false
            it.processDialog!!.makeGone()
        }
    }

    /**
     * Buttons are told apart by comparing the clicked view's id with ids looked up at click time;
     * the first matching branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            view!!.findViewById<AppCompatButton>(R.id.getlocation).id -> {
                // Ignored while another action holds button_pressed.
                if ((activity as MainActivity).button_pressed) return
                if (isGPSenabled()) {
                    (activity as MainActivity).let {
                        it.button_pressed = true
                        it.processDialog!!.makeVisible()
                    }
                    getGPSlocation()
                } else {
                    // With the GPS provider off, only an error popup appears and the busy state is
                    // never set.
                    PopUp.popUpError(
                        context!!,
                        getString(R.string.ERROR),
                        getString(R.string.error_enable_gps)
                    ) { }
                }
            }
            view!!.findViewById<AppCompatButton>(R.id.meteo_station).id -> {
                // The picker's choice replaces station and updates the label; this branch does not
                // touch the busy state.
                getStationSelector { i ->
                    station = viewModel.getStationById(i)
                    view!!.findViewById<AppCompatTextView>(R.id.label_meteo_station).setText(
                        String.format(getString(R.string.label_meteo_station_selected), station!!.name)
                    )
                }
            }
            // Safe call: this branch matches only when the toolbar contains a delete button.
            toolbar.findViewById<AppCompatButton>(R.id.delete)?.id -> {
                if ((activity as MainActivity).button_pressed) return
                (activity as MainActivity).let {
                    it.button_pressed = true
                    it.processDialog!!.makeVisible()
                }
                // The area is removed locally first; the sync that follows pushes the change, and
                // its callback clears the busy state and returns to the area list.
                viewModel.removeArea(editItem as Areas)
                GlobalScope.launch {
                    deleteAreaInBackground(this@AreaDataFragment)
                }
            }

            toolbar.findViewById<AppCompatButton>(R.id.save)?.id -> {

                // An empty name stops the save before the busy state is set.
                if (view!!.findViewById<AppCompatEditText>(R.id.area_name).text!!.length == 0) {
                    PopUp.popUpError(
                        context!!,
                        getString(R.string.ERROR),
                        getString(R.string.error_area_required)
                    ) { }
                    return
                }
                // A city picked from the suggestions is enough on its own. Coordinates are required
                // when the city field is empty or its text was not picked, and then both must be filled.
                if (view!!.findViewById<MyAppCompatAutoCompleteTextView>(R.id.city).text.isEmpty() || citySelected == null)
                    // Trace: a picked city with empty coordinates passes; a city typed but not
                    // picked with lat empty shows the error.
                    if (
                        view!!.findViewById<AppCompatEditText>(R.id.lat).text!!.isEmpty() ||
                        view!!.findViewById<AppCompatEditText>(R.id.lon).text!!.isEmpty()
                    ) {
                        PopUp.popUpError(
                            context!!,
                            getString(R.string.ERROR),
                            getString(R.string.error_city_or_location_required)
                        ) { }
                        return
                    }
                // Checked after validation, so an error popup never leaves the busy flag set.
                if ((activity as MainActivity).button_pressed) return
                (activity as MainActivity).let {
                    it.button_pressed = true
                    it.processDialog!!.makeVisible()
                }
                // With no station chosen yet, saving waits for the user to pick one from the
                // dialog.
                if (station == null) {
                    getStationSelector { i ->
                        station = viewModel.getStationById(i)
                        saveIt()
                    }
                } else {
                    saveIt()
                }
            }
        }
    }

    /**
     * Editing an area that already has crops saves and navigates back; a new area, or an edited
     * one with no crops, saves without navigating and then moves on to crop setup.
     */
    private fun saveIt() {
        if (editItem != null) {
            if (editItem == null) {
                save(true) { }
                return
            } else {
                viewModel.getCropsInArea((editItem as Areas).id!!)!!.let{
                    if (it.size >= 1) {
                        save(true) { }
                        return
                    }
                }
            }
        }
        // During the first-area registration step, the state moves on to SET_FIRST_CROP before
        // navigating, which makes setFirstCrop pick the route with the popup.
        save(false) {
            if (pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal) ==
                RegisterState.SET_FIRST_AREA.ordinal
            ) {
                PreferenceHelper.set(
                    pref,
                    "register_state",
                    RegisterState.SET_FIRST_CROP.ordinal
                )
            }
            setFirstCrop()
        }
    }

    /**
     * Any exception from the provider query counts as GPS disabled.
     */
    private fun isGPSenabled(): Boolean {
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Field text wins over citySelected, e.g. a field holding "47,5" gives 47.5; the edited area's
     * current station id is passed along with the coordinates.
     */
    private fun getStationSelector(onSelected: (stationId : Int) -> Unit) {
        val currentStationId = (editItem as Areas?)?.agroStationId
        var lat = this.citySelected?.lat
        if (view!!.findViewById<AppCompatEditText>(R.id.lat).text!!.length > 0) {
            lat = view!!.findViewById<AppCompatEditText>(R.id.lat).text.toString()
                .replace(",", ".").toDouble()
        }
        var lon = this.citySelected?.lon
        if (view!!.findViewById<AppCompatEditText>(R.id.lon).text!!.length > 0) {
            lon = view!!.findViewById<AppCompatEditText>(R.id.lon).text.toString()
                .replace(",", ".").toDouble()
        }

        // Each call adds an observer bound to the view lifecycle, and each value the returned
        // LiveData emits opens the picker.
        viewModel.getStations(currentStationId, lat!!, lon!!).observe(
            viewLifecycleOwner,
            StationSelectorObserver<Unit>(this) { onSelected(it as Int) }
        )
    }

    /**
     * Reads editItem's localId, so it must run after save has set editItem; the area is reloaded
     * by that id and passed as JSON under "area".
     */
    private fun setFirstCrop() {
        val bundle = Bundle()
        bundle.putBoolean("returnToAreas", true)
        val area =
            viewModel.getAreaByLocalId((editItem as Areas).localId!!)
        bundle.putString("area", Gson().toJson(area))
        val navController: NavController =
            Navigation.findNavController(activity!!, com.teldera.agroassist_hu.R.id.nav_host)
        // The registration state decides whether the crop screen opens with its popup or without
        // it.
        if (pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal) ==
            RegisterState.SET_FIRST_CROP.ordinal
        ) {
            navController.navigate(
                R.id.action_areaDataFragment_to_cropFragment,
                bundle
            )
        } else {
            navController.navigate(
                R.id.action_areaDataFragment_to_cropFragment_nopopup,
                bundle
            )
        }
    }

    /**
     * During first-area registration the back button is hidden; in edit mode the page title
     * switches to the edit title.
     */
    override fun onResume() {
        super.onResume()
        if (pref.getInt("register_state", RegisterState.REGISTER_USER.ordinal) == RegisterState.SET_FIRST_AREA.ordinal) {
            activity?.findViewById<ImageView>(R.id.btn_back)?.visibility = View.INVISIBLE
        }
        if (editItem != null) {
            activity?.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)
                ?.setText(R.string.screen_area_data_title_mod)
        }
    }

    /**
     * For an edited area the form is compared with the stored values; coordinates count only when
     * the area has no city, since with a city they follow it. For a new area, typing only the name
     * "A" returns true, and a fully blank form returns false.
     */
    override fun isDataChanged(): Boolean {
        val cityId = citySelected?.id
        var lat: Double? = null
        if (view!!.findViewById<AppCompatEditText>(R.id.lat).text!!.length > 0) {
            lat = view!!.findViewById<AppCompatEditText>(R.id.lat).text.toString()
                .replace(",", ".").toDouble()
        }
        var lon: Double? = null
        if (view!!.findViewById<AppCompatEditText>(R.id.lon).text!!.length > 0) {
            lon = view!!.findViewById<AppCompatEditText>(R.id.lon).text.toString()
                .replace(",", ".").toDouble()
        }
        val stationId = station?.id

        val area = editItem as Areas?
        area?.let{
            if (it.cityId != cityId) return true
            // Comparisons use parsed Double values, so a field holding "47.50" matches a stored
            // 47.5.
            if (it.cityId == null && it.lat != lat) return true
            if (it.cityId == null && it.lon != lon) return true
            if (it.name != view!!.findViewById<AppCompatEditText>(R.id.area_name).text.toString()) return true
            if (it.agroStationId != stationId) return true
            return false
        } ?: run {
            if (cityId != null || lat != null || lon != null) return true
            if (view!!.findViewById<AppCompatEditText>(R.id.area_name).text!!.isBlank() &&
                stationId == null) return false
            return true
        }
    }

    /**
     * Writes the form into editItem or inserts a new Areas, then starts the background sync;
     * navigate and onComplete are passed on to saveInBackground.
     */
    override fun save(navigate : Boolean, onComplete : () -> Unit) {
        val area = editItem as Areas?
        val timestamp = Timestamp(System.currentTimeMillis())
        // As in getStationSelector, filled fields override the city's coordinates.
        var lat = citySelected?.lat
        if (view!!.findViewById<AppCompatEditText>(R.id.lat).text!!.length > 0) {
            lat = view!!.findViewById<AppCompatEditText>(R.id.lat).text.toString()
                .replace(",", ".").toDouble()
        }
        var lon = citySelected?.lon
        if (view!!.findViewById<AppCompatEditText>(R.id.lon).text!!.length > 0) {
            lon = view!!.findViewById<AppCompatEditText>(R.id.lon).text.toString()
                .replace(",", ".").toDouble()
        }
        area?.let { a ->
            a.cityId = citySelected?.id
            a.lat = lat
            a.lon = lon
            a.name = view!!.findViewById<AppCompatEditText>(R.id.area_name).text.toString()
            // The station must be set by now; onClick opens the picker first when it is null.
            a.agroStationId = station!!.id
            a.lastChange = Timestamp(System.currentTimeMillis())
            viewModel.update(a)
            editItem = a
        } ?: run {
            val newItem =
                Areas(
                    id = null,
                    localId = null,
                    userId = userId!!,
                    cityId = citySelected?.id,
                    name = view!!.findViewById<AppCompatEditText>(R.id.area_name).text.toString(),
                    lat = lat,
                    lon = lon,
                    agroStationId = station!!.id,
                    created = timestamp,
                    lastChange = timestamp,
                    deleted = false
                )
            // The row id returned by insert becomes both localId and id, and update writes the id
            // back.
            newItem.localId = viewModel.insert(newItem).toInt()
            newItem.id = newItem.localId
            viewModel.update(newItem)
            editItem = newItem
        }

        // GlobalScope is not tied to the fragment's lifecycle, so the sync keeps running after the
        // fragment leaves.
        GlobalScope.launch {
            saveInBackground(this@AreaDataFragment, navigate, onComplete)
        }
    }

    companion object {
        fun newInstance() = AreaDataFragment()
    }
}

/**
 * Syncs using device_id and last_sync from preferences, with defaults "" and 0; the sync callback
 * ends the delete flow.
 */
internal suspend fun deleteAreaInBackground(fragment: AreaDataFragment) {
    fragment.syncModel.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        // The sync calls back on its own thread; the views are touched on the main thread.
        Handler(Looper.getMainLooper()).post {
            (fragment.activity as MainActivity).button_pressed = false
            (fragment.activity as MainActivity).processDialog!!.makeGone()

            PopUp.popUpText(
                fragment.context!!,
                fragment.getString(R.string.ALERT),
                fragment.getString(R.string.popup_area_delete_success)
            ) { }


            val navController = Navigation.findNavController(fragment.activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            // popBackStack to areaListFragment with inclusive false leaves the area list on top.
            navController.popBackStack(R.id.areaListFragment, false)
        }
    }
}

/**
 * Runs the data sync and, from its callback, the climate sync; only when the climate job
 * completes, whether it succeeds or fails, are the busy state cleared, the optional back
 * navigation done and onComplete called.
 */
internal suspend fun saveInBackground(
    fragment: AreaDataFragment,
    navigate: Boolean,
    onComplete: () -> Unit
) {
    fragment.syncModel.syncDatas(
        fragment.pref.getString("device_id", "")!!,
        fragment.pref.getLong("last_sync", 0L),
        false,
        fragment.apiInterface,
        fragment.pref
    ) {
        GlobalScope.launch {
            fragment.syncModel.syncClimateDatas(
                fragment.apiInterface,
                fragment.pref
            )
        }.invokeOnCompletion {
            // The completion handler runs on a worker thread; the views are touched on the main
            // thread.
            Handler(Looper.getMainLooper()).post {
                (fragment.activity as MainActivity).button_pressed = false
                (fragment.activity as MainActivity).processDialog!!.makeGone()

                if (navigate)
                    fragment.navPopBackStack()

                onComplete()
            }
        }
    }
}

/**
 * Posted by initScreen with a 500 ms delay, after the edit-mode fields are filled.
 */
internal class AttachCoordinateWatchers(
    private val fragment: AreaDataFragment,
    private val view: View?
) : Runnable {
    override fun run() {
        // One watcher is shared by both fields; any text change, including writes from a city pick
        // or a GPS fix, resets the label to its unselected text and clears station.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view!!.findViewById<AppCompatTextView>(R.id.label_meteo_station).text =
                    String.format(fragment.getString(R.string.label_meteo_station))

                fragment.station = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        view!!.findViewById<AppCompatEditText>(R.id.lat).addTextChangedListener(textWatcher)
        view.findViewById<AppCompatEditText>(R.id.lon).addTextChangedListener(textWatcher)
    }
}

/**
 * Lists at most the first noOfStations entries of result.
 */
internal class StationSelectorObserver<T>(
    private val fragment: AreaDataFragment,
    private val onSelected: (id: Any) -> Unit
) : Observer<List<AgroStations>> {
    /**
     * Index i from the popup maps straight to result[i], because the adapter holds the first
     * entries in the same order.
     */
    override fun onChanged(result: List<AgroStations>) {
        val stationsArrayAdapter = ArrayAdapter<String>(fragment.context!!, android.R.layout.select_dialog_item)

        // min keeps the loop inside result when fewer than noOfStations arrive, e.g. 2 stations
        // give 2 rows.
        for (i in 0 until min(fragment.noOfStations, result.size)) {
            stationsArrayAdapter.add(result[i].name)
        }

        PopUp.listPopUp(
            fragment.context!!,
            fragment.getString(R.string.popup_meteostation),
            stationsArrayAdapter,
            false
        ) { i -> onSelected(result[i].id) }
    }
}
