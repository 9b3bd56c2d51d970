/*
 * Base class for calendar form screens. onCreateView inflates the layout given to the constructor
 * and binds the activity-scoped CalendarDatasViewModel and SyncViewModel. It then reads the stored
 * user id and parses the optional day, crop, area and product arguments from Gson JSON strings.
 * Only after that does it hand the view to the subclass's initScreen. Subclasses supply save and
 * isDataChanged, and navPopBackStack returns to the previous screen.
 */
package com.teldera.agroassist.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.calendar.models.CalendarDatasViewModel
import com.teldera.agroassist_hu.R
import com.google.gson.Gson

import org.threeten.bp.LocalDate

/**
 * layout is the resource id that onCreateView inflates for the subclass.
 */
abstract class MyFormCalendarFragment(val layout: Int) : Fragment(), View.OnClickListener {

    lateinit var pref: SharedPreferences
        protected set

    var crop: Crops? = null
        protected set

    protected var area: Areas? = null

    protected var product: CropProducts? = null

    protected var day: LocalDate? = null

    var show_popup = true

    var pause_screen = false

    protected var userId: Int? = null

    lateinit var viewModel: CalendarDatasViewModel
        protected set

    lateinit var syncModel: SyncViewModel
        protected set

    val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    /**
     * True when the shared view model holds no calendarDatas. It must only be called after
     * onCreateView has set viewModel.
     */
    protected fun isNew() : Boolean {
        return viewModel.calendarDatas == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layout, container, false)
        // Scoping to the activity makes every fragment of that activity share the same view model
        // instance.
        viewModel = ViewModelProvider(activity!!).get(CalendarDatasViewModel::class.java)

        syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)

        pref = PreferenceHelper.newInstance(context!!)
        // A missing stored value yields -1, so userId is non-null after this line.
        userId = pref.getInt("userId", -1)

        // Each argument is optional, and a missing key leaves its field at null.
        arguments?.getString("day", null)?.let {
            day = Gson().fromJson(it, LocalDate::class.java)
        }

        arguments?.getString("crop", null)?.let {
            crop = Gson().fromJson(it, Crops::class.java)
        }

        arguments?.getString("area", null)?.let {
            area = Gson().fromJson(it, Areas::class.java)
        }

        arguments?.getString("product", null)?.let {
            product = Gson().fromJson(it, CropProducts::class.java)
        }

        // initScreen runs last so it sees every field already filled. It is skipped when there is
        // no context.
        context?.let { initScreen(it, view as ViewGroup) }

        return view
    }

    abstract fun initScreen(context: Context, view: ViewGroup)

    abstract fun save(navigate: Boolean, onComplete: () -> Unit)

    abstract fun isDataChanged(): Boolean


    fun navPopBackStack() {
        val navController = Navigation.findNavController(activity!!, R.id.nav_host)
        navController.popBackStack()
    }
}
