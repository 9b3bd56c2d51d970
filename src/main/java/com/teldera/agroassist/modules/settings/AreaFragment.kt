/*
 * Shows one area and its crops as a list whose rows can be dragged and swiped, and leads the user
 * on to the area-edit or crop-edit screens. onCreateView reads the area sent as JSON under
 * "editItem", reloads it by id from the shared AreaViewModel, and builds rows with the area first
 * and its crops after it. The adapter callbacks send reorders and deletions back through the view
 * model, and navigate with the area and crop turned into JSON. When the view is destroyed, a
 * background sync starts with the stored device id and last sync time.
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
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.models.SyncViewModel
import com.teldera.agroassist.modules.settings.models.AreaViewModel
import com.teldera.agroassist.modules.settings.views.AreaOnClicks
import com.teldera.agroassist.modules.settings.views.CropAdapter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_area_croplist.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AreaFragment : Fragment() {

    private lateinit var viewModel: AreaViewModel
    private lateinit var pref: SharedPreferences
    private lateinit var syncModel: SyncViewModel

    companion object {
        fun newInstance(): AreaFragment {
            return AreaFragment()
        }
    }

    private val apiInterface: ApiInterface = ApiClient.client.create(ApiInterface::class.java)

    /**
     * The code below casts this field to Areas with no null check, so the fragment expects an
     * "editItem" argument.
     */
    protected var editItem: Areas? = null

    //NEW CROP
    //EDIT CROP
    //DELETE CROP
    //ONCLICK IN ITEM
    //EDIT OWN AREA DATA
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_area_croplist, container, false)
        // If the fragment has no context, the bare inflated layout is returned and no view model,
        // preference or list setup happens.
        val context = context ?: return rootView
        // Using the activity as the ViewModelProvider owner means fragments of the same activity
        // get the same view model instances.
        viewModel = ViewModelProvider(activity!!).get(AreaViewModel::class.java)
        syncModel = ViewModelProvider(activity!!).get(SyncViewModel::class.java)
        pref = PreferenceHelper.newInstance(context)
        val bundle = arguments
        if (bundle != null) {
            val areaJson: String? = bundle.getString("editItem", null)
            if (areaJson != null) {
                val gson = Gson()
                editItem = gson.fromJson<Areas>(areaJson, Areas::class.java)
                if (editItem != null) {
                    // The JSON copy supplies only the id. The displayed area is the one the view
                    // model returns.
                    editItem = viewModel.getAreaById(editItem!!.id!!)
                }
            }
        }
        //List
        runBlocking {
            // Crops load in async while the adapter is set up. runBlocking holds the calling
            // thread until the await below, so the adapter is attached only once the full list
            // exists.
            val listDeferred = async {
                viewModel.getAreaCrops(editItem as Areas)
            }
            val adapter = CropAdapter(context)
            rootView.recyclerview.setHasFixedSize(true)
            rootView.recyclerview.setItemViewCacheSize(20)
            rootView.recyclerview.setDrawingCacheEnabled(true)
            rootView.recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            // The adapter keeps a reference to the touch helper, and the helper's callback wraps
            // the adapter.
            val callback: ItemTouchHelper.Callback = SwipeAndDragHelper(adapter)
            val touchHelper = ItemTouchHelper(callback)
            adapter.touchHelper = touchHelper
            adapter.cropCallback = (object : AreaOnClicks {
                override fun updateOrder(crop: Crops) {
                    viewModel.update(crop)
                }

                override fun onClickEditArea(area: Areas) {
                    toAreaData(area)
                }

                override fun onClickNew() {
                    toCrop(null)
                }

                override fun onClickProduct(position: Int) {
                    // Positions index adapter.data, where row 0 is the area. Crop clicks therefore
                    // cast the row at that position to MainScreenCrop.
                    toCrop(adapter.data!![position] as MainScreenCrop)
                }

                override fun onDelete(position: Int) {
                    viewModel.removeCrop((adapter.data!![position] as MainScreenCrop).id!!)
                    // Posting to the main looper runs the check after this callback returns. It
                    // shows an alert when no crops remain on the main screen.
                    Handler(context.mainLooper).post {
                        if (viewModel.getCropsOnMainscreen().size < 1)
                            PopUp.popUpError(context, getString(R.string.ALERT), getString(R.string.error_no_mainscreen)) {

                            }
                    }
                }
            })
            // For an area with 3 crops this gives 4 rows: the area at index 0, then the crops at 1
            // to 3.
            val rows: ArrayList<Any> = ArrayList()
            rows.add(editItem as Areas)
            rows.addAll(listDeferred.await())
            adapter.data = rows
            rootView.recyclerview.adapter = adapter
            touchHelper.attachToRecyclerView(rootView.recyclerview)
        }
        return rootView
    }

    internal fun toAreaData(area: Areas) {
        val argumensBundle = Bundle()
        val gson = Gson()
        argumensBundle.putString("editItem", gson.toJson(area))
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_areaFragment_to_areaDataFragment, argumensBundle)
    }

    internal fun toCrop(crop: MainScreenCrop?) {
        val argumensBundle = Bundle()
        var gson = Gson()
        // For a new crop, crop is null, so Gson writes the string "null" under "editItem", next to
        // the area.
        argumensBundle.putString("area", gson.toJson(editItem as Areas))
        gson = Gson()
        argumensBundle.putString("editItem", gson.toJson(crop))
        Navigation.findNavController(activity as Activity, com.teldera.agroassist_hu.R.id.nav_host)
            .navigate(R.id.action_areaFragment_to_cropFragment, argumensBundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // GlobalScope lets the sync outlive this fragment. Missing preferences fall back to an
        // empty device id and a last sync time of 0, and the empty trailing lambda ignores
        // completion.
        GlobalScope.launch {
            syncModel.syncDatas(pref.getString("device_id", "")!!, pref.getLong("last_sync", 0L), false, apiInterface, pref){
            }
        }
    }
}
