/*
 * Shows the stored areas in a drag-and-swipe list, lets the user open, create or delete an area,
 * and starts a server sync when the view is torn down. onCreateView loads areas from the
 * activity-scoped AreaViewModel and builds an AreaAdapter. The adapter's callbacks send clicks to
 * the two navigation helpers and send reorders and deletions to the view model. onDestroyView
 * reads the device id and last sync time from preferences and launches the sync.
 */
package com.teldera.agroassist.modules.settings

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.helpers.SwipeAndDragHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.settings.models.AreaViewModel
import com.teldera.agroassist.modules.settings.views.AreaAdapter
import com.teldera.agroassist.modules.settings.views.AreaListOnClicks
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_arealist.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A simple [Fragment] subclass.
 *
 */
class AreaListFragment : Fragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so this fragment shares the instance with
     * other fragments of the same activity.
     */
    internal lateinit var viewModel: AreaViewModel
    /**
     * Built when the fragment is constructed; only the sync in onDestroyView uses it.
     */
    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    private lateinit var syncModel: SyncViewModel
    /**
     * Assigned in onCreateView and read again in onDestroyView for the sync parameters.
     */
    private lateinit var pref: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val context = context
        val view = inflater.inflate(R.layout.fragment_arealist, container, false)
        // All three lateinit fields and the list setup are only initialised when a context is
        // available.
        if(context != null) {
            viewModel = ViewModelProvider(activity!!).get(AreaViewModel::class.java)
            syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
            pref = PreferenceHelper.newInstance(context)

            // runBlocking holds the calling thread until getAreas finishes. The adapter is
            // therefore filled and attached before the view is returned.
            runBlocking {
                val areas = async{ viewModel.getAreas() }
                // build adapter to show areas list from table
                val adapter = AreaAdapter()

                view.recyclerview.setHasFixedSize(true)
                view.recyclerview.setItemViewCacheSize(20)
                view.recyclerview.setDrawingCacheEnabled(true)
                view.recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

                // The helper is built from the adapter and handed back to it so the adapter can
                // start drags. It is attached to the RecyclerView only after the adapter is set,
                // at the end of this block.
                val touchHelper = ItemTouchHelper(SwipeAndDragHelper(adapter))
                adapter.touchHelper = touchHelper
                adapter.areaCallback = (object : AreaListOnClicks {
                    override fun updateOrder(area: Areas) {
                        viewModel.update(area)
                    }
                    override fun onClickNew() {
                        // Initialize area data page
                        toAreaData()
                    }

                    override fun onClickArea (position: Int) {
                        // Open the selected area for editing
                        toArea(adapter.data!![position] as Areas)
                    }

                    override fun onDelete(position: Int) {
                        // Crops in the area are removed one by one before the area itself.
                        // Positions index adapter.data, which includes the leading placeholder.
                        val crops = viewModel.getCropsInArea((adapter.data!![position] as Areas).id!!)
                        if (crops != null) {
                            for (crop in crops) {
                                viewModel.removeCrop(crop.id!!)
                            }
                        }
                        viewModel.removeArea(adapter.data!![position] as Areas)

                        // Posted to the main looper. If no crops remain on the main screen
                        // afterwards, an alert is shown with an empty dismiss callback.
                        Handler(context.mainLooper).post {
                            if(viewModel.getCropsOnMainscreen().size < 1) {
                                PopUp.popUpError(
                                    context,
                                    getString(R.string.ALERT),
                                    getString(R.string.error_no_area)
                                ) {

                                }
                            }
                        }
                    }
                })

                // Index 0 holds the integer 0 ahead of the areas, and the callbacks cast
                // adapter.data[position] to Areas. For example, with two areas the list is [0, a1,
                // a2], and onClickArea(2) opens a2.
                val dataList: ArrayList<Any> = arrayListOf(0)
                dataList.addAll(areas.await())
                adapter.data = dataList
                view.recyclerview.adapter = adapter
                touchHelper.attachToRecyclerView(view.recyclerview)
            }
        }
        return view
    }

    internal fun toAreaData() {
        val controller = Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
         controller.navigate(R.id.action_areaListFragment_to_areaDataFragment)
    }

    internal fun toArea(area: Areas) {
        val controller = Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
        val bundle = Bundle()
        // The area is passed to the target fragment as JSON under the "editItem" key.
        bundle.putString("editItem", Gson().toJson(area))
        controller.navigate(R.id.action_areaListFragment_to_areaFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // GlobalScope lets the sync keep running after the view is gone. If the preferences are
        // unset, an empty device id and 0 for the last sync time are passed.
        GlobalScope.launch{ syncModel.syncDatas(pref.getString("device_id", "")!!, pref.getLong("last_sync", 0), false, apiInterface, pref) { } }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment AreaListFragment.
         */
        fun newInstance(): AreaListFragment {
            return AreaListFragment()
        }
    }
}
